package com.briroto.aishcateringv3

import android.content.Context
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until condition holds. Retrofit posts its callbacks there from OkHttp's
 * threads, so a test waits for the server's stand-in this way.
 */
fun awaitMain(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Fills UserPreferences as the login screen does after a successful log-in. */
fun logIn(context: Context, email: String, admin: Boolean = false, name: String = "Tester") {
    UserPreferences(context).apply {
        userName = name
        userEmail = email
        userPassword = "rahasia1"
        isAdmin = admin
        isLoggedIn = true
    }
}

const val ADMIN_EMAIL = "admin@mail.example"
