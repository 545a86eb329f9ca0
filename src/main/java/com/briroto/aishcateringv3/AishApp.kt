package com.briroto.aishcateringv3

import android.app.Application

class AishApp : Application() {
    override fun onCreate() {
        super.onCreate()
        CartManager.init(this)
    }
}
