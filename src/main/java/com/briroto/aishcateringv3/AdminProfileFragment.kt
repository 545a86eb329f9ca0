/*
 * Shows the admin's profile screen: name, email and avatar from UserPreferences, order and menu
 * counts from OrderManager and MenuManager, and buttons for editing the profile, switching
 * dashboard tabs, changing the password, contacting support and logging out. onViewCreated sets
 * prefs, fills the views and wires every click listener. onResume then refreshes the profile and
 * the counts, so changes made in EditProfileActivity show after returning. onResume and the
 * password dialog both read prefs, so they depend on onViewCreated having run first.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

// AdminProfileFragment berisi semua logika profil khusus admin
class AdminProfileFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var prefs: UserPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_admin_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = UserPreferences(requireContext())

        // Tampilkan Nama Admin dan Email
        val tvName = view.findViewById<TextView>(R.id.tvAdminName)
        // A blank stored name falls back to the fixed label, so the header is never empty.
        tvName.text = prefs.userName.ifEmpty { "Admin Aish" }

        val tvEmail = view.findViewById<TextView>(R.id.tvAdminEmail)
        tvEmail.text = prefs.userEmail

        val tvEmailInfo = view.findViewById<TextView>(R.id.tvAdminEmailInfo)
        tvEmailInfo.text = prefs.userEmail

        // Muat Foto Avatar Admin
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAdminAvatar)
        val photo = prefs.userPhoto
        if (!photo.isNullOrEmpty() && ivAvatar != null) {
            // A value already starting with "http" is used as is; a bare file name such as "a.jpg"
            // becomes BASE_URL + "uploads/profiles/a.jpg".
            val photoUrl = if (photo.startsWith("http")) photo else "${RetrofitClient.BASE_URL}uploads/profiles/$photo"
            Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_person).into(ivAvatar)
            // Clears the tint so the loaded photo keeps its own colors instead of being tinted
            // like the placeholder icon.
            ivAvatar.imageTintList = null
        }

        // Tombol Edit Profil
        val btnEditProfile = view.findViewById<LinearLayout>(R.id.btnAdminEditProfile)
        btnEditProfile.setOnClickListener {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }

        // Muat Statistik Pesanan & Pesanan Masuk dari OrderManager
        OrderManager.init(requireContext())
        // init runs before both reads so each list comes from a manager set up with this context.
        val activeOrders = OrderManager.getActiveOrders()
        val historyOrders = OrderManager.getHistoryOrders()
        // Total counts active and history orders together, e.g. 3 active and 5 history gives 8.
        val totalOrders = activeOrders.size + historyOrders.size

        // Set Total Pesanan
        val tvStatOrders = view.findViewById<TextView>(R.id.tvStatOrders)
        tvStatOrders.text = totalOrders.toString()

        // Set Total Menu Aktif dari MenuManager
        val tvStatMenus = view.findViewById<TextView>(R.id.tvStatMenus)
        // Only items whose is_available equals exactly 1 count; 0 or any other value is left out.
        tvStatMenus.text = MenuManager.items.count { it.is_available == 1 }.toString()

        // Set Total Pelanggan (berdasarkan nama pelanggan unik)
        val uniqueCustomers = (activeOrders + historyOrders).map { it.customerName }.toSet().size
        // This view receives the number of distinct customer names; orders from A, A and B count
        // as 2 because the set drops duplicates.
        val tvStatRevenue = view.findViewById<TextView>(R.id.tvStatRevenue)
        tvStatRevenue.text = uniqueCustomers.toString()

        // Set pesanan pending badge
        val pendingCount = activeOrders.count {
            // Only these two status strings count as pending, and only among active orders; any
            // other status is ignored.
            it.status == "Menunggu Konfirmasi" || it.status == "Diproses"
        }
        val tvPendingBadge = view.findViewById<TextView>(R.id.tvPendingBadge)
        // The badge is only made visible here and is never hidden or recounted later, so it keeps
        // its layout default when the count is 0.
        if (pendingCount > 0) {
            tvPendingBadge.visibility = View.VISIBLE
            tvPendingBadge.text = "$pendingCount baru"
        }

        // Tombol Pintasan Kelola Menu
        val menuKelola = view.findViewById<LinearLayout>(R.id.adminMenuKelola)
        // The safe cast means the shortcut does nothing if the fragment sits in any activity other
        // than AdminDashboardActivity.
        menuKelola.setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_menu)
        }

        // Tombol Pintasan Laporan
        val menuLaporan = view.findViewById<LinearLayout>(R.id.adminMenuLaporan)
        menuLaporan.setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_reports)
        }

        // Tombol Pintasan Pesanan
        val menuPesanan = view.findViewById<LinearLayout>(R.id.adminMenuPesanan)
        menuPesanan.setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_orders)
        }

        // Tombol Ganti Password
        val btnChangePassword = view.findViewById<LinearLayout>(R.id.btnAdminChangePassword)
        btnChangePassword.setOnClickListener {
            showChangePasswordDialog()
        }

        // Tombol Bantuan Teknis
        val btnSupport = view.findViewById<LinearLayout>(R.id.btnSupportAdmin)
        btnSupport.setOnClickListener {
            val waUrl = "https://wa.me/620000000000?text=Halo Developer Aish Catering, saya butuh bantuan teknis panel admin."
            try {
                // ACTION_VIEW opens the wa.me link in any app that handles it, with the message
                // prefilled from the text parameter.
                val waIntent = Intent(Intent.ACTION_VIEW, Uri.parse(waUrl))
                startActivity(waIntent)
            } catch (e: Exception) {
                // startActivity throws when no app can handle the link, and that case is shown as
                // a toast instead of a crash.
                AppToast.error(requireContext(), "Aplikasi WhatsApp tidak ditemukan")
            }
        }

        // Tombol Logout
        val btnLogout = view.findViewById<View>(R.id.btnAdminLogout)
        btnLogout.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Keluar Panel Admin")
                .setMessage("Apakah Anda yakin ingin keluar dari panel admin?")
                .setPositiveButton("Ya, Keluar") { _, _ ->
                    prefs.logout()
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts LoginActivity as the root of a fresh task,
                    // so Back cannot return to the admin screens.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Also finishes the activities below this one that share its affinity.
                    requireActivity().finishAffinity()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Perbarui data ketika fragment aktif kembali
        val v = view ?: return
        val tvName = v.findViewById<TextView>(R.id.tvAdminName)
        tvName.text = prefs.userName.ifEmpty { "Admin Aish" }
        
        val tvEmail = v.findViewById<TextView>(R.id.tvAdminEmail)
        tvEmail.text = prefs.userEmail
        
        val tvEmailInfo = v.findViewById<TextView>(R.id.tvAdminEmailInfo)
        tvEmailInfo.text = prefs.userEmail

        // Muat Foto Profil Admin
        val ivAvatar = v.findViewById<ImageView>(R.id.ivAdminAvatar)
        val photo = prefs.userPhoto
        if (!photo.isNullOrEmpty() && ivAvatar != null) {
            val photoUrl = if (photo.startsWith("http")) photo else "${RetrofitClient.BASE_URL}uploads/profiles/$photo"
            Glide.with(this).load(photoUrl).placeholder(R.drawable.ic_person).into(ivAvatar)
            // Removes the tint so the photo shows in its real colors.
            ivAvatar.imageTintList = null
        } else if (ivAvatar != null) {
            ivAvatar.setImageResource(R.drawable.ic_person)
            // With no photo stored, the placeholder is restored and tinted white, which undoes an
            // earlier photo load.
            ivAvatar.imageTintList = ColorStateList.valueOf(android.graphics.Color.WHITE)
        }

        // Muat Statistik Pesanan terbaru
        OrderManager.init(requireContext())
        val activeOrders = OrderManager.getActiveOrders()
        val historyOrders = OrderManager.getHistoryOrders()
        val totalOrders = activeOrders.size + historyOrders.size

        // Update total pesanan statistik
        v.findViewById<TextView>(R.id.tvStatOrders).text = totalOrders.toString()
        
        // Update total menu aktif statistik
        v.findViewById<TextView>(R.id.tvStatMenus).text = MenuManager.items.count { it.is_available == 1 }.toString()
        
        // Update total pelanggan statistik
        val uniqueCustomers = (activeOrders + historyOrders).map { it.customerName }.toSet().size
        // Same distinct-name count as in onViewCreated; the pending badge is not refreshed here.
        v.findViewById<TextView>(R.id.tvStatRevenue).text = uniqueCustomers.toString()
    }

    // Dialog Ganti Password Admin
    private fun showChangePasswordDialog() {
        val etOld = EditText(requireContext()).apply {
            hint = "Password lama"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val etNew = EditText(requireContext()).apply {
            hint = "Password baru (min. 6 karakter)"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val etConfirm = EditText(requireContext()).apply {
            hint = "Konfirmasi password baru"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, so the margin around the fields varies with
            // screen density.
            setPadding(56, 20, 56, 8)
            addView(etOld)
            addView(etNew)
            addView(etConfirm)
        }

        AlertDialog.Builder(requireContext())
            .setTitle("Ubah Password Admin")
            .setView(layout)
            .setPositiveButton("Simpan") { _, _ ->
                val old = etOld.text.toString().trim()
                val new = etNew.text.toString().trim()
                val confirm = etConfirm.text.toString().trim()

                // Checks run in order and the first failure shows its toast and stops. Returning
                // only leaves the lambda, and the dialog still closes, so the user must reopen it
                // to retry.
                if (old.isEmpty()) {
                    AppToast.warning(requireContext(), "Masukkan password lama")
                    return@setPositiveButton
                }
                // The old password is compared directly with the value held in UserPreferences.
                if (old != prefs.userPassword) {
                    AppToast.error(requireContext(), "Password lama salah")
                    return@setPositiveButton
                }
                // Length is measured after trimming, e.g. "  abc  " is 3 characters and is
                // rejected.
                if (new.length < 6) {
                    AppToast.warning(requireContext(), "Password baru minimal 6 karakter")
                    return@setPositiveButton
                }
                if (new != confirm) {
                    AppToast.error(requireContext(), "Konfirmasi password tidak cocok")
                    return@setPositiveButton
                }
                // Only reached after all four checks pass; the new value replaces the stored one
                // in UserPreferences.
                prefs.userPassword = new
                AppToast.success(requireContext(), "Password admin berhasil diubah!")
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
