/*
 * Keeps a seven-day opening-hours table in private SharedPreferences and turns it into display
 * text, a live open-or-closed check and weekly AlarmManager alarms. getSchedule is the only
 * reader, so the open check and the alarm setup both see what saveDay last stored. saveDay does
 * not touch alarms, so scheduleAllAlarms has to run again after an edit. Each alarm broadcasts to
 * StoreStatusReceiver with a STORE_STATUS extra of OPEN or CLOSED.
 */
package com.briroto.aishcateringv3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.briroto.aishcateringv3.receiver.StoreStatusReceiver
import java.util.Calendar

object OperationalHoursManager {
    /**
     * open and close are "H:mm" strings that later code splits on the colon; when isOpen is false,
     * the times stay stored but the display text, the open check and the alarms all ignore them.
     */
    data class DaySchedule(val day: String, val open: String, val close: String, val isOpen: Boolean)

    private const val PREF_NAME = "OperationalHours"
    /**
     * Order matters: index 0 is Monday through 6 Sunday, matching the index math in
     * isCurrentlyOpen and getCalendarDayOfWeek, and each name is also the storage key prefix.
     */
    private val DAYS = listOf("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu")

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** Ambil tabel 7 hari dari storage */
    fun getSchedule(ctx: Context): List<DaySchedule> =
        DAYS.map { day ->
            DaySchedule(
                day     = day,
                open    = prefs(ctx).getString("${day}_open",   "08:00") ?: "08:00",
                close   = prefs(ctx).getString("${day}_close",  "21:00") ?: "21:00",
                isOpen  = prefs(ctx).getBoolean("${day}_isOpen", day != "Minggu")
            )
        }

    /** Simpan satu baris (hari) ke storage */
    fun saveDay(ctx: Context, day: String, open: String, close: String, isOpen: Boolean) {
        // The day must be spelled exactly as in DAYS, or getSchedule never reads these keys back.
        prefs(ctx).edit()
            .putString("${day}_open", open)
            .putString("${day}_close", close)
            .putBoolean("${day}_isOpen", isOpen)
            .apply()
    }

    /** Format display string: "08:00 – 21:00" atau "Tutup" */
    fun formatDay(schedule: DaySchedule): String =
        if (schedule.isOpen) "${schedule.open} – ${schedule.close}" else "Tutup"

    /** Cek apakah store sedang buka saat ini, berdasarkan hari dan jam */
    fun isCurrentlyOpen(ctx: Context): Boolean {
        val now = Calendar.getInstance()
        // Calendar.MONDAY = 2, Calendar.SUNDAY = 1
        // Kita ingin Mon=0 ... Sun=6
        val dayIdx = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7
        // Example: Sunday is 1, so (1 + 5) % 7 = 6, the last DAYS entry; Monday is 2, giving 7 % 7
        // = 0.
        val schedule = getSchedule(ctx)[dayIdx]

        if (!schedule.isOpen) return false

        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)
        val currentMinutes = hour * 60 + minute

        // A stored time must have two numeric parts; anything else throws here.
        val openParts = schedule.open.split(":").map { it.toInt() }
        val closeParts = schedule.close.split(":").map { it.toInt() }

        val openMinutes = openParts[0] * 60 + openParts[1]
        val closeMinutes = closeParts[0] * 60 + closeParts[1]

        // Both ends are inclusive: with 08:00–21:00, 21:00 exactly (1260) still counts as open and
        // 21:01 does not.
        return currentMinutes in openMinutes..closeMinutes
    }

    /** Mendaftarkan Alarm untuk setiap hari berdasarkan jadwal */
    fun scheduleAllAlarms(ctx: Context) {
        val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val schedules = getSchedule(ctx)

        schedules.forEachIndexed { i, schedule ->
            val dayOfWeek = getCalendarDayOfWeek(i)

            // Request Codes: Open (1000+idx), Close (2000+idx)
            val openReq = 1000 + i
            // Intent equality ignores extras, so these distinct codes are what keep a day's OPEN
            // and CLOSED PendingIntents apart.
            val closeReq = 2000 + i

            val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val openIntent = Intent(ctx, StoreStatusReceiver::class.java).apply {
                putExtra("STORE_STATUS", "OPEN")
            }

            val closeIntent = Intent(ctx, StoreStatusReceiver::class.java).apply {
                putExtra("STORE_STATUS", "CLOSED")
            }

            val openPi = PendingIntent.getBroadcast(ctx, openReq, openIntent, pendingIntentFlags)
            val closePi = PendingIntent.getBroadcast(ctx, closeReq, closeIntent, pendingIntentFlags)

            // Bersihkan alarm lama untuk hari ini
            am.cancel(openPi)
            am.cancel(closePi)

            // Closed days only get their old alarms cancelled, so switching a day off and
            // rescheduling stops its broadcasts.
            if (schedule.isOpen) {
                // Jadwalkan OPEN
                val oParts = schedule.open.split(":").map { it.trim().toInt() }
                val oCal = getNextOccurrence(dayOfWeek, oParts[0], oParts[1])
                // Fires on the next matching weekday and time, then again every seven days.
                am.setRepeating(AlarmManager.RTC_WAKEUP, oCal.timeInMillis, AlarmManager.INTERVAL_DAY * 7, openPi)

                // Jadwalkan CLOSE
                val cParts = schedule.close.split(":").map { it.trim().toInt() }
                val cCal = getNextOccurrence(dayOfWeek, cParts[0], cParts[1])
                am.setRepeating(AlarmManager.RTC_WAKEUP, cCal.timeInMillis, AlarmManager.INTERVAL_DAY * 7, closePi)
            }
        }
    }

    /**
     * Rebuilds PendingIntents matching scheduleAllAlarms' request codes and receiver, so cancel
     * removes all fourteen alarms whatever the stored schedule says.
     */
    fun cancelAllAlarms(ctx: Context) {
        val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (i in 0 until 7) {
            val openReq = 1000 + i
            val closeReq = 2000 + i

            val openIntent = Intent(ctx, StoreStatusReceiver::class.java).apply {
                putExtra("STORE_STATUS", "OPEN")
            }
            val closeIntent = Intent(ctx, StoreStatusReceiver::class.java).apply {
                putExtra("STORE_STATUS", "CLOSED")
            }
            val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            am.cancel(PendingIntent.getBroadcast(ctx, openReq, openIntent, pendingIntentFlags))
            am.cancel(PendingIntent.getBroadcast(ctx, closeReq, closeIntent, pendingIntentFlags))
        }
    }

    private fun getCalendarDayOfWeek(dayIdx: Int) = when(dayIdx) {
        0 -> Calendar.MONDAY
        1 -> Calendar.TUESDAY
        2 -> Calendar.WEDNESDAY
        3 -> Calendar.THURSDAY
        4 -> Calendar.FRIDAY
        5 -> Calendar.SATURDAY
        6 -> Calendar.SUNDAY
        else -> Calendar.MONDAY
    }

    /**
     * Setting DAY_OF_WEEK lands in the current week, possibly before now; past or equal times then
     * move one week on. Example: on Wednesday 10:00, Monday 08:00 moves to next Monday, Wednesday
     * 18:00 stays today.
     */
    private fun getNextOccurrence(dayOfWeek: Int, hour: Int, minute: Int): Calendar {
        val cal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, dayOfWeek)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val now = Calendar.getInstance()
        if (cal.timeInMillis <= now.timeInMillis) {
            cal.add(Calendar.WEEK_OF_YEAR, 1)
        }
        return cal
    }
}
