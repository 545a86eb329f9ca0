/*
 * Builds the customer home tab from the stored user and MenuManager.items: greeting and photo,
 * today's hours and the weekly schedule, search and category shortcuts that hand off to
 * HomeActivity, up to five recommended menus, and the membership button. Joining goes through a
 * dialog, then a payment bottom sheet, then a joinMembership request whose PaymentSuccessCallback
 * reads prefs and calls updateMembershipUI. Views exist only between onCreateView and
 * onDestroyView, which is why updateMembershipUI checks _binding first. The fragment casts its
 * activity to HomeActivity for navigation, so it must be hosted there.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briroto.aishcateringv3.databinding.DialogJoinMemberBinding
import com.briroto.aishcateringv3.databinding.DialogMidtransSnapBinding
import com.briroto.aishcateringv3.databinding.FragmentHomeBinding
import com.briroto.aishcateringv3.databinding.ItemRecommendationCardBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

/**
 * Customer home tab: greeting, store hours, search, categories, recommended menus, promo,
 * WhatsApp contact and the Aish Member sign-up (paid through the simulated Midtrans sheet).
 */
class HomeFragment : Fragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView. Reading binding
     * outside that window throws.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    // Read by PaymentSuccessCallback
    lateinit var prefs: UserPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prefs is assigned here, so reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        prefs = UserPreferences(requireContext())

        // ── Sapaan & foto profil ──
        val name = prefs.userName.ifEmpty { "Pelanggan" }
        binding.tvGreeting.text = "Halo, $name! 👋"
        val photo = prefs.userPhoto
        if (!photo.isNullOrEmpty()) {
            // A value starting with "http" is used as a full URL; anything else is treated as a
            // file name on the server, so "a.jpg" becomes BASE_URL + "uploads/profiles/a.jpg".
            val imageUrl = if (photo.startsWith("http")) photo else "${RetrofitClient.BASE_URL}uploads/profiles/$photo"
            binding.ivProfileHome.visibility = View.VISIBLE
            binding.tvProfileInitial.visibility = View.GONE
            Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_person).into(binding.ivProfileHome)
        } else {
            binding.ivProfileHome.visibility = View.GONE
            binding.tvProfileInitial.visibility = View.VISIBLE
            // name cannot be empty here because of the "Pelanggan" fallback, so first() does not
            // throw; "xyz" shows "X".
            binding.tvProfileInitial.text = name.first().uppercase()
        }
        // If the host activity is not a HomeActivity, this cast throws ClassCastException when the
        // card is tapped.
        binding.cvProfileHome.setOnClickListener {
            (activity as HomeActivity).navigateTo(R.id.nav_profile)
        }

        // ── Jam operasional ──
        setupSchedule()

        // ── Pencarian ──
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.etSearch.text.toString().trim()
                if (query.isNotEmpty()) (activity as HomeActivity).navigateToMenuWithSearch(query)
                // Returning true consumes the search action even when the trimmed query is blank,
                // so a blank search does nothing.
                true
            } else false
        }

        // ── Kategori (nama sama dengan MenuItem.category) ──
        mapOf(
            binding.catNasiBox to "Nasi Box",
            binding.catSnack to "Snack",
            binding.catMinuman to "Minuman",
            binding.catTumpeng to "Tumpeng",
            binding.catAqiqah to "Aqiqah",
            binding.catPrasmanan to "Prasmanan"
        ).forEach { (card, category) ->
            card.setOnClickListener { (activity as HomeActivity).navigateToMenuWithCategory(category) }
        }

        // ── Rekomendasi menu ──
        val recommended = MenuManager.items
            .filter { it.is_available == 1 }
            .sortedByDescending { it.rating }
            .take(5)
        // The recommendations use whatever MenuManager holds at this moment: available items only,
        // highest rating first, at most five. A later menu reload shows here only after the view
        // is created again.
        binding.rvRecommendations.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvRecommendations.adapter = RecommendationAdapter(recommended) { item ->
            CartManager.addToCart(requireContext(), item.name, item.emoji, item.price)
            AppToast.success(requireContext(), "${item.emoji} ${item.name} ditambahkan ke keranjang!")
        }

        // ── Promo & WhatsApp ──
        binding.cvBannerPromo.setOnClickListener {
            startActivity(Intent(requireContext(), VoucherActivity::class.java))
        }
        binding.btnWhatsApp.setOnClickListener {
            // ACTION_VIEW hands the link to whichever browser or app handles it, with the message
            // text already filled in.
            val url = "https://wa.me/620000000000?text=Halo+Aish+Catering,+saya+butuh+bantuan."
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // ── Aish Member ──
        updateMembershipUI()
        binding.btnJoinMember.setOnClickListener { showJoinMemberDialog() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed, because the fragment can outlive its
        // views.
        _binding = null
    }

    private fun setupSchedule() {
        val ctx = requireContext()
        // getSchedule is expected to return seven entries, Monday first. Today's index is
        // (DAY_OF_WEEK + 5) % 7: Sunday (1) gives 6, Monday (2) gives 0 and Saturday (7) gives 5.
        val schedules = OperationalHoursManager.getSchedule(ctx)
        // Calendar: Minggu=1 ... Sabtu=7 -> indeks jadwal: Senin=0 ... Minggu=6
        val today = schedules[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7]

        binding.tvOpenStatus.text = if (OperationalHoursManager.isCurrentlyOpen(ctx)) "● Buka" else "● Tutup"
        binding.tvTodayHours.text =
            if (today.isOpen) "Hari ini: ${today.open} - ${today.close} WIB" else "Hari ini: Tutup 🌙"

        // Cleared first so that calling setupSchedule again does not append a second set of rows.
        binding.llWeeklySchedule.removeAllViews()
        schedules.forEach { ds ->
            val row = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, 8, 0, 8)
            }
            row.addView(TextView(ctx).apply {
                text = ds.day
                textSize = 12.5f
                setTextColor(Color.parseColor("#1E293B"))
                // today is taken from this same schedules list, so exactly its own row matches and
                // is drawn bold.
                if (ds == today) typeface = Typeface.DEFAULT_BOLD
                // A zero width with weight 1 lets the day name fill the spare width, which pushes
                // the hours text to the right edge.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            row.addView(TextView(ctx).apply {
                text = OperationalHoursManager.formatDay(ds)
                textSize = 12f
                setTextColor(if (ds.isOpen) Color.parseColor("#059669") else Color.parseColor("#EF4444"))
            })
            binding.llWeeklySchedule.addView(row)
        }
    }

    /** Tampilkan status member pada tombol dan subjudul; dipanggil juga oleh PaymentSuccessCallback */
    fun updateMembershipUI() {
        // Returns without doing anything when the view is gone, for example when the membership
        // reply arrives after the user has left the tab.
        val b = _binding ?: return
        if (prefs.isMember) {
            b.btnJoinMember.text = "Perpanjang Member"
            b.tvMemberSubtitle.text = "⭐ Anda Aish Member — diskon 10% aktif di setiap pesanan"
        } else {
            b.btnJoinMember.text = "Gabung Member"
            b.tvMemberSubtitle.text = "Gabung Aish Member dan nikmati diskon 10% di setiap pesanan"
        }
    }

    private fun showJoinMemberDialog() {
        // isRenewal is read once when the dialog opens and carried through the sheet into the
        // callback, so the titles, the description and the callback all agree.
        val isRenewal = prefs.isMember
        val dialogBinding = DialogJoinMemberBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()

        dialogBinding.tvMemberTitle.text = if (isRenewal) "Perpanjang Aish Member ⭐" else "Gabung Aish Member ⭐"
        dialogBinding.tvPayButtonText.text = "Bayar ${formatRupiah(MEMBER_PRICE)} dengan Midtrans"

        dialogBinding.btnCancelJoin.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnPayWithMidtrans.setOnClickListener {
            // The dialog is dismissed before the sheet opens, so only one of them is on screen.
            dialog.dismiss()
            showMidtransSheet(isRenewal)
        }
        dialog.show()
    }

    private fun showMidtransSheet(isRenewal: Boolean) {
        val sheet = BottomSheetDialog(requireContext())
        val sheetBinding = DialogMidtransSnapBinding.inflate(layoutInflater)
        sheet.setContentView(sheetBinding.root)

        // Six random digits from 100000 to 999999 inclusive, for example "AISH-MBR-482913". The id
        // is only shown and handed to the callback; it is not sent with the request.
        val orderId = "AISH-MBR-${(100000..999999).random()}"
        sheetBinding.tvMidtransDescription.text =
            if (isRenewal) "Perpanjangan Aish Member (30 Hari)" else "Pendaftaran Aish Member (30 Hari)"
        sheetBinding.tvMidtransAmount.text = formatRupiah(MEMBER_PRICE)
        sheetBinding.tvMidtransOrderId.text = "Order ID: $orderId"

        // The QRIS tile only reveals a simulation panel and sends nothing.
        sheetBinding.cvMidtransQris.setOnClickListener {
            sheetBinding.llQrisSimulation.visibility = View.VISIBLE
        }
        // Only this button sends the request, and it sends just the user's email. The price never
        // leaves the device.
        sheetBinding.btnSimulateMidtransSuccess.setOnClickListener {
            sheet.dismiss()
            RetrofitClient.instance.joinMembership(prefs.userEmail)
                .enqueue(PaymentSuccessCallback(this, isRenewal, orderId))
        }
        sheet.show()
    }

    /**
     * For example, 50000 becomes "Rp 50.000" when the default locale groups digits with commas.
     */
    private fun formatRupiah(value: Int) = "Rp " + String.format("%,d", value).replace(',', '.')

    companion object {
        // Price in rupiah, used only for the dialog and sheet texts.
        private const val MEMBER_PRICE = 50000
    }
}

/** Kartu menu rekomendasi di beranda (item_recommendation_card) */
private class RecommendationAdapter(
    private val items: List<MenuItem>,
    private val onAdd: (MenuItem) -> Unit
) : RecyclerView.Adapter<RecommendationAdapter.Holder>() {

    class Holder(val binding: ItemRecommendationCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRecommendationCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The list is fixed at construction and there is no update method, so showing new
     * recommendations needs a new adapter.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvRecEmoji.text = item.emoji
        holder.binding.tvRecName.text = item.name
        holder.binding.tvRecDesc.text = item.description
        holder.binding.tvRecPrice.text = "Rp " + String.format("%,d", item.price).replace(',', '.')
        holder.binding.btnAddRec.setOnClickListener { onAdd(item) }
    }
}
