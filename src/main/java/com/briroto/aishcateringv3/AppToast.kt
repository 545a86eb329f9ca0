package com.briroto.aishcateringv3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

/**
 * AppToast — Custom Toast Premium berbasis TextView inline.
 *
 * Cara pakai:
 *   AppToast.show(context, "Pesan berhasil!", AppToast.Type.SUCCESS)
 *   AppToast.show(context, "Terjadi kesalahan", AppToast.Type.ERROR)
 *   AppToast.show(context, "Info penting", AppToast.Type.INFO)
 *   AppToast.show(context, "Peringatan!", AppToast.Type.WARNING)
 */
object AppToast {

    /**
     * iconColor is a #RRGGBB string passed to Color.parseColor in show with an alpha put in front,
     * so it must stay in that form.
     */
    enum class Type(val emoji: String, val bgColor: Int, val iconColor: String) {
        SUCCESS(
            emoji     = "✅",
            bgColor   = 0xFF0F4C2A.toInt(),
            iconColor = "#22C55E"
        ),
        ERROR(
            emoji     = "❌",
            bgColor   = 0xFF4C0F0F.toInt(),
            iconColor = "#EF4444"
        ),
        INFO(
            emoji     = "\u2139\ufe0f",
            bgColor   = 0xFF0F2D4C.toInt(),
            iconColor = "#3B82F6"
        ),
        WARNING(
            emoji     = "\u26a0\ufe0f",
            bgColor   = 0xFF4C3A0F.toInt(),
            iconColor = "#F59E0B"
        )
    }

    fun show(context: Context, message: String, type: Type = Type.SUCCESS) {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent, so layout params on the layout's root element are
        // not applied.
        val toastView = inflater.inflate(R.layout.layout_custom_toast, null)

        // Set teks & emoji
        toastView.findViewById<TextView>(R.id.toastIcon).text = type.emoji
        toastView.findViewById<TextView>(R.id.toastMessage).text = message

        // Warna latar ikon sesuai tipe
        val iconContainer = toastView.findViewById<FrameLayout>(R.id.toastIconContainer)
        val iconBg = iconContainer.background
        // Only a GradientDrawable background is recoloured; any other background type keeps the
        // colour from the layout.
        if (iconBg is GradientDrawable) {
            val accentColor = Color.parseColor("#33" + type.iconColor.substring(1)) // 20% opacity
            iconBg.setColor(accentColor)
        }

        // Buat Toast
        val toast = Toast(context).apply {
            // The y offset of 160 is in raw pixels, so the gap above the bottom edge changes with
            // screen density.
            setGravity(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL, 0, 160)
            duration = Toast.LENGTH_SHORT
            // Assigning a view makes this a custom-layout toast instead of the plain text toast.
            view = toastView
        }
        toast.show()
    }

    // Shortcut functions
    fun success(context: Context, message: String) = show(context, message, Type.SUCCESS)
    fun error(context: Context, message: String)   = show(context, message, Type.ERROR)
    fun info(context: Context, message: String)    = show(context, message, Type.INFO)
    fun warning(context: Context, message: String) = show(context, message, Type.WARNING)
}
