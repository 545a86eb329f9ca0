/*
 * Keeps active and history order lists as Gson JSON strings in a private SharedPreferences file
 * and builds new orders from cart items. init must run before any read or write; until then, reads
 * return empty lists and saves do nothing. placeOrder reads the active list, puts the new order at
 * the front, writes the whole list back, then shows a notification. History lists are only read
 * and written on request; no method here moves orders between the two lists.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OrderManager {
    private const val PREF_NAME = "OrderPrefs"
    private const val KEY_ACTIVE_ORDERS = "active_orders"

    private const val KEY_HISTORY_ORDERS = "history_orders"

    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    private var orderCounter = 1

    fun init(context: Context) {
        // Only the first call sets prefs; later calls are ignored.
        if (!::prefs.isInitialized) {
            prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    fun getActiveOrders(): MutableList<SubmittedOrder> {
        if (!::prefs.isInitialized) return mutableListOf()
        // A missing key gives an empty list. Each call parses a fresh list, so changes must be
        // saved back to persist.
        val json = prefs.getString(KEY_ACTIVE_ORDERS, null) ?: return mutableListOf()
        val type = object : TypeToken<MutableList<SubmittedOrder>>() {}.type
        return gson.fromJson(json, type) ?: mutableListOf()
    }

    fun saveActiveOrders(list: List<SubmittedOrder>) {
        if (!::prefs.isInitialized) return
        // The whole list replaces the stored JSON; apply writes in the background.
        prefs.edit().putString(KEY_ACTIVE_ORDERS, gson.toJson(list)).apply()
    }

    fun getHistoryOrders(): MutableList<SubmittedOrder> {
        if (!::prefs.isInitialized) return mutableListOf()
        val json = prefs.getString(KEY_HISTORY_ORDERS, null) ?: return mutableListOf()
        val type = object : TypeToken<MutableList<SubmittedOrder>>() {}.type
        return gson.fromJson(json, type) ?: mutableListOf()
    }

    fun saveHistoryOrders(list: List<SubmittedOrder>) {
        if (!::prefs.isInitialized) return
        prefs.edit().putString(KEY_HISTORY_ORDERS, gson.toJson(list)).apply()
    }

    // Place an order from the given cart items
    fun placeOrder(context: Context, customerName: String, cartItems: List<CartItem>, total: Int, address: String = "") {
        // An empty cart saves nothing and sends no notification.
        if (cartItems.isEmpty()) return
        
        val randomNum = (100..999).random()
        // For example, millis ending in 5678 plus random 432 gives "Pesanan #5678432"; a remainder
        // like 42 drops its leading zeros, so the length varies.
        val orderId = "Pesanan #${System.currentTimeMillis() % 10000}$randomNum"
        
        // Create a very simple representation for the UI
        val firstItem = cartItems.first()
        val itemName = "${firstItem.name} x${firstItem.quantity}"
        // For example, items A x1, B x2, C x1 give the title "A x1" and the subtitle "B x2, +1
        // lainnya"; a single item gives an empty subtitle.
        val detail = if (cartItems.size > 1) {
            "${cartItems[1].name} x${cartItems[1].quantity}" + 
            if (cartItems.size > 2) ", +${cartItems.size - 2} lainnya" else ""
        } else {
            ""
        }

        val sdf = SimpleDateFormat("dd MMM yyyy  •  HH:mm", Locale("id", "ID"))
        val dateStr = sdf.format(Date())
        // An empty address is stored as fixed placeholder text.
        val orderAddress = if (address.isEmpty()) "Alamat tidak dicantumkan" else address

        val newOrder = SubmittedOrder(
            id = orderId,
            customerName = customerName,
            itemsTitle = itemName,
            itemsSubtitle = detail,
            totalPrice = total,
            status = "Diproses",
            address = orderAddress,
            date = dateStr,
            emoji = firstItem.emoji,
            items = cartItems
        )

        val currentOrders = getActiveOrders()
        // Index 0 keeps the newest order first.
        currentOrders.add(0, newOrder) // Add to top
        
        saveActiveOrders(currentOrders)

        // Fire local notification to user
        NotificationHelper.showOrderNotification(context, orderId, customerName)
    }
}
