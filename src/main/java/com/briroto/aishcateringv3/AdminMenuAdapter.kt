/*
 * Lists the admin's menu items with a photo or emoji, name, category and price, and hands edit and
 * delete taps back to the caller through the two lambdas. updateList refills the backing list in
 * place and redraws every row.
 */
package com.briroto.aishcateringv3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.briroto.aishcateringv3.databinding.ItemAdminMenuBinding

class AdminMenuAdapter(
    private val items: MutableList<MenuItem>,
    private val onDeleteClick: (MenuItem) -> Unit,
    private val onEditClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<AdminMenuAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAdminMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAdminMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding

        // Foto dari server bila ada, selain itu emoji
        if (!item.image_url.isNullOrEmpty()) {
            // image_url is a path joined onto RetrofitClient.BASE_URL. Both branches set the
            // visibility of both views because recycled rows may still carry the other state.
            b.tvMenuEmoji.visibility = View.GONE
            b.ivMenuPhoto.visibility = View.VISIBLE
            Glide.with(b.root.context)
                .load("${RetrofitClient.BASE_URL}${item.image_url}")
                .into(b.ivMenuPhoto)
        } else {
            b.ivMenuPhoto.visibility = View.GONE
            b.tvMenuEmoji.visibility = View.VISIBLE
            b.tvMenuEmoji.text = item.emoji
        }

        b.tvMenuName.text = item.name
        b.tvMenuCategory.text = item.category
        // For example, 25000 formats as "25,000" when the default locale groups digits with
        // commas, and then becomes "Rp 25.000".
        b.tvMenuPrice.text = "Rp ${"%,d".format(item.price).replace(',', '.')}"

        b.btnEditMenu.setOnClickListener { onEditClick(item) }
        b.btnDeleteMenu.setOnClickListener { onDeleteClick(item) }
    }

    override fun getItemCount() = items.size

    /**
     * Changes the mutable list passed to the constructor in place, so the caller holding that list
     * sees the same contents; notifyDataSetChanged then rebinds every row.
     */
    fun updateList(newItems: List<MenuItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
