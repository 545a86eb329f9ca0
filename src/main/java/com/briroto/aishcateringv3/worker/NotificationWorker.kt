/*
 * Polls the backend in the background and posts notifications for whatever changed for the
 * logged-in account. doWork fetches one notification-status payload and walks it in a fixed order:
 * admin order counts, customer order updates, store status, unread chat, then a server promo. For
 * non-admins, a built-in daily promo from checkAndShowLocalPromo is the fallback. Every post goes
 * through showNotification on one high-importance channel with a fixed id per category, so a newer
 * post of the same kind replaces the older one. Promo de-duplication state lives in the
 * "aish_settings" shared preferences.
 */
package com.briroto.aishcateringv3.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.briroto.aishcateringv3.AdminChatListActivity
import com.briroto.aishcateringv3.AdminDashboardActivity
import com.briroto.aishcateringv3.ChatActivity
import com.briroto.aishcateringv3.HomeActivity
import com.briroto.aishcateringv3.R
import com.briroto.aishcateringv3.RetrofitClient
import com.briroto.aishcateringv3.UserPreferences
import com.briroto.aishcateringv3.VoucherActivity

import java.util.Calendar

class NotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private val prefs = UserPreferences(context)
    private val api = RetrofitClient.instance

    override suspend fun doWork(): Result {
        // Logged-out users finish as success, so the work is not retried.
        if (!prefs.isLoggedIn) return Result.success()

        return try {
            val email = prefs.userEmail
            // execute() blocks the current thread until the response arrives, and a network
            // failure throws into the catch below.
            val response = api.getNotificationStatus(email).execute()
            
            // An unsuccessful HTTP response or a body whose status is not "success" skips every
            // notification, including the local promo, and the work still returns success.
            if (response.isSuccessful && response.body()?.status == "success") {
                val data = response.body()!!
                
                // 1. Notifikasi Pesanan Baru (Admin)
                if (prefs.isAdmin && data.newOrdersCount > 0) {
                    showNotification(
                        "Pesanan Baru Masuk! 🛍️",
                        "Ada ${data.newOrdersCount} pesanan baru yang perlu diproses.",
                        2001,
                        AdminDashboardActivity::class.java
                    )
                }
                
                // 2. Update Status Pesanan (User)
                if (!prefs.isAdmin && data.orderStatusUpdate != null) {
                    showNotification(
                        "Update Pesanan: ${data.orderStatusUpdate.orderId} 🚚",
                        "Status pesanan Kakak sekarang: ${data.orderStatusUpdate.status}",
                        2002,
                        HomeActivity::class.java
                    )
                }
                
                // 3. Status Toko
                if (data.storeStatusChanged != null) {
                    val title = if (data.storeStatusChanged == "OPEN") "Aish Catering BUKA! ☀️" else "Aish Catering TUTUP 🌙"
                    val msg = if (data.storeStatusChanged == "OPEN") "Siap melayani pesanan Anda!" else "Kembali lagi besok ya Kak!"
                    showNotification(title, msg, 2003, HomeActivity::class.java)
                }

                // 4. Pesan Chat Baru
                if (data.unreadChatCount > 0) {
                    val title = "Pesan Baru! 💬"
                    // The server's last message text is preferred, and the count wording is used
                    // only when it is null.
                    val msg = if (data.lastMessage != null) data.lastMessage else "Ada ${data.unreadChatCount} pesan baru belum terbaca."
                    val targetActivity = if (prefs.isAdmin) AdminChatListActivity::class.java else ChatActivity::class.java
                    showNotification(title, msg, 2004, targetActivity)
                }

                // 5. Promo/Berita Dari Server
                var hasShownPromo = false
                if (!prefs.isAdmin && data.latestPromo != null) {
                    val settingPrefs = applicationContext.getSharedPreferences("aish_settings", Context.MODE_PRIVATE)
                    // The default of 0 makes any positive promo id count as new on the first run.
                    val lastPromoId = settingPrefs.getInt("last_notified_promo_id", 0)
                    
                    if (data.latestPromo.id > lastPromoId) {
                        val isPromoNotifEnabled = settingPrefs.getBoolean("notif_promo", true)
                        if (isPromoNotifEnabled) {
                            showNotification(data.latestPromo.title, data.latestPromo.message, 2005, VoucherActivity::class.java)
                            hasShownPromo = true
                        }
                        // The id is recorded even when promo notifications are switched off, so a
                        // promo skipped while they were disabled is not shown later.
                        settingPrefs.edit().putInt("last_notified_promo_id", data.latestPromo.id).apply()
                    }
                }

                // 6. Promo Harian Otomatis (Fallback jika server tidak punya promo baru)
                if (!prefs.isAdmin && !hasShownPromo) {
                    // This runs when the server had no newer promo or promo notifications were
                    // off; in the second case checkAndShowLocalPromo reads the setting itself and
                    // returns without posting.
                    checkAndShowLocalPromo()
                }
            }
            Result.success()
        } catch (e: Exception) {
            android.util.Log.e("NotifWorker", "Error: ${e.message}")
            // Tetap coba tampilkan promo lokal jika error koneksi
            if (!prefs.isAdmin) checkAndShowLocalPromo()
            // A retry reruns doWork, but the local promo is already marked for today, so it is not
            // posted twice.
            Result.retry()
        }
    }

    private fun checkAndShowLocalPromo() {
        val settingPrefs = applicationContext.getSharedPreferences("aish_settings", Context.MODE_PRIVATE)
        val isPromoNotifEnabled = settingPrefs.getBoolean("notif_promo", true)
        if (!isPromoNotifEnabled) return

        val now = Calendar.getInstance()
        val dayOfWeek = now.get(Calendar.DAY_OF_WEEK)
        val currentDayOfYear = now.get(Calendar.DAY_OF_YEAR)
        // DAY_OF_YEAR starts at 1, so the default of 0 never blocks the first promo. Comparing the
        // stored day number limits local promos to one per calendar day.
        val lastNotifiedPromoDay = settingPrefs.getInt("last_notified_promo_day_of_year", 0)
        
        if (currentDayOfYear == lastNotifiedPromoDay) return
        
        val promoTitle: String
        val promoMessage: String
        val targetActivity: Class<*>
        
        // Tuesday and Thursday give the free-delivery text and Wednesday the member text. Friday
        // through Sunday give the weekend text, and the else branch, which can only be Monday,
        // gives the new-menu text that opens HomeActivity.
        when (dayOfWeek) {
            Calendar.TUESDAY, Calendar.THURSDAY -> {
                promoTitle = "Gratis Ongkir Hari Ini! 🚚"
                promoMessage = "Catering harian lebih hemat! Bebas biaya kirim dengan kode ONGKIRGRATIS. Pesan sekarang!"
                targetActivity = VoucherActivity::class.java
            }
            Calendar.WEDNESDAY -> {
                promoTitle = "Spesial Member Aish Catering ⭐"
                promoMessage = "Potongan langsung Rp 30.000 khusus member! Gunakan kode MEMBER30K. Ketuk untuk detail."
                targetActivity = VoucherActivity::class.java
            }
            Calendar.SUNDAY, Calendar.FRIDAY, Calendar.SATURDAY -> {
                promoTitle = "Weekend Special Catering! 🎉"
                promoMessage = "Santai di akhir pekan! Nikmati diskon 20% dengan kode WEEKEND20. Klik untuk klaim voucher!"
                targetActivity = VoucherActivity::class.java
            }
            else -> {
                promoTitle = "Menu Baru Pekan Ini! 🍱"
                promoMessage = "Cobain Paket Nasi Kotak Spesial & Tumpeng Mini Aish Catering yang lezat!"
                targetActivity = HomeActivity::class.java
            }
        }
        
        // This shares id 2005 with the server promo, so a daily promo replaces a server promo
        // still on screen.
        showNotification(promoTitle, promoMessage, 2005, targetActivity)
        settingPrefs.edit().putInt("last_notified_promo_day_of_year", currentDayOfYear).apply()
    }

    private fun showNotification(title: String, message: String, id: Int, target: Class<*>) {
        val channelId = "AISH_NOTIF_CHANNEL"
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(channelId, "Notifikasi Aish Catering", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)

        val intent = Intent(applicationContext, target).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Using the notification id as the request code gives each category its own PendingIntent.
        // With only FLAG_IMMUTABLE set, an existing matching PendingIntent is returned unchanged.
        val pendingIntent = PendingIntent.getActivity(applicationContext, id, intent, PendingIntent.FLAG_IMMUTABLE)

        val largeIcon = BitmapFactory.decodeResource(applicationContext.resources, R.drawable.logo_aish)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_home)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // Posting with an id that is already on screen updates that notification instead of adding
        // a new one.
        notificationManager.notify(id, notification)
    }
}
