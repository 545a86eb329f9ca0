/*
 * Binds a fixed list of ChatUserData rows into item_chat_user views for a RecyclerView. Each row
 * shows a name, the email, a shortened last-chat value and an unread badge. A tap on a row is
 * reported through the onClick callback with that row's data.
 */
package com.briroto.aishcateringv3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ChatListAdapter(
    private val list: List<ChatUserData>,
    private val onClick: (ChatUserData) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    /**
     * Looks up the four TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvName: TextView = v.findViewById(R.id.tvUserName)
        val tvEmail: TextView = v.findViewById(R.id.tvUserEmail)
        val tvDate: TextView = v.findViewById(R.id.tvLastChat)
        val tvUnread: TextView = v.findViewById(R.id.tvUnreadCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val u = list[position]

        // 1. Set Nama & Email
        holder.tvName.text = u.name.ifEmpty { u.email.split("@")[0] }
        holder.tvEmail.text = u.email
        // Keeps at most 16 characters: a 19-character value is cut to its first 16, and shorter
        // values are shown whole.
        holder.tvDate.text = if(u.last_chat.length >= 16) u.last_chat.substring(0, 16) else u.last_chat

        // 2. Set Badge Pesan Belum Dibaca
        if (u.unread_count > 0) {
            holder.tvUnread.visibility = View.VISIBLE
            // Menampilkan angka (misal: 3).
            holder.tvUnread.text = u.unread_count.toString()
        } else {
            // Both branches set visibility because holders are recycled; otherwise a reused row
            // would keep a badge from an earlier item.
            holder.tvUnread.visibility = View.GONE
        }

        // The listener is reset on every bind, so it captures the item now at this position rather
        // than a stale one.
        holder.itemView.setOnClickListener { onClick(u) }
    }

    override fun getItemCount(): Int = list.size
}
