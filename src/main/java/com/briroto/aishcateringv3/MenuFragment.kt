/*
 * Shows the catering menu as a horizontal list filtered by a category chip and a search box, plus
 * a second horizontal list of up to six available items rated 4.5 or higher, and a bottom cart bar
 * that summarises CartManager. The two filter values live in selectedCategory and searchQuery, and
 * every change to either goes through filterMenu, which re-reads MenuManager.items and pushes the
 * result into the adapter. onResume asks MenuManager to reload and refreshes both lists again in
 * its callback. Tapping an item opens a bottom sheet where a quantity is added to the cart, after
 * which the cart bar is redrawn.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class MenuFragment : Fragment() {

    /**
     * Assigned in onViewCreated; filterMenu uses this, rvMenu and llEmptyState without checks, so
     * it must not run before onViewCreated.
     */
    private lateinit var adapter: MenuAdapter
    private lateinit var rvMenu: RecyclerView
    private lateinit var llEmptyState: View
    private lateinit var rvPopuler: RecyclerView
    private lateinit var populerAdapter: MenuAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_menu, container, false)

    /**
     * "Semua" means no category filter: filterMenu lets every item through and shows the title
     * "Menu Kami".
     */
    private var selectedCategory = "Semua"
    /**
     * An empty query matches every item.
     */
    private var searchQuery = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvMenu = view.findViewById(R.id.rvMenu)
        llEmptyState = view.findViewById(R.id.llEmptyState)

// Init adapter with auto-refresh cart bar on add
        adapter = MenuAdapter(MenuManager.items, {
            // The view passed to onViewCreated is captured here, so the cart bar refresh targets
            // that view.
            updateCartBar(view)
        }) { item -> showMenuDetailSheet(item) }
        rvMenu.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvMenu.adapter = adapter
        rvMenu.setHasFixedSize(false)

        rvPopuler = view.findViewById(R.id.rvPopuler)
        // Same selection as updatePopularList, built from the items known at this moment. Ordering
        // is rating, then review_count, then sold, all descending: two items rated 4.8 with 10 and
        // 5 reviews come out 10 first, and a tie on both goes to the higher sold count.
        populerAdapter = MenuAdapter(
            MenuManager.items
                .filter { it.is_available == 1 && it.rating >= 4.5f }
                .sortedWith(compareByDescending<MenuItem> { it.rating }.thenByDescending { it.review_count }.thenByDescending { it.sold })
                .take(6),
            { updateCartBar(view) }
        ) { item -> showMenuDetailSheet(item) }
        rvPopuler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvPopuler.adapter = populerAdapter
        rvPopuler.setHasFixedSize(false)

        val llHeaderPopuler = view.findViewById<View>(R.id.llHeaderPopuler)
        val tvTogglePopuler = view.findViewById<TextView?>(R.id.tvTogglePopuler)
        // Local toggle state captured by the listener; it starts visible again whenever the view
        // is recreated.
        var isPopulerVisible = true
        llHeaderPopuler?.setOnClickListener {
            isPopulerVisible = !isPopulerVisible
            if (isPopulerVisible) {
                rvPopuler.visibility = View.VISIBLE
                tvTogglePopuler?.text = "Sembunyikan ⌃"
            } else {
                rvPopuler.visibility = View.GONE
                tvTogglePopuler?.text = "Tampilkan ⌄"
            }
        }

        // Each chip maps to the exact string filterMenu compares with item.category, so the text
        // must match the stored category exactly.
        val chips = mapOf(
            view.findViewById<TextView>(R.id.chipAll) to "Semua",
            view.findViewById<TextView>(R.id.chipNasiBox) to "Nasi Box",
            view.findViewById<TextView>(R.id.chipSnack) to "Snack",
            view.findViewById<TextView>(R.id.chipMinuman) to "Minuman",
            view.findViewById<TextView>(R.id.chipPaket) to "Paket Hemat",
            view.findViewById<TextView>(R.id.chipAqiqah) to "Aqiqah",
            view.findViewById<TextView>(R.id.chipPrasmanan) to "Prasmanan",
            view.findViewById<TextView>(R.id.chipTumpeng) to "Tumpeng"
        )

        chips.forEach { (chip, category) ->
            chip.setOnClickListener {
                selectedCategory = category
                updateChipStyles(chips, chip)
                filterMenu()
            }
        }

        // Kategori awal dari arguments
        arguments?.getString("selected_category")?.let { category ->
            selectedCategory = category
            // If the argument names a category with no chip, the filter still applies but no chip
            // is highlighted.
            chips.entries.find { it.value == category }?.key?.let { chip ->
                updateChipStyles(chips, chip)
            }
            filterMenu()
        }

        val etMenuSearch = view.findViewById<EditText>(R.id.etMenuSearch)

        // Kata kunci pencarian awal dari arguments
        arguments?.getString("search_query")?.let { query ->
            etMenuSearch.setText(query)
            // setText above runs before the TextWatcher is attached below, so it does not trigger
            // afterTextChanged; the query is stored and filtered by hand here. Unlike typed text,
            // this value is not trimmed.
            searchQuery = query
            filterMenu()
        }

        etMenuSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Trimming makes a whitespace-only search count as empty, so it matches
                // everything.
                searchQuery = s.toString().trim()
                filterMenu()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etMenuSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // Sembunyikan keyboard saat ditekan search/done
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
                imm?.hideSoftInputFromWindow(etMenuSearch.windowToken, 0)
                // Returning true consumes the search or done action; other actions return false
                // and keep their default handling.
                true
            } else false
        }
    }

    /**
     * The calls after init render whatever MenuManager.items holds right now; the callback repeats
     * them once init reports back.
     */
    override fun onResume() {
        super.onResume()
        // Muat ulang data menu saat MenuFragment ditampilkan
        MenuManager.init(requireContext()) {
            // Guard: fragment mungkin sudah detached saat callback datang
            if (!isAdded) return@init
            filterMenu()
            updatePopularList()
            // The view can already be gone when the callback arrives, in which case the cart bar
            // is skipped.
            view?.let { updateCartBar(it) }
        }
        filterMenu()
        updatePopularList()
    }

    /**
     * Returns early if any core cart-bar view is missing; the header button and badge are
     * optional. Example: lines of qty 2 at 15000 and qty 1 at 5000 give totalItems 3 and
     * totalPrice 35000.
     */
    private fun updateCartBar(view: View) {
        val cartBar        = view.findViewById<androidx.cardview.widget.CardView>(R.id.cartBar) ?: return
        val tvBadge        = view.findViewById<TextView>(R.id.tvCartBadge) ?: return
        val tvCount        = view.findViewById<TextView>(R.id.tvCartItemCount) ?: return
        val tvTotal        = view.findViewById<TextView>(R.id.tvCartTotal) ?: return
        val btnViewCart    = view.findViewById<androidx.cardview.widget.CardView>(R.id.btnViewCart) ?: return
        val btnHeaderCart  = view.findViewById<android.widget.FrameLayout>(R.id.btnHeaderCart)
        val tvHeaderBadge  = view.findViewById<TextView>(R.id.tvHeaderCartBadge)

        val totalItems = CartManager.items.sumOf { it.quantity }
        // Quantity is widened to Long first, so the multiplication and the sum are done in Long.
        val totalPrice = CartManager.items.sumOf { it.quantity.toLong() * it.price }

        // Update header cart badge
        if (totalItems > 0) {
            tvHeaderBadge?.visibility = View.VISIBLE
            // Counts above 9 are capped at "9+", so 10 shows as "9+".
            tvHeaderBadge?.text = if (totalItems > 9) "9+" else totalItems.toString()
        } else {
            tvHeaderBadge?.visibility = View.GONE
        }

        // Header cart tapable → buka CartActivity
        btnHeaderCart?.setOnClickListener {
            startActivity(android.content.Intent(requireContext(), CartActivity::class.java))
        }

        // When the cart is empty, the bar slides down and fades out only if it is showing, and it
        // becomes GONE when the animation ends. The header badge has already been updated before
        // this return.
        if (totalItems == 0) {
            if (cartBar.visibility == View.VISIBLE) {
                cartBar.animate().translationY(200f).alpha(0f).setDuration(250)
                    .withEndAction { cartBar.visibility = View.GONE }.start()
            }
            return
        }

        tvBadge.text = if (totalItems > 9) "9+" else "$totalItems"
        tvCount.text = "$totalItems item di keranjang"
        // "%,d" groups digits using the default locale, and commas become dots: 35000 gives
        // "35,000" and then "Rp 35.000" in a comma-grouping locale.
        tvTotal.text = "Rp ${String.format("%,d", totalPrice).replace(',', '.')}"

        // Slides in from 200 px below only when it was hidden, so later updates while it is shown
        // change only the texts.
        if (cartBar.visibility != View.VISIBLE) {
            cartBar.translationY = 200f; cartBar.alpha = 0f
            cartBar.visibility = View.VISIBLE
            cartBar.animate().translationY(0f).alpha(1f).setDuration(300).start()
        }

        // Cart bar bawah → buka CartActivity
        btnViewCart.setOnClickListener {
            startActivity(android.content.Intent(requireContext(), CartActivity::class.java))
        }
    }

    /**
     * Builds a new bottom sheet for every tap, filled from this item's fields.
     */
    private fun showMenuDetailSheet(item: MenuItem) {
        val ctx    = requireContext()
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(ctx)
        val view   = android.view.LayoutInflater.from(ctx)
            .inflate(R.layout.bottom_sheet_menu_detail, null)

        // Warna gradient per kategori
        val categoryGradients = mapOf(
            "Nasi Box"    to intArrayOf(0xFFE8500A.toInt(), 0xFFFF8C42.toInt()),
            "Snack"        to intArrayOf(0xFF7C3AED.toInt(), 0xFFA78BFA.toInt()),
            "Minuman"      to intArrayOf(0xFF0891B2.toInt(), 0xFF22D3EE.toInt()),
            "Paket Hemat" to intArrayOf(0xFF059669.toInt(), 0xFF34D399.toInt()),
            "Aqiqah"       to intArrayOf(0xFFBE185D.toInt(), 0xFFF472B6.toInt()),
            "Prasmanan"   to intArrayOf(0xFFD97706.toInt(), 0xFFFBBF24.toInt()),
            "Tumpeng"      to intArrayOf(0xFFDC2626.toInt(), 0xFFFB923C.toInt())
        )
        // Categories not in the map fall back to a default orange gradient.
        val colors = categoryGradients[item.category] ?: intArrayOf(0xFFFF6B35.toInt(), 0xFFFF8C42.toInt())

        val bsBg = view.findViewById<View>(R.id.bsBgView)
        bsBg.background = android.graphics.drawable.GradientDrawable(
            android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
            colors
        )

        val bsEmoji = view.findViewById<TextView>(R.id.bsEmoji)
        val ivDetailPhoto = view.findViewById<android.widget.ImageView>(R.id.ivDetailPhoto)

        // A null or empty image_url shows the emoji instead of a photo.
        if (!item.image_url.isNullOrEmpty()) {
            // Tampilkan foto admin, sembunyikan emoji
            ivDetailPhoto?.visibility = View.VISIBLE
            bsEmoji?.visibility = View.GONE
            // image_url is appended directly to BASE_URL, so it is expected to be a path relative
            // to that base.
            val fullUrl = "${RetrofitClient.BASE_URL}${item.image_url}"
            Glide.with(ctx).load(fullUrl).into(ivDetailPhoto!!)
        } else {
            // Tampilkan emoji, sembunyikan foto placeholder
            ivDetailPhoto?.visibility = View.GONE
            bsEmoji?.visibility = View.VISIBLE
            bsEmoji?.text = item.emoji
        }
        view.findViewById<TextView>(R.id.bsCategory).text = item.category
        view.findViewById<TextView>(R.id.bsName).text     = item.name

        val tvBsRating = view.findViewById<TextView>(R.id.bsRating)
        val tvBsSold   = view.findViewById<TextView>(R.id.bsSold)
        // Tampilkan rating dan jumlah ulasan
        tvBsRating.text = "⭐ ${item.rating}"
        tvBsSold.text   = "${item.review_count} ulasan"
        // Buka dialog ulasan
        (tvBsRating.parent as? View)?.setOnClickListener {
            ReviewDialogManager.showReviewsDialog(ctx, item.id, item.name, item.rating)
        }
        tvBsSold.setOnClickListener {
            ReviewDialogManager.showReviewsDialog(ctx, item.id, item.name, item.rating)
        }

        view.findViewById<TextView>(R.id.bsPrice).text =
            "Rp ${String.format("%,d", item.price).replace(',', '.')}"

        view.findViewById<TextView>(R.id.bsDescription).text =
            item.description.ifEmpty { "Tidak ada deskripsi." }

        val isAvailable = item.is_available == 1
        // The best-seller badge depends only on sold reaching 100, not on availability.
        view.findViewById<TextView>(R.id.bsBadge).visibility =
            if (item.sold >= 100) View.VISIBLE else View.GONE

        val btnAddCart = view.findViewById<androidx.cardview.widget.CardView>(R.id.bsBtnAddCart)
        val tvBtnLabel = view.findViewById<TextView>(R.id.tvBsBtnLabel)

        // Unavailable items get a grey, disabled add button labelled as out of stock.
        if (!isAvailable) {
            btnAddCart.setCardBackgroundColor(android.graphics.Color.parseColor("#94A3B8"))
            tvBtnLabel.text = "Stok Habis"
            btnAddCart.isEnabled = false
        }

        // Quantity is local to this sheet and starts at 1; minus never goes below 1, and plus has
        // no upper limit.
        var qty = 1
        val tvQty = view.findViewById<TextView>(R.id.bsQty)
        view.findViewById<ImageView>(R.id.bsBtnMinus).setOnClickListener {
            if (qty > 1) { qty--; tvQty.text = qty.toString() }
        }
        view.findViewById<ImageView>(R.id.bsBtnPlus).setOnClickListener {
            qty++; tvQty.text = qty.toString()
        }

        view.findViewById<androidx.cardview.widget.CardView>(R.id.bsBtnAddCart).setOnClickListener {
            // addToCart is called once per unit, so a quantity of 3 makes three calls.
            repeat(qty) { CartManager.addToCart(ctx, item.name, item.emoji, item.price) }
            // Uses the fragment's own view, not the sheet's view shadowed by the local name, so
            // the bar under the sheet updates.
            this@MenuFragment.view?.let { updateCartBar(it) }
            AppToast.success(ctx, "${item.emoji} ${item.name} x$qty ditambahkan!")
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Gives the selected chip the primary style and resets every other chip, so only one chip
     * looks active.
     */
    private fun updateChipStyles(chips: Map<TextView, String>, selected: TextView) {
        chips.forEach { (chip, _) ->
            if (chip == selected) {
                chip.setBackgroundResource(R.drawable.btn_primary_bg)
                chip.setTextColor(resources.getColor(R.color.white, null))
            } else {
                chip.setBackgroundResource(R.drawable.chip_bg)
                chip.setTextColor(resources.getColor(R.color.badge_text, null))
            }
        }
    }

    private fun filterMenu() {
        view?.findViewById<TextView>(R.id.tvMenuTitle)?.text =
            if (selectedCategory == "Semua") "Menu Kami" else selectedCategory
        // A fresh horizontal layout manager is installed on every filter pass.
        rvMenu.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val filtered = MenuManager.items.filter {
            val matchCat    = selectedCategory == "Semua" || it.category == selectedCategory
            // The query matches name, category or description without regard to case, so "nasi"
            // finds items in "Nasi Box".
            val matchSearch = searchQuery.isEmpty() ||
                    it.name.contains(searchQuery, ignoreCase = true) ||
                    it.category.contains(searchQuery, ignoreCase = true) ||
                    it.description.contains(searchQuery, ignoreCase = true)
            matchCat && matchSearch
        }

        // An empty result hides the list and shows the empty-state view instead.
        if (filtered.isEmpty()) {
            rvMenu.visibility       = View.GONE
            llEmptyState.visibility = View.VISIBLE
        } else {
            rvMenu.visibility       = View.VISIBLE
            llEmptyState.visibility = View.GONE
        }
        // The adapter is updated even when the result is empty, so it never keeps stale rows.
        adapter.updateList(filtered)
    }

    private fun updatePopularList() {
        // Returns silently if called before onViewCreated has created the popular adapter.
        if (!::populerAdapter.isInitialized) return
        val top6 = MenuManager.items
            .filter { it.is_available == 1 && it.rating >= 4.5f }
            .sortedWith(compareByDescending<MenuItem> { it.rating }.thenByDescending { it.review_count }.thenByDescending { it.sold })
            .take(6)
        populerAdapter.updateList(top6)
    }
}
