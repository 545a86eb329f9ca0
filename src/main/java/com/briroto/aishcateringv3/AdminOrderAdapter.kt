/*
 * Shows submitted catering orders as admin cards in a RecyclerView. Each card is coloured by its
 * status string and has buttons that move the order from Diproses to Dikirim to Selesai, or to
 * Ditolak. A button press goes to updateStatus, which reads the active and history lists from
 * OrderManager, changes them, saves them and then calls onStatusChanged. The adapter does not
 * redraw itself after a status change; only a call to updateData replaces its list and rebinds the
 * cards. Tapping a card opens a bottom sheet with the order's details, and the chat button opens
 * OrderChatActivity as admin.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * orders is replaced only through updateData. onStatusChanged runs once after each status change
 * that was found and saved.
 */
class AdminOrderAdapter(
    private var orders: List<SubmittedOrder>,
    private val onStatusChanged: () -> Unit
) : RecyclerView.Adapter<AdminOrderAdapter.ViewHolder>() {

    /**
     * Looks up each view of item_order_card once per holder. The btnCancelOrder and btnEditOrder
     * views serve as the reject button and the accept or complete button.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvId:       TextView = view.findViewById(R.id.tvOrderId)
        val tvStatus:   TextView = view.findViewById(R.id.tvOrderStatus)
        val tvEmoji:    TextView = view.findViewById(R.id.tvOrderEmoji)
        val tvTitle:    TextView = view.findViewById(R.id.tvOrderTitle)
        val tvSubtitle: TextView = view.findViewById(R.id.tvOrderSubtitle)
        val tvPrice:    TextView = view.findViewById(R.id.tvOrderPrice)
        val tvAddress:  TextView = view.findViewById(R.id.tvOrderAddress)
        val tvDate:     TextView = view.findViewById(R.id.tvOrderDate)
        val strip:      View     = view.findViewById(R.id.orderStatusStrip)
        val btnReject:  TextView = view.findViewById(R.id.btnCancelOrder)
        val btnAction:  TextView = view.findViewById(R.id.btnEditOrder)
        val btnChat:    TextView = view.findViewById(R.id.btnChatOrder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_card, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        
        holder.apply {
            tvId.text       = "${order.id}  (${order.customerName})"
            tvStatus.text   = order.status
            tvEmoji.text    = order.emoji
            tvTitle.text    = order.itemsTitle
            // The cancel reason is added on a new line only when it is non-null.
            tvSubtitle.text = order.itemsSubtitle + (if (order.cancelReason != null) "\nAlasan: ${order.cancelReason}" else "")
            // %,d groups digits by the default locale, and commas then become dots. For example,
            // 150000 becomes "150,000" and then "Rp 150.000". In a locale whose separator is not a
            // comma, the replace has no effect.
            tvPrice.text    = "Rp " + String.format("%,d", order.totalPrice).replace(',', '.')
            tvAddress.text  = order.address
            tvDate.text     = order.date

            // Strip color
            strip.setBackgroundColor(
                when (order.status) {
                    "Dikirim"     -> Color.parseColor("#3B82F6")
                    "Ditolak"    -> Color.parseColor("#EF4444")
                    "Selesai"    -> Color.parseColor("#10B981")
                    "Dibatalkan" -> Color.parseColor("#EF4444")
                    else         -> Color.parseColor("#FF6B35") // Diproses
                }
            )

            // Status badge styling
            val (statusBg, statusText) = when (order.status) {
                "Dikirim"     -> "#DBEAFE" to "#1D4ED8"
                "Ditolak"    -> "#FEE2E2" to "#991B1B"
                "Selesai"    -> "#D1FAE5" to "#065F46"
                "Dibatalkan" -> "#FEE2E2" to "#991B1B"
                else         -> "#FFF3E0" to "#E8500A" // Diproses
            }
            // Any status not listed, Diproses included, gets the orange badge. The strip above
            // uses the same fallback.
            tvStatus.setBackgroundColor(Color.parseColor(statusBg))
            tvStatus.setTextColor(Color.parseColor(statusText))

            // Button Actions (Reject & Accept)
            if (order.status == "Diproses") {
                // Holders are recycled, so each branch sets both buttons' visibility itself.
                // Otherwise a card reused from a Diproses order would still show Tolak.
                btnReject.visibility = View.VISIBLE
                btnAction.visibility = View.VISIBLE
                
                btnReject.text = "Tolak"
                btnAction.text = "Terima & Kirim"
                
                btnReject.setOnClickListener { updateStatus(order, "Ditolak") }
                btnAction.setOnClickListener { updateStatus(order, "Dikirim") }
            } else if (order.status == "Dikirim") {
                // Only completion is offered here. btnReject is hidden, so any listener left on it
                // from an earlier bind cannot be clicked.
                btnReject.visibility = View.GONE
                btnAction.visibility = View.VISIBLE
                
                btnAction.text = "Tandai Selesai"
                btnAction.setOnClickListener { updateStatus(order, "Selesai") }
            } else {
                // Completed, Rejected, etc
                btnReject.visibility = View.GONE
                // Selesai, Ditolak, Dibatalkan and any unknown status get no action buttons.
                btnAction.visibility = View.GONE
            }

            // Chat Button
            btnChat.visibility = View.VISIBLE
            // The chat opens with the order id and is_admin set to true.
            btnChat.setOnClickListener {
                val intent = Intent(holder.itemView.context, OrderChatActivity::class.java)
                intent.putExtra("order_id", order.id)
                intent.putExtra("is_admin", true)
                holder.itemView.context.startActivity(intent)
            }

            // The listener captures this bind's order, so a recycled card always opens the details
            // of the order it now shows.
            itemView.setOnClickListener {
                showOrderDetail(holder.itemView.context, order)
            }
        }
    }

    /**
     * A new sheet is inflated on each tap, so llDetailItems starts empty and rows are not
     * duplicated.
     */
    private fun showOrderDetail(context: Context, order: SubmittedOrder) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_order_detail, null)
        dialog.setContentView(view)
        
        val tvDetailIdDate = view.findViewById<TextView>(R.id.tvDetailIdDate)
        val tvDetailStatus = view.findViewById<TextView>(R.id.tvDetailStatus)
        val tvDetailAddress = view.findViewById<TextView>(R.id.tvDetailAddress)
        val llDetailItems = view.findViewById<LinearLayout>(R.id.llDetailItems)
        val tvDetailSubtotal = view.findViewById<TextView>(R.id.tvDetailSubtotal)
        val tvDetailTotal = view.findViewById<TextView>(R.id.tvDetailTotal)
        val btnDetailClose = view.findViewById<View>(R.id.btnDetailClose)
        
        tvDetailIdDate.text = "${order.id}\n${order.date}"
        tvDetailStatus.text = order.status
        
        // This matches substrings without regard to case, while onBindViewHolder compares exact
        // strings. "selesai" is checked first, and both "batal" and "tolak" give the red style.
        when {
            order.status.contains("selesai", ignoreCase = true) -> {
                tvDetailStatus.setTextColor(Color.parseColor("#065F46"))
                tvDetailStatus.setBackgroundColor(Color.parseColor("#D1FAE5"))
            }
            order.status.contains("batal", ignoreCase = true) || order.status.contains("tolak", ignoreCase = true) -> {
                tvDetailStatus.setTextColor(Color.parseColor("#991B1B"))
                tvDetailStatus.setBackgroundColor(Color.parseColor("#FEE2E2"))
            }
            order.status.contains("dikirim", ignoreCase = true) -> {
                tvDetailStatus.setTextColor(Color.parseColor("#1D4ED8"))
                tvDetailStatus.setBackgroundColor(Color.parseColor("#DBEAFE"))
            }
            else -> {
                tvDetailStatus.setTextColor(Color.parseColor("#E8500A"))
                tvDetailStatus.setBackgroundColor(Color.parseColor("#FFF3E0"))
            }
        }
        
        tvDetailAddress.text = order.address
        
        // When there is no item list, the card's title and subtitle are shown as one text block.
        if (order.items.isNullOrEmpty()) {
            val tvItem = TextView(context).apply {
                text = "${order.itemsTitle}\n${order.itemsSubtitle}"
                textSize = 14f
                setTextColor(Color.parseColor("#1E293B"))
            }
            llDetailItems.addView(tvItem)
        } else {
            order.items.forEach { item ->
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    // The padding values are raw pixels, not dp.
                    setPadding(0, 8, 0, 8)
                    gravity = android.view.Gravity.CENTER_VERTICAL
                }
                
                val emojiTv = TextView(context).apply {
                    text = item.emoji
                    textSize = 20f
                    setPadding(0, 0, 24, 0)
                }
                
                val nameTv = TextView(context).apply {
                    text = "${item.name} x${item.quantity}"
                    textSize = 14f
                    setTextColor(Color.parseColor("#1E293B"))
                    // With zero width and weight 1, the name takes the leftover space and pushes
                    // the price to the right edge.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                }
                
                val priceTv = TextView(context).apply {
                    // This is the line total, price times quantity. For example, 25000 × 3 =
                    // 75000, shown as "Rp 75.000".
                    text = "Rp " + String.format("%,d", item.price * item.quantity).replace(',', '.')
                    textSize = 14f
                    setTextColor(Color.parseColor("#1E293B"))
                    setTypeface(null, Typeface.BOLD)
                }
                
                row.addView(emojiTv)
                row.addView(nameTv)
                row.addView(priceTv)
                llDetailItems.addView(row)
            }
        }
        
        // Subtotal and total both show totalPrice, because no fee is added in this code.
        tvDetailSubtotal.text = "Rp " + String.format("%,d", order.totalPrice).replace(',', '.')
        tvDetailTotal.text = "Rp " + String.format("%,d", order.totalPrice).replace(',', '.')
        
        btnDetailClose.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }

    /**
     * The order is looked up by id in the stored active list, not in this adapter's list. If the
     * id is missing, nothing is saved and onStatusChanged is not called. The new record is a copy
     * of the bound order with only its status changed.
     */
    private fun updateStatus(order: SubmittedOrder, newStatus: String) {
        val currentActive = OrderManager.getActiveOrders()
        val currentHistory = OrderManager.getHistoryOrders()
        
        val index = currentActive.indexOfFirst { it.id == order.id }
        if (index != -1) {
            val updatedOrder = order.copy(status = newStatus)
            
            // A finished or rejected order leaves the active list and goes to the top of the
            // history. History is saved only in this branch. For example, rejecting the second of
            // three active orders leaves two active orders and puts it first in history.
            if (newStatus == "Selesai" || newStatus == "Ditolak") {
                currentActive.removeAt(index)
                currentHistory.add(0, updatedOrder)
                OrderManager.saveHistoryOrders(currentHistory)
            } else {
                // Dikirim keeps the order in the active list at the same position.
                currentActive[index] = updatedOrder
            }
            
            // The active list is saved on every matched update, and only then is the callback run.
            OrderManager.saveActiveOrders(currentActive)
            onStatusChanged()
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible card, so each card's colours, buttons and
     * listeners match the new list.
     */
    fun updateData(newOrders: List<SubmittedOrder>) {
        orders = newOrders
        notifyDataSetChanged()
    }
}
