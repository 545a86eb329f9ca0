/*
 * Shows the signed-in user's profile, which comes from UserPreferences, along with a saved-address
 * count from AddressManager and order stats fetched from the server. It also wires each menu row
 * to another screen or dialog. refreshProfileDisplay redraws everything. It runs from
 * onViewCreated, from onResume, and when EditProfileActivity returns RESULT_OK. It depends on
 * prefs and the view fields, which onViewCreated assigns before its first call. Logout clears
 * prefs and restarts at LoginActivity in a new task with the old one cleared.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragment : Fragment() {

    private lateinit var prefs: UserPreferences
    private lateinit var tvProfileName: TextView
    private lateinit var tvProfileEmail: TextView
    private lateinit var ivProfileAvatar: ImageView
    private lateinit var tvAddressesCount: TextView

    private lateinit var tvProfileTotalOrders: TextView
    private lateinit var tvProfileTotalSpend: TextView
    private lateinit var tvProfileTotalVouchers: TextView

    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the fragment reaches STARTED. Only RESULT_OK triggers a redraw, so a cancelled edit leaves
     * the display as it was.
     */
    private val editProfileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: androidx.activity.result.ActivityResult ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            refreshProfileDisplay()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before refreshProfileDisplay runs below, since that method reads these
        // lateinit fields.
        prefs = UserPreferences(requireContext())

        tvProfileName = view.findViewById(R.id.tvProfileName)
        tvProfileEmail = view.findViewById(R.id.tvProfileEmail)
        ivProfileAvatar = view.findViewById(R.id.ivProfileAvatar)
        tvAddressesCount = view.findViewById(R.id.tvAddressesCount)
        tvProfileTotalOrders = view.findViewById(R.id.tvProfileTotalOrders)
        tvProfileTotalSpend = view.findViewById(R.id.tvProfileTotalSpend)
        tvProfileTotalVouchers = view.findViewById(R.id.tvProfileTotalVouchers)

        refreshProfileDisplay()

        // Edit profile button
        view.findViewById<TextView>(R.id.btnEditProfile).setOnClickListener {
            val intent = Intent(requireContext(), EditProfileActivity::class.java)
            // Launched through the result launcher instead of startActivity so that a successful
            // save refreshes the name, email and avatar.
            editProfileLauncher.launch(intent)
        }

        // Voucher (Redirects to VoucherActivity)
        val menuVoucher = view.findViewById<LinearLayout>(R.id.menuVoucher)
        menuVoucher.setOnClickListener {
            startActivity(Intent(requireContext(), VoucherActivity::class.java))
        }

        // Metode Pembayaran (Informative dialog with fully integrated Midtrans info)
        val menuPayment = view.findViewById<LinearLayout>(R.id.menuPayment)
        // Shows a static information dialog only; nothing here starts or checks a payment.
        menuPayment.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Metode Pembayaran Midtrans 💳")
                .setMessage(
                    "Aish Catering telah terintegrasi secara realtime dengan Gerbang Pembayaran Resmi Midtrans Snap!\n\n" +
                    "Seluruh transaksi Checkout pesanan katering dan Pendaftaran Aish Member diproses secara instan & aman melalui:\n\n" +
                    "📱 QRIS / GoPay / ShopeePay\n" +
                    "🏦 Virtual Account (BCA, Mandiri, BNI, BRI)\n" +
                    "💳 Kartu Kredit / Debit Online Secure\n\n" +
                    "💡 Tips: Transaksi Anda akan otomatis terverifikasi secara realtime tanpa perlu konfirmasi manual!"
                )
                .setPositiveButton("Selesai", null)
                .show()
        }

        // Kelola Alamat
        val menuManageAddresses = view.findViewById<LinearLayout>(R.id.menuManageAddresses)
        menuManageAddresses.setOnClickListener {
            val intent = Intent(requireContext(), ManageAddressesActivity::class.java)
            startActivity(intent)
        }

        // Settings
        val menuSettings = view.findViewById<LinearLayout>(R.id.menuSettings)
        menuSettings.setOnClickListener {
            val intent = Intent(requireContext(), SettingsActivity::class.java)
            startActivity(intent)
        }

        // Bantuan (Redirects to ChatActivity)
        val menuHelp = view.findViewById<LinearLayout>(R.id.menuHelp)
        menuHelp.setOnClickListener {
            val intent = Intent(requireContext(), ChatActivity::class.java)
            startActivity(intent)
        }

        // Tentang Aplikasi
        val menuAbout = view.findViewById<LinearLayout>(R.id.menuAbout)
        menuAbout.setOnClickListener {
            val intent = Intent(requireContext(), AboutActivity::class.java)
            startActivity(intent)
        }

        // Logout
        view.findViewById<LinearLayout>(R.id.btnLogout).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Keluar dari Akun")
                .setMessage("Apakah Anda yakin ingin keluar?")
                .setPositiveButton("Ya, Keluar") { _, _ ->
                    prefs.logout()
                    // Preferences are cleared first, then the login screen starts in a fresh task.
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes the existing back stack, so Back from login
                    // cannot return to this signed-in screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    // Also finishes the remaining activities with the same affinity, so the host
                    // activity does not linger behind login.
                    requireActivity().finishAffinity()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshProfileDisplay()
    }

    private fun refreshProfileDisplay() {
        // Display current user name
        val name = prefs.userName
        // An empty stored name falls back to a fixed placeholder label. The same applies to the
        // email below.
        tvProfileName.text = if (name.isEmpty()) "Pengguna" else name

        // Display current user email
        val email = prefs.userEmail
        tvProfileEmail.text = if (email.isEmpty()) "email@example.com" else email

        // Load avatar URL/file name via Glide
        val photoFileName = prefs.userPhoto
        // A null or empty photo value shows the default icon. Otherwise a bare file name such as
        // "a.jpg" becomes BASE_URL + "uploads/profiles/a.jpg", and any value starting with "http"
        // (https included) is used as-is.
        if (!photoFileName.isNullOrEmpty()) {
            val imageUrl = if (photoFileName.startsWith("http")) {
                photoFileName
            } else {
                "${RetrofitClient.BASE_URL}uploads/profiles/$photoFileName"
            }
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_person)
                .into(ivProfileAvatar)
            // Clears the white tint that the fallback branch may have set on an earlier refresh,
            // so the photo keeps its own colors.
            ivProfileAvatar.imageTintList = null
        } else {
            ivProfileAvatar.setImageResource(R.drawable.ic_person)
            // The white tint applies only to the default icon. The photo branch above removes it
            // again.
            ivProfileAvatar.imageTintList = ColorStateList.valueOf(android.graphics.Color.WHITE)
        }

        // Sync addresses count
        val addresses = AddressManager.getAddresses(requireContext())
        // Re-read on every refresh, so addresses edited in ManageAddressesActivity show up when
        // onResume runs.
        tvAddressesCount.text = "${addresses.size} alamat tersimpan"

        // Fetch Profile Stats dynamically
        if (email.isNotEmpty()) {
            RetrofitClient.instance.getUserStats(email).enqueue(object : Callback<UserStatsResponse> {
                override fun onResponse(call: Call<UserStatsResponse>, response: Response<UserStatsResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        // The response can arrive after the fragment is detached, so views are
                        // touched only while it is still added.
                        if (!isAdded) return // Protect context crash
                        val stats = response.body()!!
                        tvProfileTotalOrders.text = stats.totalOrders.toString()
                        // Values from one million upward are shown in millions with one decimal,
                        // so 2,500,000 becomes "2.5jt". Smaller values get a grouped amount, so
                        // 750000 becomes "Rp 750,000". Both use the default locale, so the
                        // separator and decimal marks can differ.
                        tvProfileTotalSpend.text = if (stats.totalSpend >= 1000000) {
                            String.format("%.1fjt", stats.totalSpend / 1000000.0)
                        } else {
                            String.format("Rp %,d", stats.totalSpend.toLong())
                        }
                        tvProfileTotalVouchers.text = stats.activeVouchersCount.toString()
                    }
                }
                // A network failure leaves the stat views showing their previous values.
                override fun onFailure(call: Call<UserStatsResponse>, t: Throwable) {
                    // Do nothing silently on network error
                }
            })
        }
    }
}
