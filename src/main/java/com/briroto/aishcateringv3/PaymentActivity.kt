/*
 * Runs the checkout screen: it shows the cart lines, lets the user pick a saved or new address, a
 * voucher, delivery or pick-up and a payment method, and then places the order. Each of these
 * choices changes a few shared fields (baseTotal, currentDiscount, currentAddressType, custom
 * coordinates, isPickUp, shippingTotal, isOutOfRangeGlobal). After a change,
 * autoCalculateDeliveryFee or updateTotalDisplay recomputes the shipping fee and the totals on
 * screen. The address and voucher pickers are dialogs built on demand, and vouchers come from a
 * Retrofit call. Confirming re-checks range, payment method and cart, then places the order at
 * once for COD or after a simulated gateway sheet.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.math.cos
import kotlin.math.sin

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentActivity : AppCompatActivity() {
    private lateinit var tvTotal: TextView
    private lateinit var tvSubtotal: TextView
    private lateinit var tvDiscount: TextView
    private lateinit var tvBottomTotal: TextView
    private lateinit var tvUserAddress: TextView
    private lateinit var tvAddressWarning: TextView
    private lateinit var tvShippingMethod: TextView
    private lateinit var tvShippingDesc: TextView
    private lateinit var tvSummaryShipping: TextView

    /**
     * Cart subtotal in rupiah, read once from the "total_price" extra (0 if absent); shipping and
     * discounts are applied on top of it, never stored into it.
     */
    private var baseTotal = 0
    /**
     * Rupiah amount of the applied voucher, 0 when none; only the voucher dialog's confirm button
     * changes it.
     */
    private var currentDiscount = 0
    /**
     * One of "home", "office", "pontianak" or "custom"; autoCalculateDeliveryFee maps it to a
     * distance, so any other value falls to its 6 km default.
     */
    private var currentAddressType = "home"
    /**
     * Coordinates of the chosen or newly added address; the fee calculation treats 0.0 in either
     * one as having no coordinates.
     */
    private var customLatitude: Double = 0.0
    private var customLongitude: Double = 0.0
    /**
     * Fields of the last address returned from the add-address screen, set together in
     * onActivityResult.
     */
    private var customName: String = ""
    private var customPhone: String = ""
    private var customAddress: String = ""
    private var customCity: String = ""

    /**
     * Recomputes every total on screen from baseTotal, shippingTotal, currentDiscount and the
     * member flag; callers must update those fields first, because nothing here is cached.
     */
    private fun updateTotalDisplay() {
        val prefs = UserPreferences(this)
        // Member discount is 10% of the subtotal only, truncated: a baseTotal of 155555 gives
        // 15555.5, shown as 15555.
        val memberDisc = if (prefs.isMember) (baseTotal * 0.10).toInt() else 0
        val totalDisc = currentDiscount + memberDisc
        // For example, a baseTotal of 150000, member discount 15000, voucher 20000 and shipping
        // 7000 give 150000 + 7000 − 35000 = 122000.
        val finalVal = baseTotal + shippingTotal - totalDisc
        // "%,d" groups the thousands and the replace turns the comma into a dot, so 122000 prints
        // as "Rp 122.000"; the same formatting is repeated for each amount below.
        val formattedTotal = "Rp " + String.format("%,d", finalVal).replace(',', '.')
        tvTotal.text = formattedTotal
        tvSubtotal.text = "Rp " + String.format("%,d", baseTotal).replace(',', '.')
        // The discount line is green with a member label for members and red otherwise; for
        // members it shows the combined voucher plus member amount.
        if (prefs.isMember) {
            tvDiscount.text = "-Rp " + String.format("%,d", totalDisc).replace(',', '.') + " (Member 10%)"
            tvDiscount.setTextColor(Color.parseColor("#10B981"))
        } else {
            tvDiscount.text = "-Rp " + String.format("%,d", totalDisc).replace(',', '.')
            tvDiscount.setTextColor(Color.parseColor("#EF4444"))
        }
        tvSummaryShipping.text = "Rp " + String.format("%,d", shippingTotal).replace(',', '.')
        tvBottomTotal.text = formattedTotal
    }

    /**
     * Wires up every control once. The fee is first computed after the views, the extras and the
     * summary are in place, because autoCalculateDeliveryFee reads tvUserAddress and writes
     * several bound TextViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_payment)
        // With edge-to-edge on, the root view is padded by the system bar insets so that content
        // does not sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.payment)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Bind core views
        tvTotal = findViewById(R.id.tvPaymentTotal)
        tvSubtotal = findViewById(R.id.tvSubtotal)
        tvDiscount = findViewById(R.id.tvDiscount)
        tvBottomTotal = findViewById(R.id.tvBottomTotal)
        val tvVoucherSelected: TextView = findViewById(R.id.tvVoucherSelected)
        tvUserAddress = findViewById(R.id.tvUserAddress)
        tvAddressWarning = findViewById(R.id.tvAddressWarning)
        tvShippingMethod = findViewById(R.id.tvShippingMethod)
        tvShippingDesc = findViewById(R.id.tvShippingDesc)
        val btnConfirm: CardView = findViewById(R.id.btnConfirmPayment)
        val llOrderSummaryList: LinearLayout = findViewById(R.id.llOrderSummaryList)
        
        // The safe call skips the listener if this help icon is absent from the layout; the extra
        // tells the help screen which topic to open.
        findViewById<ImageView>(R.id.btnHelpCheckout)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "payment")
            startActivity(intent)
        }

        // Must be read before the first autoCalculateDeliveryFee call, since that ends in
        // updateTotalDisplay, which uses baseTotal.
        baseTotal = intent.getIntExtra("total_price", 0)

        // Bind summary dynamic shipping text view
        tvSummaryShipping = findViewById(R.id.tvSummaryShipping)

        // Back
        findViewById<View>(R.id.btnBackPayment).setOnClickListener { finish() }

        // ── Address Selector Hub Launcher ──
        findViewById<View>(R.id.llAddressSelector).setOnClickListener {
            // Builds a new address picker on each tap, so the list always reflects
            // AddressManager's current entries.
            val dialogView = layoutInflater.inflate(R.layout.dialog_select_address, null)
            val dialog = android.app.AlertDialog.Builder(this).setView(dialogView).create()
            dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

            val llAddrListContainer = dialogView.findViewById<LinearLayout>(R.id.llAddrListContainer)
            // Clears the container so the rows built below are its only children.
            llAddrListContainer.removeAllViews()

            val savedAddresses = AddressManager.getAddresses(this)
            val addressRadioButtons = mutableListOf<RadioButton>()
            var selectedIndex = -1

            // Determine initial selection
            val currentlyShownText = tvUserAddress.text.toString().trim()
            // Finds which saved address is the one on screen by rebuilding its display string in
            // the same format used when an address is chosen; if several match, the last one wins.
            for (i in savedAddresses.indices) {
                val a = savedAddresses[i]
                val concatenated = "${a.name} | (+62) ${a.phone}\n${a.address}, ${a.city}"
                if (currentlyShownText.equals(concatenated.trim(), ignoreCase = true)) {
                    selectedIndex = i
                }
            }
            // Falls back to the first row when nothing matches; with no saved addresses, index 0
            // is out of range and the select button just closes the dialog.
            if (selectedIndex == -1) {
                selectedIndex = 0
            }

            // One inflated row per saved address; each row's radio button goes into
            // addressRadioButtons so a tap can uncheck the others.
            for (i in savedAddresses.indices) {
                val addr = savedAddresses[i]
                val itemView = layoutInflater.inflate(R.layout.item_select_address, null)
                
                val llAddrItemContainer = itemView.findViewById<View>(R.id.llAddrItemContainer)
                val flAddrBadge = itemView.findViewById<View>(R.id.flAddrBadge)
                val tvAddrBadgeEmoji = itemView.findViewById<TextView>(R.id.tvAddrBadgeEmoji)
                val tvAddrTitle = itemView.findViewById<TextView>(R.id.tvAddrTitle)
                val tvAddrDesc = itemView.findViewById<TextView>(R.id.tvAddrDesc)
                val rbAddrSelect = itemView.findViewById<RadioButton>(R.id.rbAddrSelect)

                rbAddrSelect.visibility = View.VISIBLE
                tvAddrTitle.text = "${addr.name} | (+62) ${addr.phone}"
                tvAddrDesc.text = "${addr.address}, ${addr.city}"
                
                // Stylize based on type
                when {
                    // Branches are tested in order and the first match wins, so a name with
                    // "rumah" gets the home badge even if the city contains "pontianak"; the
                    // select handler uses the same order to pick currentAddressType, so keep the
                    // two in step.
                    addr.name.lowercase().contains("rumah") || addr.address.lowercase().contains("raya singkawang") -> {
                        tvAddrBadgeEmoji.text = "🏠"
                        flAddrBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF0EA"))
                    }
                    addr.name.lowercase().contains("kantor") -> {
                        tvAddrBadgeEmoji.text = "🏢"
                        flAddrBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E0F2FE"))
                    }
                    addr.city.lowercase().contains("pontianak") -> {
                        tvAddrBadgeEmoji.text = "⚠️"
                        flAddrBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEE2E2"))
                        tvAddrDesc.setTextColor(Color.parseColor("#EF4444"))
                    }
                    else -> {
                        tvAddrBadgeEmoji.text = "📍"
                        flAddrBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EFF6FF"))
                    }
                }

                // Only the row at selectedIndex starts checked.
                rbAddrSelect.isChecked = (i == selectedIndex)
                addressRadioButtons.add(rbAddrSelect)

                // The radio buttons are not in a RadioGroup, so the row tap itself keeps only one
                // checked; it also updates the selectedIndex variable that the select button reads
                // later.
                llAddrItemContainer.setOnClickListener {
                    selectedIndex = i
                    for (k in addressRadioButtons.indices) {
                        addressRadioButtons[k].isChecked = (k == i)
                    }
                }

                llAddrListContainer.addView(itemView)
            }

            // Add button click
            val btnAddAddress = dialogView.findViewById<View>(R.id.btnAddAddress)
            // Request code 1001 is the one onActivityResult handles; the picker is closed because
            // the returned address is applied there, not in this dialog.
            btnAddAddress.setOnClickListener {
                val intent = Intent(this, AddAddressActivity::class.java)
                startActivityForResult(intent, 1001)
                dialog.dismiss()
            }

            // Select & Save Checkout Address click
            val btnSelectAddress = dialogView.findViewById<Button>(R.id.btnSelectAddress)
            btnSelectAddress.setOnClickListener {
                // The guard covers an empty address list, where the fallback index 0 does not
                // exist.
                if (selectedIndex in savedAddresses.indices) {
                    val sel = savedAddresses[selectedIndex]
                    customLatitude = sel.latitude
                    customLongitude = sel.longitude
                    // Uses the same format that the matching loop above rebuilds, so reopening the
                    // picker finds this row again.
                    tvUserAddress.text = "${sel.name} | (+62) ${sel.phone}\n${sel.address}, ${sel.city}"

                    // Update warnings dynamically based on city/address
                    if (sel.city.lowercase().contains("singkawang") || sel.address.lowercase().contains("singkawang")) {
                        // An address counts as in range when its city or street text contains
                        // "singkawang", case-insensitively.
                        tvAddressWarning.visibility = View.GONE
                        isOutOfRangeGlobal = false
                    } else {
                        tvAddressWarning.text = "* Alamat di luar jangkauan (Hanya Kota Singkawang)"
                        tvAddressWarning.visibility = View.VISIBLE
                        isOutOfRangeGlobal = true
                    }

                    // Auto-select delivery fee type
                    currentAddressType = when {
                        sel.name.lowercase().contains("rumah") || sel.address.lowercase().contains("raya singkawang") -> "home"
                        sel.name.lowercase().contains("kantor") -> "office"
                        sel.city.lowercase().contains("pontianak") -> "pontianak"
                        else -> "custom"
                    }
                    // Runs last because it reads the new tvUserAddress text and
                    // currentAddressType; it also re-derives the range flag and warning from that
                    // text.
                    autoCalculateDeliveryFee()
                }
                dialog.dismiss()
            }

            dialog.show()
        }

        // ── Voucher Selector ──
        findViewById<View>(R.id.llVoucherSelector).setOnClickListener {
            // The voucher picker opens right away with a loading label, and the network result
            // then replaces the RadioGroup's contents.
            val dialogView = layoutInflater.inflate(R.layout.dialog_select_voucher, null)
            val rgVouchers = dialogView.findViewById<RadioGroup>(R.id.rgVouchers)
            val btnSelect = dialogView.findViewById<Button>(R.id.btnSelectVoucher)
            
            rgVouchers.removeAllViews()
            
            // Show loading UI initially
            val tvLoading = TextView(this).apply {
                text = "Memuat voucher aktif... ⌛"
                setTextColor(Color.GRAY)
                setPadding(20, 20, 20, 20)
                textSize = 14f
            }
            rgVouchers.addView(tvLoading)
            
            val dialog = android.app.AlertDialog.Builder(this)
                .setView(dialogView)
                .create()
            dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            // Shown before the request, so onResponse and onFailure change views that are already
            // visible.
            dialog.show()
            
            // Fetch active vouchers from backend
            RetrofitClient.instance.getActiveVouchers().enqueue(object : Callback<VoucherListResponse> {
                // Retrofit delivers enqueue callbacks on the Android main thread, so these views
                // can be changed directly.
                override fun onResponse(call: Call<VoucherListResponse>, response: Response<VoucherListResponse>) {
                    rgVouchers.removeAllViews()
                    // A successful response with a non-null body is needed before the voucher list
                    // is read; anything else shows the generic error label.
                    if (response.isSuccessful && response.body() != null) {
                        val vouchers = response.body()!!.vouchers
                        if (vouchers.isEmpty()) {
                            val tvEmpty = TextView(this@PaymentActivity).apply {
                                text = "Belum ada voucher aktif hari ini 📭"
                                setTextColor(Color.GRAY)
                                setPadding(20, 20, 20, 20)
                                textSize = 14f
                            }
                            rgVouchers.addView(tvEmpty)
                            // With no vouchers, the select button is disabled and no click
                            // listener is attached.
                            btnSelect.isEnabled = false
                        } else {
                            btnSelect.isEnabled = true
                            for (i in vouchers.indices) {
                                val v = vouchers[i]
                                val itemView = layoutInflater.inflate(R.layout.item_dynamic_voucher, rgVouchers, false)
                                val rb = itemView.findViewById<RadioButton>(R.id.rbVoucherDynamic)
                                val tvTitle = itemView.findViewById<TextView>(R.id.tvVoucherTitleDynamic)
                                val tvDesc = itemView.findViewById<TextView>(R.id.tvVoucherDescDynamic)
                                
                                // Radio IDs are the list index plus 1000, so the confirm handler
                                // can map checkedRadioButtonId back to a voucher: ID 1002 is index
                                // 2.
                                rb.id = i + 1000
                                tvTitle.text = v.title
                                tvDesc.text = String.format("Min. Belanja: Rp %,d | Kode: %s", v.minSpend, v.voucherCode)
                                
                                // Pre-check if it matches current selected discount
                                if (currentDiscount == v.discountValue) {
                                    // Reopening the picker re-checks any voucher whose discount
                                    // equals the one already applied; matching is by amount, not
                                    // by code.
                                    rb.isChecked = true
                                    rgVouchers.check(rb.id)
                                }
                                
                                // Tapping anywhere on the row selects its radio button through the
                                // group.
                                itemView.setOnClickListener { rgVouchers.check(rb.id) }
                                rgVouchers.addView(itemView)
                                
                                // Add a neat light grey divider if not the last one
                                if (i < vouchers.size - 1) {
                                    // Dividers are plain Views added to the RadioGroup between
                                    // items, so there is none after the last one.
                                    val divider = View(this@PaymentActivity).apply {
                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            1
                                        ).apply {
                                            setMargins(0, 8, 0, 8)
                                        }
                                        setBackgroundColor(Color.parseColor("#E2E8F0"))
                                    }
                                    rgVouchers.addView(divider)
                                }
                            }
                            
                            // Confirm apply voucher
                            btnSelect.setOnClickListener {
                                // With nothing checked the group returns -1, so the index becomes
                                // -1001, fails the range test and shows the info toast.
                                val id = rgVouchers.checkedRadioButtonId
                                val index = id - 1000
                                if (index in vouchers.indices) {
                                    val selected = vouchers[index]
                                    // The minimum spend is checked against baseTotal alone: a
                                    // minSpend of 100000 with a subtotal of 90000 shows a warning
                                    // and leaves the dialog open.
                                    if (baseTotal >= selected.minSpend) {
                                        currentDiscount = selected.discountValue
                                        tvVoucherSelected.text = String.format("Potongan Rp %,d >", selected.discountValue)
                                        tvVoucherSelected.setTextColor(resources.getColor(R.color.primary, null))
                                        // Totals are refreshed here; the shipping fee does not
                                        // depend on the voucher, so no fee recalculation is
                                        // needed.
                                        updateTotalDisplay()
                                        dialog.dismiss()
                                    } else {
                                        AppToast.warning(this@PaymentActivity, String.format("Minimal belanja Rp %,d untuk voucher ini", selected.minSpend))
                                    }
                                } else {
                                    AppToast.info(this@PaymentActivity, "Silakan pilih salah satu voucher")
                                }
                            }
                        }
                    } else {
                        // A non-2xx status or an empty body ends here with a red message.
                        val tvError = TextView(this@PaymentActivity).apply {
                            text = "Gagal memuat voucher ⚠️"
                            setTextColor(Color.RED)
                        }
                        rgVouchers.addView(tvError)
                    }
                }
                
                // Network or parsing failures replace the loading label with the exception
                // message.
                override fun onFailure(call: Call<VoucherListResponse>, t: Throwable) {
                    rgVouchers.removeAllViews()
                    val tvError = TextView(this@PaymentActivity).apply {
                        text = "Koneksi bermasalah: ${t.message}"
                        setTextColor(Color.RED)
                    }
                    rgVouchers.addView(tvError)
                }
            })
        }

        // ── Inflate Order Summary list items ──
        llOrderSummaryList.removeAllViews()
        // Builds one row per cart line: quantity badge, a name that takes the remaining width, and
        // the line cost aligned to the end.
        for (item in CartManager.items) {
            val itemRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = android.view.Gravity.CENTER_VERTICAL
                setPadding(0, 10, 0, 10)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Quantity badge with rounded background
            val tvQtyBadge = TextView(this).apply {
                // Shown as, for example, "3x".
                text = "${item.quantity}x"
                setTextColor(Color.parseColor("#FF6B35"))
                textSize = 12.5f
                setTypeface(null, android.graphics.Typeface.BOLD)
                // Values are written in dp and multiplied by screen density; at density 2.0, 10 dp
                // becomes 20 px.
                setPadding((10 * resources.displayMetrics.density).toInt(), 
                           (3 * resources.displayMetrics.density).toInt(), 
                           (10 * resources.displayMetrics.density).toInt(), 
                           (3 * resources.displayMetrics.density).toInt())

                val shapeDrawable = android.graphics.drawable.GradientDrawable().apply {
                    setColor(Color.parseColor("#FFF3EE")) // Beautiful peachy background
                    cornerRadius = 16f * resources.displayMetrics.density
                }
                background = shapeDrawable
            }

            // Name Text View
            val tvName = TextView(this).apply {
                text = item.name
                setTextColor(Color.parseColor("#1E293B")) // Slate dark
                textSize = 13.5f
                setTypeface(null, android.graphics.Typeface.BOLD)
                // A width of 0 with weight 1 lets the name take all the space the badge and cost
                // leave, pushing the cost to the right edge.
                val params = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f
                )
                params.marginStart = (12 * resources.displayMetrics.density).toInt()
                params.marginEnd = (12 * resources.displayMetrics.density).toInt()
                layoutParams = params
            }

            // Cost Text View
            val costVal = item.price * item.quantity
            // Line cost is price × quantity; for example 25000 × 3 = 75000, shown as "Rp 75.000".
            val costFormatted = "Rp " + String.format("%,d", costVal).replace(',', '.')
            val tvSubtotal = TextView(this).apply {
                text = costFormatted
                setTextColor(Color.parseColor("#475569")) // Slate lighter
                textSize = 13.5f
                setTypeface(null, android.graphics.Typeface.BOLD)
                gravity = android.view.Gravity.END
            }

            itemRow.addView(tvQtyBadge)
            itemRow.addView(tvName)
            itemRow.addView(tvSubtotal)
            llOrderSummaryList.addView(itemRow)
        }

        // ── Toggle between delivery and pick-up ──
        findViewById<View>(R.id.llShippingSelector).setOnClickListener {
            // Each tap flips between delivery and pick-up, and the fee, range warning and totals
            // are recomputed at once.
            isPickUp = !isPickUp
            autoCalculateDeliveryFee()
        }

        // Realtime calculate initial delivery fee
        autoCalculateDeliveryFee()

        // Payment methods selections
        val rbPayBank = findViewById<RadioButton>(R.id.rbPayBank)
        // Two options handled by hand, outside any RadioGroup.
        val rbPayCod = findViewById<RadioButton>(R.id.rbPayCod)

        // Both options are cleared before one is checked, so exactly one stays selected.
        findViewById<View>(R.id.llPayBank).setOnClickListener {
            unselectPayment(rbPayBank, rbPayCod)
            rbPayBank.isChecked = true
        }
        findViewById<View>(R.id.llPayCod).setOnClickListener {
            unselectPayment(rbPayBank, rbPayCod)
            rbPayCod.isChecked = true
        }

        // ── Confirm and Checkout ──
        btnConfirm.setOnClickListener {
            // Checks run in order: delivery range, then payment method, then an empty cart; an
            // out-of-range address blocks checkout unless pick-up is on.
            if (isOutOfRangeGlobal) {
                AppToast.warning(this, "Pengiriman hanya ke area Singkawang")
                return@setOnClickListener
            }

            // Maps the checked option to the method label; with neither checked, the label stops
            // the checkout below.
            val selectedMethod = when {
                rbPayBank.isChecked -> "Midtrans"
                rbPayCod.isChecked -> "COD"
                else -> "Belum dipilih"
            }

            if (selectedMethod == "Belum dipilih") {
                AppToast.warning(this, "Silakan pilih metode pembayaran!")
                return@setOnClickListener
            }

            // Snapshot of the cart, so clearing the cart later does not change the list passed to
            // placeOrder.
            val cartItemsCopy = CartManager.items.toList()
            val prefs = UserPreferences(this)
            val user = if (prefs.userName.isNotEmpty()) prefs.userName else "Pelanggan"
            // Uses the address shown on screen, falling back to the stored profile address only
            // when the label is empty.
            val selectedAddress = tvUserAddress.text.toString().ifEmpty { prefs.userAddress }

            // An empty cart closes the screen instead of placing an order.
            if (cartItemsCopy.isEmpty()) {
                AppToast.warning(this, "Keranjang Anda kosong!")
                finish()
                return@setOnClickListener
            }

            // Repeats updateTotalDisplay's formula so that the amount charged matches the total
            // shown.
            val memberDisc = if (prefs.isMember) (baseTotal * 0.10).toInt() else 0
            val totalDisc = currentDiscount + memberDisc
            val finalValue = baseTotal + shippingTotal - totalDisc

            if (selectedMethod == "COD") {
                // COD places the order right away, clears the cart and returns RESULT_OK to the
                // caller.
                OrderManager.placeOrder(this, user, cartItemsCopy, finalValue, selectedAddress)
                AppToast.success(this, "Pesanan berhasil via COD! 📦")
                CartManager.clearCart(this)
                setResult(RESULT_OK)
                finish()
            } else {
                // Show premium beautiful Simulated Midtrans Bottom Sheet Modal Checkout UI
                val bottomSheetDialog = BottomSheetDialog(this)
                // The other method opens a simulated payment sheet; nothing is charged, and the
                // order is placed only from its success button.
                val sheetView = layoutInflater.inflate(R.layout.dialog_midtrans_snap, null)
                bottomSheetDialog.setContentView(sheetView)

                // Populating Midtrans check details
                sheetView.findViewById<TextView>(R.id.tvMidtransDescription)?.text = 
                    "Checkout Aish Catering (${cartItemsCopy.size} Menu)"
                sheetView.findViewById<TextView>(R.id.tvMidtransAmount)?.text = 
                    "Rp " + String.format("%,d", finalValue).replace(',', '.')

                val tvOrderTracker = sheetView.findViewById<TextView>(R.id.tvMidtransOrderId)
                // The number is random within 100000..999999, inclusive, and is used only for
                // display in this sheet and the success dialog.
                val orderId = "AISH-ORD-${(100000..999999).random()}"
                tvOrderTracker.text = "Order ID: $orderId"

                val cvMidtransQris = sheetView.findViewById<View>(R.id.cvMidtransQris)
                val llQrisSimulation = sheetView.findViewById<View>(R.id.llQrisSimulation)
                val btnSim = sheetView.findViewById<View>(R.id.btnSimulateMidtransSuccess)

                // Tapping the QRIS card only reveals the simulation section, which holds the
                // success button.
                cvMidtransQris.setOnClickListener {
                    llQrisSimulation.visibility = View.VISIBLE
                }

                // Closes the sheet and places the order before the dialog appears; the cart is
                // kept until the dialog's button is pressed.
                btnSim.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    // Checkout successful!
                    OrderManager.placeOrder(this, user, cartItemsCopy, finalValue, selectedAddress)
                    // Not cancelable, so the user must press the button, which clears the cart,
                    // sets RESULT_OK and finishes.
                    androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("Pembayaran Berhasil! 🎉")
                        .setMessage("Midtrans: Transaksi $orderId sukses.\n\nPembayaran sebesar Rp ${String.format("%,d", finalValue).replace(',', '.')} telah kami terima.\n\nPesanan Anda segera diproses oleh dapur Aish Catering. Terima kasih!")
                        .setPositiveButton("Lihat Pesanan") { _, _ ->
                            CartManager.clearCart(this)
                            setResult(RESULT_OK)
                            finish()
                        }
                        .setCancelable(false)
                        .show()
                }

                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Delivery versus pick-up mode; false means courier delivery.
     */
    private var isPickUp = false
    /**
     * Last computed delivery fee in rupiah, written only by autoCalculateDeliveryFee and read by
     * both total computations.
     */
    private var shippingTotal = 0
    /**
     * Set by the address handlers and autoCalculateDeliveryFee; when true, the confirm button
     * refuses to place an order.
     */
    private var isOutOfRangeGlobal = false

    /**
     * Clears both payment options so the caller can check exactly one.
     */
    private fun unselectPayment(rbPayBank: RadioButton, rbPayCod: RadioButton) {
        rbPayBank.isChecked = false
        rbPayCod.isChecked = false
    }

    /**
     * Handles the address returned from the add-address screen (request 1001): stores it, shows it
     * and recomputes the fee.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            val name = data.getStringExtra("new_name") ?: ""
            val phone = data.getStringExtra("new_phone") ?: ""
            val city = data.getStringExtra("new_city") ?: ""
            val address = data.getStringExtra("new_address") ?: ""
            customLatitude = data.getDoubleExtra("new_latitude", 0.0)
            customLongitude = data.getDoubleExtra("new_longitude", 0.0)
            
            // The display adds "(+62)" in front, so a leading 0 is dropped: "0812" becomes "812".
            val cleanPhone = if (phone.startsWith("0")) phone.substring(1) else phone
            customName = name
            customPhone = cleanPhone
            customCity = city
            customAddress = address
            
            // Save to AddressManager
            AddressManager.addAddress(this, UserAddress(name, cleanPhone, address, city, customLatitude, customLongitude))
            
            // Same display format as the picker, so the matching loop in the address dialog can
            // find this entry later.
            tvUserAddress.text = "$name | (+62) $cleanPhone\n$address, $city"
            
            // Switch fee logic to custom address, or to out-of-range outside Singkawang
            if (city.lowercase().contains("singkawang") || address.lowercase().contains("singkawang")) {
                // A Singkawang address is priced as "custom" from its coordinates; any other
                // address is typed "pontianak", which only blocks delivery.
                tvAddressWarning.visibility = View.GONE
                isOutOfRangeGlobal = false
                currentAddressType = "custom"
            } else {
                tvAddressWarning.text = "* Alamat di luar jangkauan (Hanya Kota Singkawang)"
                tvAddressWarning.visibility = View.VISIBLE
                isOutOfRangeGlobal = true
                currentAddressType = "pontianak"
            }
            // Its own text-based range check runs afterwards and overrides the flag set just above
            // when the two disagree.
            autoCalculateDeliveryFee()
        }
    }

    /**
     * Sets the range flag and the shipping texts, computes shippingTotal, and always ends in
     * updateTotalDisplay. Range comes from the address label text, not from the coordinates.
     */
    private fun autoCalculateDeliveryFee() {
        val cityLower = tvUserAddress.text.toString().lowercase()
        // True for any address text lacking "singkawang", not only for one city.
        val isPontianak = !cityLower.contains("singkawang")

        // Pick-up skips the range check, so any address is accepted when the user collects the
        // order.
        if (!isPickUp && isPontianak) {
            isOutOfRangeGlobal = true
            tvAddressWarning.text = "* Alamat di luar jangkauan (Hanya Kota Singkawang)"
            tvAddressWarning.visibility = View.VISIBLE
        } else {
            isOutOfRangeGlobal = false
            tvAddressWarning.visibility = View.GONE
        }

        // Out-of-range delivery sets the fee to 0 and returns early; checkout is blocked by the
        // flag anyway.
        if (isOutOfRangeGlobal) {
            shippingTotal = 0
            tvShippingMethod.text = "Tidak Didukung"
            tvShippingDesc.text = "Lokasi terlalu jauh (Hanya Area Singkawang)"
            tvShippingDesc.setTextColor(Color.parseColor("#EF4444"))
            updateTotalDisplay()
            return
        }

        // Pick-up always costs 0.
        if (isPickUp) {
            shippingTotal = 0
            tvShippingMethod.text = "Ambil Sendiri"
            tvShippingDesc.text = "Ambil langsung di toko Aish Catering (Rp 0)"
            tvShippingDesc.setTextColor(Color.parseColor("#64748B"))
            updateTotalDisplay()
            return
        }

        // Store lat/lng baseline
        val baseLat = 0.908
        // Origin used for the custom distance; the coordinates are taken as given.
        val baseLng = 108.9882

        // Map current selected address type to a distance in km
        val distance = when (currentAddressType) {
            "home" -> 4 // 4 km
            "office" -> 7 // 7 km
            "pontianak" -> 6 // out of range anyways
            "custom" -> {
                // Rounded to whole km, with at least 1: 0.4 km becomes 1 and 7.6 km becomes 8.
                // Missing coordinates fall back to 6 km.
                if (customLatitude != 0.0 && customLongitude != 0.0) {
                    val d = calculateDistance(baseLat, baseLng, customLatitude, customLongitude)
                    Math.round(d).toInt().coerceAtLeast(1)
                } else {
                    6 // default placeholder
                }
            }
            else -> 6
        }

        // Every fee tier is based on the total quantity across cart lines, not on the number of
        // lines.
        val totalItems = CartManager.items.sumOf { it.quantity }

        // Determine Kendaraan Tujuan
        val isMobil = totalItems > 10
        // More than 10 items switches to the larger vehicle, which has higher rates but more
        // distance included.
        val namaKendaraan = if (isMobil) "Mobil Box" else "Motor"

        // 1. Ongkos Awal (Base Cost)
        val ongkosAwal = if (isMobil) 30000 else 5000

        // 2. Jarak & Kendaraan
        val batasJarakIncluded = if (isMobil) 5 else 3
        // Only the distance beyond the included km is charged: a motorbike (3 km included) at 7 km
        // pays 4 × 2000 = 8000.
        val tarifPerKm = if (isMobil) 5000 else 2000
        val kmKelebihan = if (distance > batasJarakIncluded) distance - batasJarakIncluded else 0
        val biayaKendaraan = kmKelebihan * tarifPerKm

        // 3. Berat Makanan
        val ongkosBeratMakanan = when {
            // 5 or fewer items add nothing, 6–15 add a middle amount and more than 15 add the top
            // amount, each priced by vehicle.
            totalItems <= 5 -> 0
            totalItems in 6..15 -> if (isMobil) 10000 else 5000
            else -> if (isMobil) 25000 else 15000
        }

        // 4. Mode Pelayanan (Siang / Malam)
        val jam = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        // Uses the device's local hour; from 06:00 to 17:59 there is no surcharge, and from 18:00
        // onwards or before 06:00 it adds 5000.
        val biayaWaktu = if (jam in 6..17) 0 else 5000

        // 5. Helper / Tenaga Bantu Outlet (Over 15 items -> + Rp 15.000)
        val helperFee = if (totalItems > 15) 15000 else 0

        // Total Delivery Cost Formula
        shippingTotal = ongkosAwal + biayaKendaraan + ongkosBeratMakanan + biayaWaktu + helperFee

        // Worked example with 12 items at 9 km in the daytime: 30000 + (9−5)×5000 + 10000 + 0 + 0
        // = 60000. With 4 items at the home type's 4 km: 5000 + 2000 = 7000.
        tvShippingMethod.text = "Kurir Aish ($namaKendaraan)"
        val formattedFee = String.format("%,d", shippingTotal).replace(',', '.')
        tvShippingDesc.text = "Jarak: $distance km (Ongkir: Rp $formattedFee)"
        tvShippingDesc.setTextColor(Color.parseColor("#10B981"))
        
        updateTotalDisplay()
    }

    /**
     * Spherical law of cosines: gives the central angle between the two points in degrees, then
     * converts it to kilometres.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist = sin(Math.toRadians(lat1)) * sin(Math.toRadians(lat2)) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * cos(Math.toRadians(theta))
        // acos of the cosine sum gives the angle; values pushed slightly past 1 by rounding would
        // give NaN, and for identical points the result is near 0.
        dist = Math.toDegrees(Math.acos(dist))
        // Each degree of arc is 60 nautical miles, and × 1.1515 turns that into statute miles
        // before the km conversion.
        dist = dist * 60.0 * 1.1515
        // Formula Menentukan Jarak (Kilometer) dalam bentuk mil dikalikan 1.609344
        return (dist * 1.609344)
    }
}
