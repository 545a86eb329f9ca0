/*
 * Shows a voucher screen where three fixed codes can be copied and a typed code can be checked
 * against those same codes. Each copy button puts its code on the clipboard as plain text and
 * confirms with a success toast. The input button opens a dialog. Its positive button normalizes
 * the typed text and looks it up in a local map from code to message, then shows a success or
 * error toast. Nothing is kept between clicks, so each check starts fresh.
 */
package com.briroto.aishcateringv3

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

class VoucherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The layout must be set before the findViewById calls below, or they cannot find the
        // buttons.
        setContentView(R.layout.activity_voucher)

        findViewById<CardView>(R.id.btnBackVoucher).setOnClickListener {
            finish()
        }

        // Listener Copy tiap item
        findViewById<TextView>(R.id.btnCopy1).setOnClickListener {
            copyToClipboard("WEEKEND20")
        }
        findViewById<TextView>(R.id.btnCopy2).setOnClickListener {
            copyToClipboard("MEMBER30K")
        }
        findViewById<TextView>(R.id.btnCopy3).setOnClickListener {
            copyToClipboard("ONGKIRGRATIS")
        }

        // Listener input manual
        findViewById<TextView>(R.id.btnInputVoucher).setOnClickListener {
            showInputVoucherDialog()
        }
    }

    private fun copyToClipboard(code: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The label describes the clip; only the code itself is the copied text.
        val clip = ClipData.newPlainText("Kode Voucher", code)
        clipboard.setPrimaryClip(clip)
        AppToast.success(this, "Kode $code disalin! \u2705")
    }

    private fun showInputVoucherDialog() {
        val input = EditText(this).apply {
            hint = "Contoh: WEEKEND20"
            textSize = 15f
            setPadding(48, 32, 48, 32)
        }

        AlertDialog.Builder(this)
            .setTitle("\u00f0\u0178\u017d\u0081 Masukkan Kode Voucher")
            .setView(input)
            .setPositiveButton("Gunakan") { _, _ ->
                val code = input.text.toString().trim().uppercase()
                // Simulasi validasi lokal dengan daftar kode tetap
                val validCodes = mapOf(
                    "WEEKEND20"    to "Diskon 20% berhasil diterapkan! \u00f0\u0178\u017d\u2030",
                    "MEMBER30K"    to "Potongan Rp 30.000 berhasil diterapkan! \u00e2\u00ad\u0090",
                    "ONGKIRGRATIS" to "Gratis ongkir berhasil diterapkan! \u00f0\u0178\u0161\u0161"
                )
                // Any code not in the map, including empty input, gives null and leads to the
                // error toast.
                val msg = validCodes[code]
                if (msg != null) {
                    AppToast.success(this, msg)
                } else {
                    AppToast.error(this, "Kode \"$code\" tidak valid atau kadaluarsa")
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
