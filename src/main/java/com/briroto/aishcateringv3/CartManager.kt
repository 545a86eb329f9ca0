/*
 * Keeps one process-wide cart list and stores it in SharedPreferences as Gson JSON. init replaces
 * the in-memory list with the saved copy, and each change through addToCart, removeItem,
 * updateQuantity or clearCart writes the whole list back.
 */
package com.briroto.aishcateringv3

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CartManager {

    private const val PREFS_NAME = "aish_cart_prefs"
    private const val KEY_CART   = "cart_items"

    private val gson = Gson()

    private val mutableItems = mutableListOf<CartItem>()
    /**
     * A read-only view of the live list, so callers see later changes but cannot modify it
     * directly.
     */
    val items: List<CartItem> get() = mutableItems

    // ── Inisialisasi ─────────────────────────────────────────
    // Muat isi keranjang yang tersimpan di SharedPreferences
    fun init(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json  = prefs.getString(KEY_CART, null) ?: return
        val type  = object : TypeToken<List<CartItem>>() {}.type
        // If no JSON was saved, or it parses to null, the method returns early and the current
        // list is left unchanged.
        val saved: List<CartItem> = gson.fromJson(json, type) ?: return
        mutableItems.clear()
        mutableItems.addAll(saved)
    }

    // ── Simpan ke disk ───────────────────────────────────────
    private fun save(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_CART, gson.toJson(mutableItems)).apply()
    }

    // ── Operasi ──────────────────────────────────────────────
    fun addToCart(context: Context, name: String, emoji: String, price: Int) {
        // Matches by exact, case-sensitive name, so adding the same name again only increases its
        // quantity and keeps the original emoji and price.
        val existing = mutableItems.find { it.name == name }
        if (existing != null) existing.quantity++
        else mutableItems.add(CartItem(name, emoji, price, 1))
        save(context)
    }

    fun removeItem(context: Context, item: CartItem) {
        // Removes the first item equal to the argument, comparing all four fields including
        // quantity.
        mutableItems.remove(item); save(context)
    }

    fun updateQuantity(context: Context, item: CartItem, newQty: Int) {
        // Any quantity of 0 or below removes the item instead of storing it.
        if (newQty <= 0) mutableItems.remove(item) else item.quantity = newQty
        save(context)
    }

    /**
     * For example, 2 × 15000 plus 1 × 20000 gives 50000.
     */
    val totalPrice: Int get() = mutableItems.sumOf { it.price * it.quantity }

    fun clearCart(context: Context) { mutableItems.clear(); save(context) }
}
