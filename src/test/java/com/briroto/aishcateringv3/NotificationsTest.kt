package com.briroto.aishcateringv3

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.briroto.aishcateringv3.worker.NotificationWorker
import java.util.Calendar
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notices get() = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications

    /**
     * Readies the host for WorkManager as a device would be. WorkManager runs work only in the app's
     * default process, named by applicationInfo.processName, which a device's package manager sets to
     * the package name and Robolectric leaves null (for a manifest with meta-data). WorkManager keeps
     * its instance in a static field, which outlives Robolectric's application of one test: stop the
     * work of earlier tests and drop it, so that HomeActivity starts WorkManager anew for this test's
     * application (through AishApp's Configuration.Provider, as Robolectric doesn't create the
     * manifest's startup provider).
     */
    @Before
    fun readyWorkManager() {
        app.applicationInfo.processName = app.packageName
        val instance = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }
        (instance.get(null) as WorkManagerImpl?)?.cancelAllWork()?.result?.get()
        instance.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /** Opens the screen that one lands on, which enqueues the worker, and waits until its one-off run is over. */
    private fun openScreenAndRunWorker(screen: Class<out Activity> = HomeActivity::class.java) {
        Robolectric.buildActivity(screen).setup()
        val wm = WorkManager.getInstance(app)
        val periodic = wm.getWorkInfosForUniqueWork("AISH_NOTIF_WORK").get().map { it.id }
        awaitMain(10_000) {
            wm.getWorkInfosByTag(NotificationWorker::class.java.name).get()
                .filter { it.id !in periodic }.all { it.state.isFinished }
        }
    }

    private fun newCustomer() {
        val email = "notif-${UUID.randomUUID()}@mail.example"
        val reg = RetrofitClient.instance.registerUser("Pelanggan", email, "081234567890", "Jl. Niaga, Singkawang", "rahasia1").execute()
        assertEquals("success", reg.body()?.status)
        logIn(app, email)
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun workerTellsAdminOfCustomersNewMessage() {
        val text = "Apakah besok bisa kirim 50 nasi box? ${UUID.randomUUID()}"
        RetrofitClient.instance.sendMessage("notif-${UUID.randomUUID()}@mail.example", ADMIN_EMAIL, text, "USER").execute()
        logIn(app, ADMIN_EMAIL, admin = true)

        openScreenAndRunWorker(AdminDashboardActivity::class.java)

        val chat = notices.single()
        assertEquals("Pesan Baru! 💬", chat.title())
        assertEquals(text, chat.text())
        assertEquals(AdminChatListActivity::class.java.name, shadowOf(chat.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun workerPostsEachServerPromoOnce() {
        newCustomer()
        val promo = RetrofitClient.instance.getNotificationStatus(UserPreferences(app).userEmail).execute().body()!!.latestPromo!!

        openScreenAndRunWorker()
        assertTrue(notices.any { it.title() == promo.title && it.text() == promo.message })

        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        openScreenAndRunWorker()
        // The same promo isn't posted again; the daily local promo takes its place.
        assertNotEquals(promo.title, notices.single().title())
    }

    @Test
    fun workerPostsNoPromoWhenPromoSwitchIsOff() {
        newCustomer()
        app.getSharedPreferences("aish_settings", Context.MODE_PRIVATE).edit().putBoolean("notif_promo", false).apply()

        openScreenAndRunWorker()

        assertEquals(emptyList<Notification>(), notices)
    }

    @Test
    fun storeAlarmsPostOpenNoticeWithTodaysClosingAndClosedNoticeWithNextOpenDay() {
        val days = OperationalHoursManager.getSchedule(app).map { it.day }
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        days.forEach { OperationalHoursManager.saveDay(app, it, "08:00", "21:00", false) }
        OperationalHoursManager.saveDay(app, days[today], "07:00", "17:30", true)
        OperationalHoursManager.saveDay(app, days[(today + 3) % 7], "10:00", "15:00", true)
        OperationalHoursManager.scheduleAllAlarms(app)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            setOf(
                "Aish Catering BUKA! ☀️" to "Selamat pagi! Kami sudah buka dan siap menerima pesanan Anda hari ini sampai jam 17:30 WIB.",
                "Aish Catering TUTUP 🌙" to "Terima kasih! Kami tutup dan akan kembali buka hari ${days[(today + 3) % 7]} jam 10:00 WIB."
            ),
            notices.map { it.title() to it.text() }.toSet()
        )
    }
}
