package com.briroto.aishcateringv3

import android.app.Application
import androidx.work.Configuration

class AishApp : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        CartManager.init(this)
        OrderManager.init(this)
    }

    // Lets WorkManager start on first use where the manifest's startup provider hasn't run yet
    // (Robolectric creates providers only when they are queried).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
