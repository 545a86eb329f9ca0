/*
 * Shows the launch screen. It plays staggered entry animations and looping pulses on three dots,
 * and after a fixed 3000 ms it routes to the admin dashboard, home or login screen according to
 * stored login state. Meanwhile it calls MenuManager.init and fires a background request whose
 * schedules are saved through OperationalHoursManager. Navigation waits on neither the request nor
 * the animations, so a slow or failed response only means this launch stores nothing.
 */
package com.briroto.aishcateringv3

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.enableEdgeToEdge
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)

        val logo       = findViewById<View>(R.id.splashLogo)
        val title      = findViewById<View>(R.id.splashTitle)
        val tagline    = findViewById<View>(R.id.splashTagline)
        val loading    = findViewById<View>(R.id.splashLoading)
        val version    = findViewById<View>(R.id.splashVersion)
        val dot1       = findViewById<View>(R.id.dot1)
        val dot2       = findViewById<View>(R.id.dot2)
        val dot3       = findViewById<View>(R.id.dot3)

        // Logo pop-in: scale up + fade in
        popIn(logo, delay = 0)

        // Text slides up with fade
        slideUp(title,   delay = 600)
        // Entry timeline: logo 0–600 ms, title 600–1200, tagline 900–1500, loading 1200–1700,
        // version 1300–1800, all finished before the 3000 ms route.
        slideUp(tagline, delay = 900)
        fadeIn(loading,  delay = 1200)
        fadeIn(version,  delay = 1300)

        // Stagger pulse animation on dots
        pulseDot(dot1, delay = 0)
        // Each delay counts twice at first. The loop is posted at 1200 + delay, and the scale-up
        // set also has startDelay = delay. The first pulses therefore begin near 1200, 1600 and
        // 2000 ms.
        pulseDot(dot2, delay = 200)
        pulseDot(dot3, delay = 400)

        // Initialize dynamic menu
        MenuManager.init(this)

        // Sync daily operational schedules from server in the background
        val apiService = RetrofitClient.instance
        apiService.getSchedules().enqueue(object : Callback<ScheduleResponse> {
            override fun onResponse(call: Call<ScheduleResponse>, response: Response<ScheduleResponse>) {
                // Safe calls mean a null body, or any status other than exactly "success", saves
                // nothing. Retrofit delivers non-2xx responses here rather than to onFailure, so
                // they are dropped without logging.
                if (response.isSuccessful && response.body()?.status == "success") {
                    val schedules = response.body()?.schedules ?: emptyList()
                    // is_open is compared with 1, so any other value is saved as closed. Days
                    // missing from the response are not touched.
                    for (s in schedules) {
                        // save locally
                        OperationalHoursManager.saveDay(this@SplashActivity, s.day_name, s.open_time, s.close_time, s.is_open == 1)
                    }
                    Log.d("SplashActivity", "Operational schedules synced from server.")
                }
            }

            override fun onFailure(call: Call<ScheduleResponse>, t: Throwable) {
                Log.e("SplashActivity", "Failed to fetch schedules from server: ${t.message}")
            }
        })

        // Navigate after 3 seconds so dots can pulse a few cycles
        val userPrefs = UserPreferences(this)

        Handler(Looper.getMainLooper()).postDelayed({
            // Left before the 3 s (Back, or the activity closed): open nothing.
            if (isDestroyed) return@postDelayed
            // Order matters: an admin is also logged in and would match the HomeActivity branch if
            // it came first. isAdmin without isLoggedIn falls through to LoginActivity.
            val nextActivity = when {
                userPrefs.isLoggedIn && userPrefs.isAdmin -> AdminDashboardActivity::class.java
                userPrefs.isLoggedIn -> HomeActivity::class.java
                else -> LoginActivity::class.java
            }
            startActivity(Intent(this, nextActivity))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Finishing takes the splash off the back stack, so Back from the next screen does not
            // return here.
            finish()
        }, 3000L)
    }

    /**
     * Start values are set before the delayed start, so the view stays hidden and small during
     * startDelay. The overshoot pushes the scale briefly past 1 before it settles.
     */
    private fun popIn(view: View, delay: Long) {
        view.alpha  = 0f
        view.scaleX = 0.4f
        view.scaleY = 0.4f
        view.visibility = View.VISIBLE

        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1f)
        val alpha  = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 600
            startDelay = delay
            interpolator = OvershootInterpolator(1.5f)
        }.start()
    }

    private fun slideUp(view: View, delay: Long) {
        view.alpha      = 0f
        view.translationY = 40f
        view.visibility = View.VISIBLE

        val transY = ObjectAnimator.ofFloat(view, "translationY", 40f, 0f)
        val alpha  = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        AnimatorSet().apply {
            playTogether(transY, alpha)
            duration     = 600
            startDelay   = delay
            interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    private fun fadeIn(view: View, delay: Long) {
        view.alpha      = 0f
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration   = 500
            startDelay = delay
        }.start()
    }

    /**
     * The scale-up set keeps its startDelay on every restart, so one cycle lasts 800 ms plus
     * delay: 800, 1000 and 1200 ms for the three dots. The dots therefore drift apart rather than
     * keeping a fixed stagger.
     */
    private fun pulseDot(dot: View, delay: Long) {
        val scaleUp = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(dot, "scaleX", 1f, 1.6f),
                ObjectAnimator.ofFloat(dot, "scaleY", 1f, 1.6f),
                ObjectAnimator.ofFloat(dot, "alpha", 0.4f, 1f)
            )
            duration = 400
            startDelay = delay
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleDown = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(dot, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(dot, "scaleY", 1.6f, 1f),
                ObjectAnimator.ofFloat(dot, "alpha", 1f, 0.4f)
            )
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }
        // If the activity finishes before the posted start runs, the loop still plays one cycle,
        // then the isFinishing check stops it.
        AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Restarting from the end callback loops the pulse while the splash shows;
                    // once it has routed on, the loop stops instead of running on unseen.
                    if (!isFinishing) start() // loop
                }
            })
        }.also { anim ->
            // Start the looping pulse after a delay
            Handler(Looper.getMainLooper()).postDelayed({ anim.start() }, 1200 + delay)
        }
    }
}
