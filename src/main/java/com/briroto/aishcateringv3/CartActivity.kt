/*
 * Shows the saved cart as a list of rows, a summary of item count and total price, and an order
 * button. onCreate loads the cart through CartManager.init and then builds the rows with
 * refreshViews, which reads CartManager.items directly. Each row's minus, plus and delete buttons
 * change the cart through CartManager and then call refreshViews again, so the screen always
 * redraws from the cart's current state. The order button sends the total to PaymentActivity with
 * request code 123, and onActivityResult closes this screen when that payment returns RESULT_OK.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide

class CartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_cart)
        // Pads the root view by the system bar insets so that, after enableEdgeToEdge, the content
        // does not sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cart)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must run before refreshViews so the cart saved in SharedPreferences is shown; if nothing
        // was saved, the in-memory cart is left as it was.
        CartManager.init(this)

        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        
        // The safe call skips the listener when the layout has no view with this id.
        findViewById<View>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "cart")
            startActivity(intent)
        }

        val llCartItems  = findViewById<LinearLayout>(R.id.llCartItems)
        val tvTotalPrice = findViewById<TextView>(R.id.tvTotalPrice)
        val tvTotalItemsTop = findViewById<TextView>(R.id.tvTotalItemsTop)
        val tvTotalItems = findViewById<TextView>(R.id.tvTotalItems)
        val btnOrder     = findViewById<CardView>(R.id.btnOrder)

        // A local function so that the row listeners below can capture the views above and call it
        // again after each change.
        fun refreshViews() {
            // Every call rebuilds the whole list from scratch, so removing the old rows first
            // prevents duplicates.
            llCartItems.removeAllViews()

            if (CartManager.items.isEmpty()) {
                llCartItems.addView(TextView(this).apply {
                    text = "Keranjang Anda kosong."; textSize = 16f
                    gravity = Gravity.CENTER; setPadding(0, 120, 0, 0)
                })
            } else {
                CartManager.items.toList().forEach { item ->
                    val view = layoutInflater.inflate(R.layout.item_cart_shopee, llCartItems, false)

                    val tvEmoji = view.findViewById<TextView>(R.id.tvCartEmoji)
                    val ivPhoto = view.findViewById<android.widget.ImageView>(R.id.ivCartPhoto)
                    
                    // Cari gambar dari MenuManager berdasarkan nama
                    val originalMenu = MenuManager.items.firstOrNull { it.name.equals(item.name, ignoreCase = true) }
                    // A photo is used only when a MenuManager item with the same name, ignoring
                    // case, has a non-empty image_url; otherwise the row falls back to the cart
                    // item's emoji.
                    if (originalMenu != null && !originalMenu.image_url.isNullOrEmpty()) {
                        ivPhoto.visibility = View.VISIBLE
                        tvEmoji.visibility = View.GONE
                        val fullImageUrl = RetrofitClient.BASE_URL + originalMenu.image_url
                        Glide.with(this).load(fullImageUrl).into(ivPhoto)
                    } else {
                        ivPhoto.visibility = View.GONE
                        tvEmoji.visibility = View.VISIBLE
                        tvEmoji.text = item.emoji
                    }
                    view.findViewById<TextView>(R.id.tvCartName).text = item.name

                    // Format harga dengan titik ribuan
                    val formattedPrice = String.format("%,d", item.price).replace(',', '.')
                    // With a comma as the grouping separator, 25000 becomes "25,000" and then "Rp
                    // 25.000".
                    view.findViewById<TextView>(R.id.tvCartPrice).text = "Rp $formattedPrice"

                    // Qty display
                    view.findViewById<TextView>(R.id.tvQuantity).text = item.quantity.toString()

                    // Tombol kurang (−)
                    view.findViewById<View>(R.id.btnMinus).setOnClickListener {
                        // At quantity 1 this passes 0, and updateQuantity treats 0 as removing the
                        // item.
                        CartManager.updateQuantity(this, item, item.quantity - 1)
                        refreshViews()
                    }
                    // Tombol tambah (+)
                    view.findViewById<View>(R.id.btnPlus).setOnClickListener {
                        CartManager.updateQuantity(this, item, item.quantity + 1)
                        refreshViews()
                    }
                    // Tombol hapus
                    view.findViewById<View>(R.id.btnDelete).setOnClickListener {
                        CartManager.removeItem(this, item)
                        refreshViews()
                    }

                    llCartItems.addView(view)
                }
            }

            // Update ringkasan
            val totalQty = CartManager.items.sumOf { it.quantity }
            // Uses a safe call because this view may be missing from the layout; for example,
            // items with quantities 2 and 1 give "3 Menu dipilih".
            tvTotalItemsTop?.text = if (totalQty > 0) "$totalQty Menu dipilih" else "Keranjang kosong"

            tvTotalItems.text = "Total ($totalQty item)"
            // totalPrice sums price times quantity over every cart item.
            val formattedTotal = String.format("%,d", CartManager.totalPrice).replace(',', '.')
            tvTotalPrice.text = "Rp $formattedTotal"
        }

        refreshViews()

        btnOrder.setOnClickListener {
            val total = CartManager.totalPrice
            // The total is 0 when the cart is empty, so this shows a warning instead of opening
            // payment.
            if (total > 0) {
                val intent = Intent(this, PaymentActivity::class.java)
                intent.putExtra("total_price", total)
                startActivityForResult(intent, 123)
            } else {
                AppToast.warning(this, "Keranjang Anda masih kosong")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 matches the request code used when PaymentActivity was started.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            finish()
            // The toast is shown after finish() using this activity as the context.
            AppToast.success(this, "Order Anda sedang diproses! ✨")
        }
    }
}
