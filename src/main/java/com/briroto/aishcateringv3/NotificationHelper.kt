package com.briroto.aishcateringv3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

object NotificationHelper {

    private const val CHANNEL_ID = "AISH_ORDER_CHANNEL"

    /**
     * Posts the order-placed notice. Each order id gets its own slot, so a second order doesn't
     * replace the first notice; a tap opens HomeActivity. Nothing is posted while the "Notifikasi
     * pesanan" switch in SettingsActivity is off.
     */
    fun showOrderNotification(context: Context, orderId: String, customerName: String) {
        if (!context.getSharedPreferences("aish_settings", Context.MODE_PRIVATE).getBoolean("notif_order", true)) return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Pesanan Aish Catering", NotificationManager.IMPORTANCE_HIGH)
        )

        val intent = Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_home)
            .setContentTitle("Pesanan Diterima! 🎉")
            .setContentText("Terima kasih $customerName, $orderId sedang diproses.")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(orderId.hashCode(), notification)
    }
}
