package com.briroto.aishcateringv3

import android.content.Context
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The menu list every screen reads. It starts as the fixed sample menu and is replaced by the
 * server's menus each time init loads them; when the server can't be reached it stays as it was.
 */
object MenuManager {

    var items: List<MenuItem> = sampleMenuItems
        private set

    /**
     * Loads the menus from get_menus.php; onLoaded runs on the main thread once the load ends,
     * whether it succeeded or not.
     */
    fun init(context: Context, onLoaded: (() -> Unit)? = null) {
        RetrofitClient.instance.getMenus().enqueue(object : Callback<MenuResponse> {
            override fun onResponse(call: Call<MenuResponse>, response: Response<MenuResponse>) {
                if (response.isSuccessful && response.body()?.status == "success") {
                    items = response.body()?.menus ?: items
                }
                onLoaded?.invoke()
            }

            override fun onFailure(call: Call<MenuResponse>, t: Throwable) {
                Log.e("MenuManager", "Failed to load menus: ${t.message}")
                onLoaded?.invoke()
            }
        })
    }
}
