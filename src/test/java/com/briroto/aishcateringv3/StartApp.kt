package com.briroto.aishcateringv3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README "Start"), not a test: `mvn -B test -Dtest=StartApp` starts the server's
 * stand-in, launches the manifest's launcher activity under Robolectric, lets the splash route, and
 * prints each screen's visible text.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("Server: ${RetrofitClient.BASE_URL}")
        val (splash, next) = launchApp()
        show(splash)
        show(next)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) println("  ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
