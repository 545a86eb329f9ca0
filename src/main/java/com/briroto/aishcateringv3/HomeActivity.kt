/*
 * Hosts the home screen's bottom navigation and swaps one fragment at a time into the container
 * whenever a tab is selected. On a fresh start (no saved state) it loads the home fragment and
 * greets the user: a toast if open, otherwise a closed-hours dialog built from
 * OperationalHoursManager's weekly schedule. It then re-arms or cancels alarms to match the stored
 * reminder toggle and starts the notification worker. navigateToMenuWithSearch and
 * navigateToMenuWithCategory store a pending value and then select the menu tab. The tab listener
 * reads that value into the new MenuFragment's arguments and clears it.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar

class HomeActivity : AppCompatActivity() {

    /**
     * lateinit, so calling any navigate method before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomNav: BottomNavigationView

    // Pending arguments to pass to MenuFragment after switching tabs
    private var pendingCategory: String? = null
    /**
     * Each pending value is read and cleared once, so a later plain tap on the menu tab opens the
     * menu without a filter.
     */
    private var pendingSearchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_home)

        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
        // insets. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.home)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        bottomNav = findViewById(R.id.bottomNav)

        // 1. Muat HomeFragment by default di awal
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the current fragment itself. Skipping
            // this block then avoids adding a second home fragment and repeating the greeting,
            // alarm setup and worker start.
            loadFragment(HomeFragment())

            // 2. Cek Jam Operasional & Tampilkan Popup Status
            val isOpen = OperationalHoursManager.isCurrentlyOpen(this)
            val schedules = OperationalHoursManager.getSchedule(this)
            
            // Hari ini (Calendar index: Sun=1, Mon=2, ..., Sat=7) -> schedules index: Mon=0, ..., Sun=6
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // Maps Calendar's Sunday-first numbering to a Monday-first index: Sunday 1 gives
            // (1+5)%7=6, Monday 2 gives 0, Saturday 7 gives 5. The schedule list needs seven
            // entries in that order, or the lookup goes out of bounds.
            val dayIdx = (dayOfWeek + 5) % 7
            val todaySchedule = schedules[dayIdx]

            if (isOpen) {
                AppToast.success(this, "Halo! Aish Catering BUKA dan siap menerima pesanan Anda hari ini.")
            } else {
                // Reached only when closed right now. It tells apart a day with hours (currently
                // outside them) from a day closed entirely.
                val todayStr = if (todaySchedule.isOpen) {
                    "Hari ini: ⏰ ${todaySchedule.open} - ${todaySchedule.close} WIB"
                } else {
                    "Hari ini: Tutup 🌙"
                }
                
                val scheduleDetails = StringBuilder()
                // Adds one bullet line per schedule entry, each formatted by formatDay.
                for (s in schedules) {
                    scheduleDetails.append("\n• ${s.day}: ${OperationalHoursManager.formatDay(s)}")
                }

                // Not cancelable, so the user must tap the button; the null listener just
                // dismisses the dialog.
                AlertDialog.Builder(this)
                    .setTitle("Catering Sedang Tutup 🌙")
                    .setMessage(
                        "Mohon maaf, Aish Catering saat ini sedang tutup.\n\n" +
                        "$todayStr\n\n" +
                        "Jadwal Mingguan:$scheduleDetails\n\n" +
                        "Anda tetap dapat menelusuri menu, namun pesanan baru akan diproses saat toko buka."
                    )
                    .setPositiveButton("Mengerti", null)
                    .setCancelable(false)
                    .show()
            }
            
            // Re-schedule alarms to keep them active (Nonaktifkan jika toggle OFF)
            val prefs = getSharedPreferences("aish_settings", Context.MODE_PRIVATE)
            // Defaults to true, so reminders stay on until the toggle is saved as off.
            val isReminderEnabled = prefs.getBoolean("notif_reminder", true)
            if (isReminderEnabled) {
                OperationalHoursManager.scheduleAllAlarms(this)
            } else {
                OperationalHoursManager.cancelAllAlarms(this)
            }
            
            // Initialize Local Notifications Polling Worker
            initNotificationWorker(this)
        }

        // Setting selectedItemId from the navigate methods also runs this listener. Returning true
        // marks the tapped item as selected.
        bottomNav.setOnItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                R.id.nav_home -> HomeFragment()
                R.id.nav_menu -> {
                    val menuFragment = MenuFragment()
                    // Pass pending arguments, then clear them
                    if (pendingCategory != null || pendingSearchQuery != null) {
                        val args = Bundle()
                        pendingCategory?.let { args.putString("selected_category", it); pendingCategory = null }
                        pendingSearchQuery?.let { args.putString("search_query", it); pendingSearchQuery = null }
                        menuFragment.arguments = args
                    }
                    menuFragment
                }
                R.id.nav_order -> OrderFragment()
                R.id.nav_profile -> ProfileFragment()
                else -> HomeFragment()
            }
            loadFragment(fragment)
            true
        }
    }

    /**
     * replace drops the current fragment, and no back-stack entry is added, so Back leaves the
     * activity instead of returning to the previous tab.
     */
    private fun loadFragment(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /** Pindah tab */
    fun navigateTo(itemId: Int) {
        bottomNav.selectedItemId = itemId
    }

    /** Pindah ke MenuFragment dengan search query siap */
    fun navigateToMenuWithSearch(query: String) {
        // Must be set before the tab changes, because the selection listener reads it while
        // building the fragment.
        pendingSearchQuery = query
        bottomNav.selectedItemId = R.id.nav_menu
    }

    /** Pindah ke MenuFragment dengan kategori langsung terpilih */
    fun navigateToMenuWithCategory(category: String) {
        pendingCategory = category
        bottomNav.selectedItemId = R.id.nav_menu
    }

    companion object {
        /** Starts the notice worker, every 15 minutes and once now; the admin's dashboard starts it too. */
        fun initNotificationWorker(activity: android.app.Activity) {
            // Fifteen minutes is WorkManager's minimum periodic interval. Each run also waits for
            // a network connection.
            val workRequest = androidx.work.PeriodicWorkRequestBuilder<com.briroto.aishcateringv3.worker.NotificationWorker>(15, java.util.concurrent.TimeUnit.MINUTES)
                .setConstraints(
                    androidx.work.Constraints.Builder()
                        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // KEEP leaves an existing work item with this name untouched, so repeated calls do not
            // reset its schedule.
            androidx.work.WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                "AISH_NOTIF_WORK",
                androidx.work.ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )

            // Jalankan pemicu notifikasi sekali secara langsung
            val oneTimeRequest = androidx.work.OneTimeWorkRequestBuilder<com.briroto.aishcateringv3.worker.NotificationWorker>().build()
            // Has no unique name or constraints, so every call queues another immediate run.
            androidx.work.WorkManager.getInstance(activity).enqueue(oneTimeRequest)

            // Request permission to post notifications on Android 13+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // Request code 1001 identifies the result delivered to the activity's permission
                // callback.
                activity.requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1001)
            }
        }
    }
}
