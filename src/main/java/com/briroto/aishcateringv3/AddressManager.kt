/*
 * Stores the user's saved delivery addresses as one Gson JSON list in private SharedPreferences.
 * Every change reads the whole list through getAddresses, edits a copy and writes it back, so
 * indexes refer to positions in that list. On the first read with nothing stored, a built-in
 * default list is saved and returned.
 */
package com.briroto.aishcateringv3

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AddressManager {
    private const val PREF_NAME = "aish_address_prefs"
    private const val KEY_ADDRESSES = "saved_user_addresses"
    private val gson = Gson()

    fun getAddresses(context: Context): List<UserAddress> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_ADDRESSES, null)
        // Empty storage seeds and saves the defaults. Stored JSON that parses to null returns the
        // defaults without saving them.
        return if (json == null) {
            val defaultList = getDefaultAddresses()
            saveAddresses(context, defaultList)
            defaultList
        } else {
            val type = object : TypeToken<List<UserAddress>>() {}.type
            gson.fromJson<List<UserAddress>>(json, type) ?: getDefaultAddresses()
        }
    }

    fun addAddress(context: Context, address: UserAddress) {
        val list = getAddresses(context).toMutableList()
        // Duplicates are judged only by the address text, ignoring case; a match makes the call a
        // silent no-op.
        if (list.none { it.address.equals(address.address, ignoreCase = true) }) {
            list.add(address)
            saveAddresses(context, list)
        }
    }

    fun deleteAddress(context: Context, index: Int) {
        val list = getAddresses(context).toMutableList()
        // Out-of-range indexes are ignored without error, here and in editAddress.
        if (index in list.indices) {
            list.removeAt(index)
            saveAddresses(context, list)
        }
    }

    fun editAddress(context: Context, index: Int, address: UserAddress) {
        val list = getAddresses(context).toMutableList()
        if (index in list.indices) {
            list[index] = address
            saveAddresses(context, list)
        }
    }

    private fun saveAddresses(context: Context, list: List<UserAddress>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // apply writes to disk in the background, while later reads in the same process see the
        // new value at once.
        prefs.edit().putString(KEY_ADDRESSES, gson.toJson(list)).apply()
    }

    private fun getDefaultAddresses(): List<UserAddress> {
        return listOf(
            UserAddress("Rina Wulandari", "81200000000", "Jl. Raya Singkawang No. 123", "Singkawang", 0.9080, 108.9882),
            UserAddress("Kantor", "81200000000", "Pusat Kota Singkawang", "Singkawang", 0.9065, 108.9815),
            UserAddress("Rina Wulandari", "81200000000", "Jl. Merdeka No. 45", "Pontianak", -0.0247, 109.3425)
        )
    }
}
