/*
 * Turns a store open or close broadcast into a notification for the user. onReceive reads the
 * status extra and the weekly schedule from OperationalHoursManager, then builds a title and
 * message: today's closing time when opening, or the next open day when closing. showNotification
 * posts that text on its own channel, and tapping it opens HomeActivity.
 */
package com.briroto.aishcateringv3.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import com.briroto.aishcateringv3.HomeActivity
import com.briroto.aishcateringv3.OperationalHoursManager
import com.briroto.aishcateringv3.R

import java.util.Calendar

class StoreStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without the extra are ignored, and any value other than "OPEN" is handled as
        // closing.
        val status = intent.getStringExtra("STORE_STATUS") ?: return
        // Entries are read by a Monday-based index 0..6, so the list needs seven entries. The
        // index below maps Calendar's Sunday=1..Saturday=7 with (d+5)%7, so Sunday (1) gives 6 and
        // Monday (2) gives 0.
        val schedules = OperationalHoursManager.getSchedule(context)
        
        // Mendapatkan index hari saat ini (0=Senin, 6=Minggu)
        val dayIdx = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        
        val title: String
        val message: String

        if (status == "OPEN") {
            title = "Aish Catering BUKA! ☀️"
            val todaySchedule = schedules[dayIdx]
            message = "Selamat pagi! Kami sudah buka dan siap menerima pesanan Anda hari ini sampai jam ${todaySchedule.close} WIB."
        } else {
            title = "Aish Catering TUTUP 🌙"
            
            // Cari tahu kapan kita akan buka lagi
            var nextOpenSchedule = schedules[(dayIdx + 1) % 7]
            var daysCount = 1
            
            // Loop untuk mencari hari buka berikutnya yang tercentang (max 7 hari lookahead)
            while (!nextOpenSchedule.isOpen && daysCount < 7) {
                // Together with the first pick, the loop probes tomorrow through today a week
                // later. For example, closing on Friday (4) with Saturday shut and Sunday open
                // stops at index 6 with daysCount 2.
                nextOpenSchedule = schedules[(dayIdx + 1 + daysCount) % 7]
                daysCount++
            }

            if (nextOpenSchedule.isOpen) {
                // A daysCount of 1 means tomorrow is open, so the day name is only spelled out for
                // later days.
                if (daysCount == 1) {
                    message = "Terima kasih untuk hari ini! Kami tutup dan akan kembali besok pagi jam ${nextOpenSchedule.open} WIB."
                } else {
                    message = "Terima kasih! Kami tutup dan akan kembali buka hari ${nextOpenSchedule.day} jam ${nextOpenSchedule.open} WIB."
                }
            } else {
                // This is reached only when no day of the week is marked open.
                message = "Terima kasih untuk hari ini! Kami tutup."
            }
        }
        
        showNotification(context, title, message)
    }

    private fun showNotification(context: Context, title: String, message: String) {
        val channelId = "AISH_STORE_STATUS"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            channelId,
            "Jam Operasional Toko",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel that already exists does not duplicate it, so this can run for every
        // notification.
        notificationManager.createNotificationChannel(channel)

        // Intent untuk membuka aplikasi saat notifikasi diklik
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.logo_aish)

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_home)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent) // Pasang intent yang sudah dibuat tadi
            .setAutoCancel(true)
            .build()

        // The id follows the title: opening posts as 1001 and closing as 1002. A repeat of the
        // same status replaces the earlier notification, while an open and a close notification
        // can both stay visible.
        val notifId = if (title.contains("BUKA")) 1001 else 1002
        notificationManager.notify(notifId, notification)
    }
}
