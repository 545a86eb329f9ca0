/*
 * Runs the settings screen, where each change is saved at once to a private SharedPreferences file
 * named "aish_settings" and there is no separate save step. onCreate sets up insets and the header
 * buttons, then calls three setup methods that bind the notification switches, the catering
 * preference picker and the menu rows. The reminder switch also schedules or cancels alarms
 * through OperationalHoursManager. The change-password dialog checks and writes the password
 * through UserPreferences, which is a different store from the one the switches use.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class SettingsActivity : AppCompatActivity() {

    /**
     * Used only by the change-password dialog to read and replace the stored password. All other
     * settings go through settingPrefs.
     */
    private lateinit var prefs: UserPreferences
    private lateinit var settingPrefs: SharedPreferences

    /**
     * These are lateinit and only assigned in setupNotificationSwitches, so reading them before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var switchNotifOrder: Switch
    private lateinit var switchNotifPromo: Switch
    private lateinit var switchNotifDelivery: Switch
    private lateinit var switchNotifReminder: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_settings)

        // Because enableEdgeToEdge lets content draw under the system bars, the root view is
        // padded by their insets. Returning the insets unconsumed lets child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.settings)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Both stores must be created before the setup calls below, since those calls read
        // settingPrefs straight away.
        prefs           = UserPreferences(this)
        settingPrefs    = getSharedPreferences("aish_settings", MODE_PRIVATE)

        findViewById<ImageView>(R.id.btnBackSettings).setOnClickListener { finish() }

        // The safe call skips the listener if the layout has no view with this id, instead of
        // crashing.
        findViewById<View>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "settings") // mengirim tanda bahwa ini dibuka dari pengaturan
            startActivity(intent)
        }

        // The switches need their fields assigned and their stored states loaded before any
        // listener is attached, which setupNotificationSwitches does internally.
        setupNotificationSwitches()
        setupCateringPreference()
        setupMenuItems()
    }

    // ─── NOTIFICATIONS ────────────────────────────────────────────
    private fun setupNotificationSwitches() {
        switchNotifOrder    = findViewById(R.id.switchNotifOrder)
        switchNotifPromo    = findViewById(R.id.switchNotifPromo)
        switchNotifDelivery = findViewById(R.id.switchNotifDelivery)
        switchNotifReminder = findViewById(R.id.switchNotifReminder)

        // Load saved states
        switchNotifOrder.isChecked    = settingPrefs.getBoolean("notif_order", true)
        // Every key defaults to true, so on a fresh install with nothing stored, all four
        // notification types start switched on.
        switchNotifPromo.isChecked    = settingPrefs.getBoolean("notif_promo", true)
        switchNotifDelivery.isChecked = settingPrefs.getBoolean("notif_delivery", true)
        switchNotifReminder.isChecked = settingPrefs.getBoolean("notif_reminder", true)

        // Listeners are attached only after the stored states are loaded. Setting isChecked above
        // therefore does not fire them, which avoids writing the values back, showing toasts, or
        // scheduling alarms on screen open.
        switchNotifOrder.setOnCheckedChangeListener { _, on ->
            settingPrefs.edit().putBoolean("notif_order", on).apply()
            // Each toggle saves its new value asynchronously with apply() and then shows a toast
            // that differs for on and off.
            if (on) AppToast.success(this, "Notifikasi pesanan aktif")
            else    AppToast.info(this, "Notifikasi pesanan dimatikan")
        }
        switchNotifPromo.setOnCheckedChangeListener { _, on ->
            settingPrefs.edit().putBoolean("notif_promo", on).apply()
            if (on) AppToast.success(this, "Notifikasi promo aktif")
            else    AppToast.info(this, "Notifikasi promo dimatikan")
        }
        switchNotifDelivery.setOnCheckedChangeListener { _, on ->
            settingPrefs.edit().putBoolean("notif_delivery", on).apply()
            if (on) AppToast.success(this, "Notifikasi pengiriman aktif")
            else    AppToast.info(this, "Notifikasi pengiriman dimatikan")
        }
        // The reminder switch is the only one with a side effect beyond storage. Turning it on
        // schedules all alarms and turning it off cancels them.
        switchNotifReminder.setOnCheckedChangeListener { _, on ->
            settingPrefs.edit().putBoolean("notif_reminder", on).apply()
            if (on) {
                // Atur ulang/Jadwalkan alarm jika nyala
                OperationalHoursManager.scheduleAllAlarms(this)
                AppToast.success(this, "Pengingat jadwal aktif")
            } else {
                // Batalkan alarm jika dimatikan
                OperationalHoursManager.cancelAllAlarms(this)
                AppToast.info(this, "Pengingat jadwal dimatikan")
            }
        }
    }

    // ─── CATERING PREFERENCE ──────────────────────────────────────
    private fun setupCateringPreference() {
        val tvPreference = findViewById<TextView>(R.id.tvCateringPreference)
        // The elvis operator covers a null stored value, so the label always shows some text. When
        // nothing is stored it shows "Normal".
        val saved = settingPrefs.getString("catering_pref", "Normal") ?: "Normal"
        tvPreference.text = saved

        findViewById<LinearLayout>(R.id.setCateringPreference).setOnClickListener {
            val options = arrayOf(
                "Normal",
                "Pedas 🔥",
                "Tidak Pedas",
                "Tanpa MSG 🍃",
                "Kurang Garam 🧂",
                "Vegetarian 🥦"
            )
            // The current choice is found by matching the displayed label exactly, emoji included.
            // A stored "Pedas" without the emoji gives indexOf -1, which coerceAtLeast(0) turns
            // into 0, so "Normal" is preselected.
            val current = options.indexOf(tvPreference.text.toString()).coerceAtLeast(0)

            AlertDialog.Builder(this)
                .setTitle("Preferensi Catering Saya")
                .setSingleChoiceItems(options, current) { dialog, which ->
                    val selected = options[which]
                    // Tapping an option updates the label, saves it and closes the dialog in one
                    // step. "Batal" closes the dialog without touching the stored value.
                    tvPreference.text = selected
                    settingPrefs.edit().putString("catering_pref", selected).apply()
                    AppToast.success(this, "Preferensi tersimpan: $selected")
                    dialog.dismiss()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    // ─── MENU ITEMS ──────────────────────────────────────────────
    private fun setupMenuItems() {

        // Ganti Password
        findViewById<LinearLayout>(R.id.setChangePassword).setOnClickListener {
            showChangePasswordDialog()
        }

        // Privasi Akun
        findViewById<LinearLayout>(R.id.setPrivacy).setOnClickListener {
            // The privacy and terms rows only show fixed text and read or write no stored data.
            AlertDialog.Builder(this)
                .setTitle("Privasi Akun")
                .setMessage(
                    "Data Anda aman bersama kami.\n\n" +
                            "- Data pesanan disimpan di server secara aman\n" +
                            "- Kami tidak pernah menjual data pribadi Anda\n" +
                            "- Anda dapat menghapus akun kapan saja\n\n" +
                            "Untuk permintaan hapus data:\ncs@dapursentosa.example"
                )
                .setPositiveButton("Mengerti", null)
                .show()
        }

        // Syarat & Ketentuan
        findViewById<LinearLayout>(R.id.setTerms).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Syarat & Ketentuan Katering")
                .setMessage(
                    "1. Pemesanan minimal H-1 sebelum tanggal acara.\n\n" +
                            "2. Pembatalan pesanan maksimal 6 jam setelah konfirmasi.\n\n" +
                            "3. Pembayaran DP 50% untuk pesanan di atas Rp 500.000.\n\n" +
                            "4. Dapur Sentosa tidak bertanggung jawab atas keterlambatan akibat kondisi di luar kendali.\n\n" +
                            "5. Komplain makanan diterima maksimal 2 jam setelah diterima.\n\n" +
                            "Versi 1.0 | Berlaku sejak 1 Januari 2025"
                )
                .setPositiveButton("Tutup", null)
                .show()
        }
    }

    // ─── CHANGE PASSWORD DIALOG ───────────────────────────────────
    private fun showChangePasswordDialog() {
        // The password variation masks what is typed in all three fields.
        val etOld     = EditText(this).apply { hint = "Password lama";        inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val etNew     = EditText(this).apply { hint = "Password baru (min. 6 karakter)"; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }
        val etConfirm = EditText(this).apply { hint = "Konfirmasi password baru"; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }

        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels rather than dp, so the visible margin varies with screen
            // density.
            setPadding(56, 20, 56, 8)
            addView(etOld)
            addView(etNew)
            addView(etConfirm)
        }

        // Validation runs inside the positive-button callback, after AlertDialog has already
        // dismissed itself. If a check fails, the user has to reopen the dialog and type
        // everything again.
        AlertDialog.Builder(this)
            .setTitle("Ganti Password")
            .setView(container)
            .setPositiveButton("Simpan") { _, _ ->
                val oldPass     = etOld.text.toString().trim()
                // Every input is trimmed, so leading and trailing spaces are ignored. For example,
                // "  abc  " counts as three characters in the length check.
                val newPass     = etNew.text.toString().trim()
                val confirmPass = etConfirm.text.toString().trim()

                // The branches are tested in order and only the first match shows a message. For
                // example, a correct old password with new password "abc12" (five characters)
                // stops at the length warning, and the confirmation is never compared.
                when {
                    oldPass.isEmpty()         -> AppToast.warning(this, "Masukkan password lama")
                    oldPass != prefs.userPassword -> AppToast.error(this, "Password lama salah")
                    newPass.length < 6        -> AppToast.warning(this, "Password baru minimal 6 karakter")
                    newPass != confirmPass    -> AppToast.error(this, "Konfirmasi password tidak cocok")
                    else -> {
                        // This line is reached only when all four checks pass, and it replaces the
                        // stored password with the trimmed new value.
                        prefs.userPassword = newPass
                        AppToast.success(this, "Password berhasil diganti!")
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
