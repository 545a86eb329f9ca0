package com.briroto.aishcateringv3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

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

/** ChatActivity's bubbles, oldest first: each text, and whether it stands on the customer's side. */
fun chatBubbles(chat: Activity): List<Pair<String, Boolean>> {
    val list = chat.findViewById<LinearLayout>(R.id.llChatContainer)
    return (0 until list.childCount).map { list.getChildAt(it) as CardView }.map {
        (it.getChildAt(0) as TextView).text.toString() to
            ((it.layoutParams as LinearLayout.LayoutParams).gravity == Gravity.END)
    }
}

const val ADMIN_EMAIL = "admin@mail.example"

/** The text of the latest AppToast (a custom-view toast). */
fun latestToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMessage)?.text?.toString()

/** Starts the activity that an intent names, as the system would on startActivity. */
fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * Starts the app as a person does: the manifest's launcher activity, whose splash routes after
 * 3 s; returns the splash activity, and the screen it opened, started.
 */
fun launchApp(): Pair<Activity, Activity> {
    val app = ApplicationProvider.getApplicationContext<Context>()
    val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    return splash to open(shadowOf(splash).nextStartedActivity)
}

/** Routes the app's requests to a closed port, as when the phone has no network. */
fun <T> offline(block: () -> T): T {
    val client = RetrofitClient::class.java.getDeclaredField("okHttpClient")
        .apply { isAccessible = true }.get(null) as OkHttpClient
    client.connectionPool.evictAll()
    System.setProperty("http.proxyHost", "127.0.0.1")
    System.setProperty("http.proxyPort", "9")
    System.setProperty("http.nonProxyHosts", "")
    try {
        return block()
    } finally {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        System.clearProperty("http.nonProxyHosts")
    }
}
