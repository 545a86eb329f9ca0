/*
 * Shows the user's orders in two tabs, active and history, drawing one card per order from the
 * OrderManager lists and rebuilding the whole list whenever a tab is picked, the screen resumes or
 * an order changes state. Cards let an active order be cancelled while "Diproses" or confirmed
 * while "Dikirim"; either action moves it to the head of the history list and saves both lists. A
 * confirmed or finished order opens a review sheet that collects a star rating and comment per
 * item, then sends one addReview call per item and counts the replies to know when all have come
 * back. isActiveTab is the one piece of state shared between tab clicks and onResume.
 */
package com.briroto.aishcateringv3

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderFragment : Fragment() {

    /**
     * Written only by selectTab and read by onResume, so coming back to this screen reloads the
     * tab the user last picked rather than always the active one.
     */
    private var isActiveTab = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs
        val tabActive = view.findViewById<LinearLayout>(R.id.tabActive)
        val tabHistory = view.findViewById<LinearLayout>(R.id.tabHistory)
        val tvActive = view.findViewById<TextView>(R.id.tvTabActive)
        val tvHistory = view.findViewById<TextView>(R.id.tvTabHistory)
        val indActive = view.findViewById<View>(R.id.indicatorActive)
        val indHistory = view.findViewById<View>(R.id.indicatorHistory)

        // Restyles both tab labels so exactly one is primary and bold with its indicator visible,
        // and the other is secondary, normal and has its indicator hidden. The text size is 14f in
        // both branches, so only colour, weight and indicator differ between the selected and
        // unselected tab.
        fun selectTab(active: Boolean) {
            isActiveTab = active
            if (active) {
                tvActive.setTextColor(resources.getColor(R.color.primary, null))
                tvActive.textSize = 14f
                tvActive.setTypeface(null, Typeface.BOLD)
                indActive.visibility = View.VISIBLE
                
                tvHistory.setTextColor(resources.getColor(R.color.text_secondary, null))
                tvHistory.textSize = 14f
                tvHistory.setTypeface(null, Typeface.NORMAL)
                indHistory.visibility = View.INVISIBLE
            } else {
                tvHistory.setTextColor(resources.getColor(R.color.primary, null))
                tvHistory.textSize = 14f
                tvHistory.setTypeface(null, Typeface.BOLD)
                indHistory.visibility = View.VISIBLE

                tvActive.setTextColor(resources.getColor(R.color.text_secondary, null))
                tvActive.textSize = 14f
                tvActive.setTypeface(null, Typeface.NORMAL)
                indActive.visibility = View.INVISIBLE
            }
            // Reloading here means every click rebuilds the list, even a click on the tab that is
            // already selected.
            loadOrders(view, active)
        }

        tabActive.setOnClickListener { selectTab(true) }
        tabHistory.setOnClickListener { selectTab(false) }

        // New order button
        view.findViewById<View>(R.id.btnNewOrder).setOnClickListener {
            // Copied into a local so the type check below can smart-cast it; if the host is not a
            // HomeActivity the click does nothing.
            val activity = activity
            if (activity is HomeActivity) {
                activity.navigateTo(R.id.nav_menu)
            }
        }

        // Load initially (default to active tab)
        selectTab(true)
    }

    /**
     * On first display onViewCreated has already loaded the list and this loads it once more; view
     * is null when no view exists, and then nothing is loaded.
     */
    override fun onResume() {
        super.onResume()
        view?.let {
            loadOrders(it, isActiveTab)
        }
    }

    /**
     * Clears the container, then draws either one empty-state block or one card per order from the
     * list for the chosen tab. Any action that changes an order calls this again, so the list on
     * screen always reflects the lists just read from OrderManager.
     */
    private fun loadOrders(view: View, isActive: Boolean) {
        val context = requireContext()
        // init runs on every load, before any list is read from OrderManager.
        OrderManager.init(context)
        
        // Find the dynamic linear layout by ID inside fragment_order.xml
        val container = view.findViewById<LinearLayout>(R.id.llOrdersContainer)
        // Clearing first keeps repeated loads from stacking a second set of cards under the first.
        container?.removeAllViews()
        
        // The same flag picks both the data and, below, which buttons a card shows.
        val list = if (isActive) OrderManager.getActiveOrders() else OrderManager.getHistoryOrders()

        if (list.isEmpty()) {
            // Empty state dynamic view drawing
            val emptyLayout = LinearLayout(context)
            emptyLayout.orientation = LinearLayout.VERTICAL
            emptyLayout.gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins and the paddings below are raw pixel values, not dp, so the spacing
            // varies with screen density.
            params.setMargins(0, 80, 0, 0)
            emptyLayout.layoutParams = params

            val emptyEmoji = TextView(context)
            emptyEmoji.text = if (isActive) "📦" else "🗂️"
            emptyEmoji.textSize = 52f
            emptyEmoji.gravity = Gravity.CENTER
            
            val emptyTitle = TextView(context)
            emptyTitle.text = if (isActive) "Belum ada pesanan aktif" else "Belum ada riwayat pesanan"
            emptyTitle.textSize = 16f
            emptyTitle.setTypeface(null, Typeface.BOLD)
            emptyTitle.setTextColor(Color.parseColor("#1E293B"))
            emptyTitle.gravity = Gravity.CENTER
            emptyTitle.setPadding(0, 16, 0, 0)

            val emptySub = TextView(context)
            emptySub.text = if (isActive) "Yuk, buat pesanan pertamamu!" else "Pesanan selesai akan muncul di sini"
            emptySub.textSize = 13f
            emptySub.setTextColor(Color.parseColor("#94A3B8"))
            emptySub.gravity = Gravity.CENTER
            emptySub.setPadding(0, 8, 0, 0)

            emptyLayout.addView(emptyEmoji)
            emptyLayout.addView(emptyTitle)
            emptyLayout.addView(emptySub)

            container?.addView(emptyLayout)
            // Returning here skips the card loop, so an empty list shows only the empty-state
            // block.
            return
        }

        // index feeds only the animation offset; cards are added in list order.
        list.forEachIndexed { index, order ->
            // One animation per card, each with its own offset, so the cards come in staggered.
            val slideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_in)
            val card = layoutInflater.inflate(R.layout.item_order_card, container, false)
            
            // Bind raw text
            card.findViewById<TextView>(R.id.tvOrderId).text = order.id
            card.findViewById<TextView>(R.id.tvOrderStatus).text = order.status
            card.findViewById<TextView>(R.id.tvOrderEmoji).text = order.emoji
            card.findViewById<TextView>(R.id.tvOrderTitle).text = order.itemsTitle
            // The cancel reason is added on its own line only when it is not null; for example a
            // subtitle "2 item" with reason "Berubah pikiran" shows "2 item" and then "Alasan:
            // Berubah pikiran".
            card.findViewById<TextView>(R.id.tvOrderSubtitle).text = order.itemsSubtitle + (order.cancelReason?.let { "\nAlasan: $it" } ?: "")
            // %,d groups digits by the default locale and commas are then turned into dots; for
            // example 150000 becomes "150,000" and then "Rp 150.000" where the locale groups with
            // commas.
            card.findViewById<TextView>(R.id.tvOrderPrice).text = "Rp ${String.format("%,d", order.totalPrice).replace(',', '.')}"
            card.findViewById<TextView>(R.id.tvOrderAddress).text = order.address
            card.findViewById<TextView>(R.id.tvOrderDate).text = order.date

            // Strip & badge status paintings
            val strip = card.findViewById<View>(R.id.orderStatusStrip)
            // Matching is by case-insensitive substring and the first match wins, so "selesai" is
            // tested before the cancel and rejection words and "dikirim"; any status matching none
            // of them gets the orange default.
            strip.setBackgroundColor(
                when {
                    order.status.contains("selesai", true) -> Color.parseColor("#10B981")
                    order.status.contains("batal", true) -> Color.parseColor("#EF4444")
                    order.status.contains("ditolak", true) -> Color.parseColor("#EF4444")
                    order.status.contains("dikirim", true) -> Color.parseColor("#3B82F6")
                    else -> Color.parseColor("#FF6B35") // Diproses default
                }
            )

            val tvStatus = card.findViewById<TextView>(R.id.tvOrderStatus)
            // Uses the same order of checks as the strip, but tests "tolak" rather than "ditolak",
            // so any status containing "tolak" gets the red badge.
            when {
                order.status.contains("selesai", true) -> {
                    tvStatus.setTextColor(Color.parseColor("#065F46"))
                    tvStatus.setBackgroundColor(Color.parseColor("#D1FAE5"))
                }
                order.status.contains("batal", true) || order.status.contains("tolak", true) -> {
                    tvStatus.setTextColor(Color.parseColor("#991B1B"))
                    tvStatus.setBackgroundColor(Color.parseColor("#FEE2E2"))
                }
                order.status.contains("dikirim", true) -> {
                    tvStatus.setTextColor(Color.parseColor("#1D4ED8"))
                    tvStatus.setBackgroundColor(Color.parseColor("#DBEAFE"))
                }
                else -> {
                    tvStatus.setTextColor(Color.parseColor("#E8500A"))
                    tvStatus.setBackgroundColor(Color.parseColor("#FFF3E0"))
                }
            }

            // Action buttons visibility
            val btnCancel = card.findViewById<TextView>(R.id.btnCancelOrder)
            val btnEdit = card.findViewById<TextView>(R.id.btnEditOrder)
            
            // Only active cards get the cancel or confirm action and the chat button; history
            // cards get at most a review button.
            if (isActive) {
                // Here the status must equal the word, ignoring case, not just contain it, so a
                // status like "Sedang Diproses" shows no cancel button.
                if (order.status.equals("Diproses", true)) {
                    btnCancel.visibility = View.VISIBLE
                    btnCancel.text = "Batalkan"
                    btnCancel.setOnClickListener {
                        val reasons = arrayOf("Ingin mengubah pesanan", "Alamat pengiriman salah", "Berubah pikiran", "Lainnya")
                        // Starts at the first reason to match the preselected item 0, so
                        // confirming without tapping a reason records the first one.
                        var selectedReason = reasons[0]
                        
                        AlertDialog.Builder(requireContext())
                            .setTitle("Alasan Pembatalan")
                            .setSingleChoiceItems(reasons, 0) { _, which ->
                                selectedReason = reasons[which]
                            }
                            .setPositiveButton("Batalkan") { _, _ ->
                                // Move the order from active to history as cancelled
                                val active = OrderManager.getActiveOrders()
                                val history = OrderManager.getHistoryOrders()
                                // The order is looked up by id in a freshly read list rather than
                                // taken from the card, so if it has already left the active list
                                // (idx is -1) nothing is moved or saved, but the list is still
                                // reloaded.
                                val idx = active.indexOfFirst { it.id == order.id }
                                if (idx != -1) {
                                    active.removeAt(idx)
                                    // Inserting at 0 puts the newest change at the top of the
                                    // history; copy keeps every other field of the order.
                                    history.add(0, order.copy(status = "Dibatalkan", cancelReason = selectedReason))
                                    // Both lists are saved, since the order now sits in history
                                    // and no longer in active.
                                    OrderManager.saveActiveOrders(active)
                                    OrderManager.saveHistoryOrders(history)
                                    AppToast.info(requireContext(), "Pesanan berhasil dibatalkan")
                                }
                                // Reload orders
                                loadOrders(view, true)
                            }
                            .setNegativeButton("Tutup", null)
                            .show()
                    }
                } else if (order.status.equals("Dikirim", true)) {
                    btnCancel.visibility = View.VISIBLE
                    btnCancel.text = "Selesai"
                    btnCancel.setOnClickListener {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Konfirmasi Pesanan")
                            .setMessage("Apakah Anda yakin makanan telah diterima dengan baik?")
                            .setPositiveButton("Ya, Selesai") { _, _ ->
                                // Move the order from active to history as completed
                                val active = OrderManager.getActiveOrders()
                                val history = OrderManager.getHistoryOrders()
                                // Same id lookup as for cancelling; the review sheet below opens
                                // only if the order was actually found and moved.
                                val idx = active.indexOfFirst { it.id == order.id }
                                if (idx != -1) {
                                    active.removeAt(idx)
                                    // The completed copy is what gets reviewed, so the review sees
                                    // the status "Selesai".
                                    val completedOrder = order.copy(status = "Selesai")
                                    history.add(0, completedOrder)
                                    OrderManager.saveActiveOrders(active)
                                    OrderManager.saveHistoryOrders(history)
                                    // Ask for a review of the completed order
                                    showGoFoodReviewDialog(completedOrder)
                                }
                                // Always reloads the active tab, because the confirm button only
                                // exists on active cards.
                                loadOrders(view, true)
                            }
                            .setNegativeButton("Belum", null)
                            .show()
                    }
                } else {
                    // Any other active status, such as one matching none of the two words above,
                    // offers no action besides chat.
                    btnCancel.visibility = View.GONE
                }
                // Every active card can open the chat, whatever its status.
                btnEdit.visibility = View.VISIBLE
                btnEdit.text = "Chat Admin"
                btnEdit.setOnClickListener {
                    val intent = Intent(requireContext(), OrderChatActivity::class.java)
                    // The chat screen gets the order id and is_admin set to false.
                    intent.putExtra("order_id", order.id)
                    intent.putExtra("is_admin", false)
                    startActivity(intent)
                }
            } else {
                // History cards never offer cancelling or confirming.
                btnCancel.visibility = View.GONE
                
                // Show "Beri Ulasan" if status is Selesai
                if (order.status.equals("Selesai", true)) {
                    btnEdit.visibility = View.VISIBLE
                    btnEdit.text = "Beri Ulasan"
                    btnEdit.setOnClickListener {
                        showGoFoodReviewDialog(order)
                    }
                } else {
                    btnEdit.visibility = View.GONE
                }
            }

            // Animation delay
            slideAnim.startOffset = (index * 80).toLong()
            // Each card's animation waits index times 80 ms; for example the third card (index 2)
            // starts 160 ms after the first.
            card.startAnimation(slideAnim)

            // Click listener triggers BottomSheetDialog
            card.setOnClickListener {
                // Tapping anywhere on a card opens its detail sheet; the buttons above have their
                // own listeners.
                showOrderDetail(order)
            }

            // Cards are added after binding, so each appears already filled in and animating.
            container?.addView(card)
        }
    }

    /**
     * Fills a bottom sheet with the order's id, date, status badge, address, item rows and totals.
     * The badge uses the same colour rules as the card badge.
     */
    private fun showOrderDetail(order: SubmittedOrder) {
        val dialog = BottomSheetDialog(requireContext())
        val v = layoutInflater.inflate(R.layout.dialog_order_detail, null)
        dialog.setContentView(v)

        // Id and date share one view, split by a line break.
        v.findViewById<TextView>(R.id.tvDetailIdDate).text = "${order.id}\n${order.date}"
        
        val tvStatus = v.findViewById<TextView>(R.id.tvDetailStatus)
        tvStatus.text = order.status
        when {
            order.status.contains("selesai", true) -> {
                tvStatus.setTextColor(Color.parseColor("#065F46"))
                tvStatus.setBackgroundColor(Color.parseColor("#D1FAE5"))
            }
            order.status.contains("batal", true) || order.status.contains("tolak", true) -> {
                tvStatus.setTextColor(Color.parseColor("#991B1B"))
                tvStatus.setBackgroundColor(Color.parseColor("#FEE2E2"))
            }
            order.status.contains("dikirim", true) -> {
                tvStatus.setTextColor(Color.parseColor("#1D4ED8"))
                tvStatus.setBackgroundColor(Color.parseColor("#DBEAFE"))
            }
            else -> {
                tvStatus.setTextColor(Color.parseColor("#E8500A"))
                tvStatus.setBackgroundColor(Color.parseColor("#FFF3E0"))
            }
        }

        v.findViewById<TextView>(R.id.tvDetailAddress).text = order.address

        // Itemized list of the order
        val llItems = v.findViewById<LinearLayout>(R.id.llDetailItems)
        // An order with no item list, or an empty one, shows a single row built from its title and
        // subtitle instead of per-item rows.
        if (order.items.isNullOrEmpty()) {
            // Draw single summary TextView row
            val tvLegacy = TextView(requireContext())
            tvLegacy.text = "${order.itemsTitle}\n${order.itemsSubtitle}"
            tvLegacy.textSize = 14f
            tvLegacy.setTextColor(Color.parseColor("#1E293B"))
            llItems.addView(tvLegacy)
        } else {
            order.items.forEach { item ->
                val row = LinearLayout(requireContext())
                row.orientation = LinearLayout.HORIZONTAL
                row.setPadding(0, 8, 0, 8)
                row.gravity = Gravity.CENTER_VERTICAL

                val tvEmoji = TextView(requireContext())
                tvEmoji.text = item.emoji
                tvEmoji.textSize = 20f
                tvEmoji.setPadding(0, 0, 24, 0)

                val tvName = TextView(requireContext())
                tvName.text = "${item.name} x${item.quantity}"
                tvName.textSize = 14f
                tvName.setTextColor(Color.parseColor("#1E293B"))
                // Width 0 with weight 1 lets the name take all the space left, which pushes the
                // price to the right edge.
                val nameParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                tvName.layoutParams = nameParams

                val tvPrice = TextView(requireContext())
                // Each row shows price times quantity; for example 25000 times 3 gives 75000,
                // shown as "Rp 75.000" followed by a space.
                tvPrice.text = "Rp ${String.format("%,d", (item.price * item.quantity)).replace(',', '.')} "
                tvPrice.textSize = 14f
                tvPrice.setTextColor(Color.parseColor("#1E293B"))
                tvPrice.setTypeface(null, Typeface.BOLD)

                row.addView(tvEmoji)
                row.addView(tvName)
                row.addView(tvPrice)
                llItems.addView(row)
            }
        }

        // Financial summary
        v.findViewById<TextView>(R.id.tvDetailSubtotal).text = "Rp ${String.format("%,d", order.totalPrice).replace(',', '.')}"
        // Subtotal and total both show totalPrice, so no fee or discount is added between them.
        v.findViewById<TextView>(R.id.tvDetailTotal).text = "Rp ${String.format("%,d", order.totalPrice).replace(',', '.')}"

        v.findViewById<View>(R.id.btnDetailClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds one review row per item, keeps each row's rating and comment in a map, and on submit
     * sends one request per item. Progress ends only after every request has answered, either way.
     */
    private fun showGoFoodReviewDialog(order: SubmittedOrder) {
        val dialog = BottomSheetDialog(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with no parent; the sheet becomes its parent through setContentView at the end.
        val bsView = inflater.inflate(R.layout.dialog_gofood_review, null)

        val btnClose = bsView.findViewById<View>(R.id.btnGofoodClose)
        val btnSubmit = bsView.findViewById<View>(R.id.btnGofoodSubmit)
        val llItemsContainer = bsView.findViewById<LinearLayout>(R.id.llGofoodItemsContainer)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // Derive list of menu items to rate (fallback to order title if items list null)
        val reviewItems: List<CartItem> = if (order.items != null && order.items.isNotEmpty()) {
            // When the order has no items, a single CartItem built from the order's title and
            // emoji is reviewed instead.
            order.items
        } else {
            listOf(CartItem(order.itemsTitle, order.emoji, 0, 1))
        }

        // Keyed by item name, so two items with the same name share one entry, and the last one
        // edited wins for both.
        val ratingsMap = mutableMapOf<String, Pair<Int, String>>() // itemName to Pair(rating, comment)

        for (item in reviewItems) {
            val itemView = inflater.inflate(R.layout.item_gofood_review_row, llItemsContainer, false)
            val tvEmoji = itemView.findViewById<TextView>(R.id.tvRowEmoji)
            val tvName = itemView.findViewById<TextView>(R.id.tvRowName)
            val etComment = itemView.findViewById<EditText>(R.id.etReviewComment)

            tvEmoji.text = item.emoji
            tvName.text = item.name

            val stars = listOf(
                itemView.findViewById<ImageView>(R.id.ivStar1),
                itemView.findViewById<ImageView>(R.id.ivStar2),
                itemView.findViewById<ImageView>(R.id.ivStar3),
                itemView.findViewById<ImageView>(R.id.ivStar4),
                itemView.findViewById<ImageView>(R.id.ivStar5)
            )

            // Each row has its own currentRating, captured by that row's star and text listeners.
            var currentRating = 5
            // Fills the first rating stars and outlines the rest; for example rating 3 fills
            // indices 0 to 2. It also stores the rating in the map with the comment currently in
            // the box, so changing stars keeps the text.
            fun updateStarsDisplay(rating: Int) {
                currentRating = rating
                for (i in 0..4) {
                    if (i < rating) {
                        stars[i].setImageResource(R.drawable.ic_star_filled)
                    } else {
                        stars[i].setImageResource(R.drawable.ic_star_outline)
                    }
                }
                ratingsMap[item.name] = Pair(currentRating, etComment.text.toString())
            }

            // Default is 5 stars
            updateStarsDisplay(5)

            // Indices are 0-based, so star j sets rating j + 1; tapping the first star gives 1.
            for (j in stars.indices) {
                stars[j].setOnClickListener {
                    updateStarsDisplay(j + 1)
                }
            }

            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A comment edit stores the text together with the row's current rating, so
                    // the two entry points never erase each other.
                    ratingsMap[item.name] = Pair(currentRating, s?.toString() ?: "")
                }
            })

            llItemsContainer.addView(itemView)
        }

        // Each tap sends a fresh round of requests with new counters, so a failed round can be
        // retried from the same sheet.
        btnSubmit.setOnClickListener {
            // Read user details from preferences, with fallbacks
            val context = requireContext()
            val prefs = UserPreferences(context)
            // Empty stored values are replaced with fixed fallbacks, so the requests never carry
            // an empty name or email.
            val uName = prefs.userName.ifEmpty { "Pelanggan Aish" }
            val uEmail = prefs.userEmail.ifEmpty { "user@shop.example" }

            // Show loading progress
            var completed = 0
            var failed = 0
            // The callbacks compare completed against this count to know when the last reply has
            // arrived; Retrofit on Android runs them on the main thread, so the counters are not
            // updated concurrently.
            val total = reviewItems.size

            // The progress dialog is indeterminate and stays up until the last reply comes back.
            val progress = ProgressDialog.show(requireContext(), "Mengirim Ulasan", "Sedang menyimpan rating ke database...", true)
            // Both windows close with the screen, so replies that come later find them closed.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) { progress.dismiss(); dialog.dismiss() }
            })

            for (item in reviewItems) {
                // Each row writes its entry when it is built, so the fallback of 5 stars and no
                // comment is used only for a name with no entry.
                val (ratingVal, commentVal) = ratingsMap[item.name] ?: Pair(5, "")

                // Find the item ID in MenuManager by name, or fallback to 0
                val menuId = MenuManager.items.find { it.name.equals(item.name, true) }?.id ?: 0

                // menuId is 0 when no menu item's name matches, ignoring case; the request is sent
                // anyway.
                RetrofitClient.instance.addReview(menuId, item.name, uName, uEmail, ratingVal, commentVal)
                    .enqueue(object : Callback<ApiResponse> {
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                            // Every response counts toward completion, but it only counts as a
                            // success when it is HTTP-successful and its body status is "success".
                            completed++
                            if (!(response.isSuccessful && response.body()?.status == "success")) failed++
                            if (completed >= total) {
                                // Reached once, on the reply that brings completed up to total.
                                progress.dismiss()
                                if (failed == 0) {
                                    AppToast.success(context, "Terima kasih! Ulasan hidangan berhasil terkirim. ⭐")
                                    // The sheet closes only when no request failed; otherwise it
                                    // stays open with its ratings and comments.
                                    dialog.dismiss()
                                } else AppToast.error(context, "Gagal mengirim ulasan. Coba lagi ya.")
                            }
                        }
                        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                            // A failure counts toward the total just like a success, so the
                            // progress dialog always closes once every request has returned. The
                            // sheet stays open with its ratings, for another try.
                            completed++
                            failed++
                            if (completed >= total) {
                                progress.dismiss()
                                AppToast.error(context, "Gagal mengirim ulasan. Coba lagi ya.")
                            }
                        }
                    })
            }
        }

        // The content is set after all rows and listeners are in place, then the sheet is shown.
        dialog.setContentView(bsView)
        dialog.show()
    }
}
