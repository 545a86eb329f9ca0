package com.briroto.aishcateringv3

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Manages order-linked chat messages using SharedPreferences storage.
 * Each order's chat history is stored keyed by orderId.
 */
object OrderChatManager {

    private const val PREFS_NAME = "aish_order_chat_prefs"
    private val gson = Gson()

    /**
     * Uses the application context so the object never keeps an Activity alive.
     */
    private fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Returns all chat messages stored for a given orderId, in the order they were added.
     */
    fun getChatForOrder(context: Context, orderId: String): MutableList<OrderChatMessage> {
        // A missing entry gives an empty list. Gson also returns null for empty JSON, which falls
        // back to an empty list too.
        val json = getPrefs(context).getString(orderId, null) ?: return mutableListOf()
        val type = object : TypeToken<MutableList<OrderChatMessage>>() {}.type
        return gson.fromJson(json, type) ?: mutableListOf()
    }

    /**
     * Appends a new OrderChatMessage to the stored list for the given orderId.
     */
    fun addMessage(context: Context, orderId: String, message: OrderChatMessage) {
        // Rewrites the whole stored list for this order on every message.
        val current = getChatForOrder(context, orderId)
        current.add(message)
        getPrefs(context).edit().putString(orderId, gson.toJson(current)).apply()
    }
}
