/*
 * Binds a list of MenuItem values to recycled cards inflated from item_menu_card. Each card gets a
 * gradient chosen by category, shows either a photo that Glide loads from RetrofitClient.BASE_URL
 * plus image_url or else the item's emoji, and is dimmed when unavailable. Taps are sent outward:
 * the rating and review-count text open ReviewDialogManager, the card calls onCardClick, and the
 * add button calls CartManager.addToCart and then onCartUpdated. The only mutable state is items,
 * which updateList replaces whole before redrawing every row.
 */
package com.briroto.aishcateringv3

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MenuAdapter(
    private var items: List<MenuItem>,
    private val onCartUpdated: (() -> Unit)? = null,
    private val onCardClick: ((MenuItem) -> Unit)? = null
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Looks up every child view once per inflated card, so rebinding a recycled card needs no
     * findViewById calls.
     */
    class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val menuCardBg: View = itemView.findViewById(R.id.menuCardBg)
        val tvEmoji: TextView = itemView.findViewById(R.id.tvMenuEmoji)
        val ivPhoto: ImageView = itemView.findViewById(R.id.ivMenuPhoto)
        val vOutStockOverlay: View = itemView.findViewById(R.id.vOutStockOverlay)
        val tvOutStock: TextView = itemView.findViewById(R.id.tvOutStock)
        val tvCategory: TextView = itemView.findViewById(R.id.tvMenuCategory)
        val tvBadge: TextView = itemView.findViewById(R.id.tvMenuBadge)
        val tvName: TextView = itemView.findViewById(R.id.tvMenuName)
        val tvRating: TextView = itemView.findViewById(R.id.tvMenuRating)
        val tvSold: TextView = itemView.findViewById(R.id.tvMenuSold)
        val tvDesc: TextView = itemView.findViewById(R.id.tvMenuDesc)
        val tvPrice: TextView = itemView.findViewById(R.id.tvMenuPrice)
        val btnAdd: FrameLayout = itemView.findViewById(R.id.btnAdd)
    }

    // Category → gradient colors (ARGB ints)
    private val categoryGradients = mapOf(
        "Nasi Box" to intArrayOf(0xFFE8500A.toInt(), 0xFFFF8C42.toInt()),
        "Snack"    to intArrayOf(0xFF7C3AED.toInt(), 0xFFA78BFA.toInt()),
        "Minuman"  to intArrayOf(0xFF0891B2.toInt(), 0xFF22D3EE.toInt()),
        "Paket Hemat" to intArrayOf(0xFF059669.toInt(), 0xFF34D399.toInt()),
        "Aqiqah"   to intArrayOf(0xFFBE185D.toInt(), 0xFFF472B6.toInt()),
        "Prasmanan" to intArrayOf(0xFFD97706.toInt(), 0xFFFBBF24.toInt()),
        "Tumpeng"  to intArrayOf(0xFFDC2626.toInt(), 0xFFFB923C.toInt())
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_card, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        // The lookup is exact and case-sensitive, so a category such as "snack" or "Catering"
        // falls back to this orange pair.
        val colors = categoryGradients[item.category] ?: intArrayOf(0xFFFF6B35.toInt(), 0xFFFF8C42.toInt())

        // ── Gradient background ──
        holder.menuCardBg.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            colors
        ).apply {
            cornerRadius = 0f
        }

        val context = holder.view.context
        // --- Media Logic (Photo vs Emoji) ---
        if (!item.image_url.isNullOrEmpty()) {
            // Both branches set both visibilities because holders are recycled, and a photo left
            // from an earlier item would otherwise stay visible over an emoji item.
            holder.tvEmoji.visibility = View.GONE
            holder.ivPhoto.visibility = View.VISIBLE
            
            // This is plain concatenation with no separator added, so the two parts must already
            // join into a valid URL.
            val fullUrl = "${RetrofitClient.BASE_URL}${item.image_url}"
            
            // Glide ties the request to the ImageView, so a newer load into a recycled view
            // replaces the older one.
            Glide.with(context)
                .load(fullUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivPhoto)
        } else {
            holder.ivPhoto.visibility = View.GONE
            holder.tvEmoji.visibility = View.VISIBLE
            holder.tvEmoji.text = item.emoji
        }

        // --- Out of Stock ---
        val isAvailable = item.is_available == 1
        // Only is_available == 1 counts as available, and 0 or any other value shows the overlay.
        // All four properties are set in both branches so a recycled card never keeps the state of
        // its previous item.
        if (!isAvailable) {
            holder.vOutStockOverlay.visibility = View.VISIBLE
            holder.tvOutStock.visibility = View.VISIBLE
            holder.btnAdd.alpha = 0.5f
            holder.btnAdd.isEnabled = false
        } else {
            holder.vOutStockOverlay.visibility = View.GONE
            holder.tvOutStock.visibility = View.GONE
            holder.btnAdd.alpha = 1.0f
            holder.btnAdd.isEnabled = true
        }

        holder.tvCategory.text = item.category
        holder.tvName.text = item.name
        holder.tvRating.text = "⭐ ${item.rating}"
        holder.tvSold.text = "${item.review_count} ulasan"
        holder.tvDesc.text = item.description
        // For price 2500000, "%,d" gives "2,500,000" under the default locale when that locale
        // groups with commas, and the replace turns it into "Rp 2.500.000".
        holder.tvPrice.text = "Rp ${"%,d".format(item.price).replace(',', '.')}"

        // Hide badge for low-sold items
        holder.tvBadge.visibility = if (item.sold >= 100) View.VISIBLE else View.GONE

        // ── Click Listeners for Reviews ──
        holder.tvRating.setOnClickListener {
            // Listeners are set again on every bind so they capture this position's item, and the
            // rating and the review count open the same dialog.
            ReviewDialogManager.showReviewsDialog(context, item.id, item.name, item.rating)
        }
        holder.tvSold.setOnClickListener {
            ReviewDialogManager.showReviewsDialog(context, item.id, item.name, item.rating)
        }

        // ── Click card to open detail ──
        holder.view.setOnClickListener {
            // isAvailable is captured at bind time, so the tap uses the availability from the last
            // bind.
            if (isAvailable) {
                onCardClick?.invoke(item)
            } else {
                AppToast.warning(context, "Maaf, menu ini sedang tidak tersedia.")
            }
        }

        // ── Add To Cart with bounce animation ──
        holder.btnAdd.setOnClickListener {
            // The button is also disabled when the item is unavailable, but this guard still stops
            // an unavailable item from being added.
            if (!isAvailable) return@setOnClickListener
            
            // Only the name, emoji and price reach the cart, and the id is not passed.
            CartManager.addToCart(context, item.name, item.emoji, item.price)
            // Bounce animation
            val scale = ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                // The button grows from 80% to full size around its centre over 180 ms.
                duration = 180
            }
            holder.btnAdd.startAnimation(scale)

            // Show toast feedback
            AppToast.success(context, "${item.emoji} ${item.name} ditambahkan!")

            // Runs after the cart is changed, so the caller can refresh its cart display from the
            // new contents.
            onCartUpdated?.invoke()
        }
    }

    override fun getItemCount() = items.size

    /** Replace data entirely */
    fun updateList(newItems: List<MenuItem>) {
        @Suppress("NotifyDataSetChanged")
        items = newItems
        // Rebinds every visible row with no diffing, which matches replacing the whole list.
        notifyDataSetChanged()
    }
}
