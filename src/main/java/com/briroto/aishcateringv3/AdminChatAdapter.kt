/*
 * Shows one chat thread in a RecyclerView and draws each message with one of two layouts,
 * depending on whether its sender_email equals myEmail. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in the text and a
 * shortened time, then passes taps to onClick. The adapter reads the list it was given directly,
 * so a caller that changes that list must notify the adapter itself.
 */
package com.briroto.aishcateringv3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briroto.aishcateringv3.databinding.ItemChatMeBinding
import com.briroto.aishcateringv3.databinding.ItemChatOtherBinding

class AdminChatAdapter(
    private val messages: MutableList<ChatMessageData>,
    private val myEmail: String,
    private val onClick: (ChatMessageData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MeHolder(val binding: ItemChatMeBinding) : RecyclerView.ViewHolder(binding.root)
    class OtherHolder(val binding: ItemChatOtherBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is an exact string comparison, so an email that differs only in letter case counts as
     * another sender.
     */
    override fun getItemViewType(position: Int): Int =
        if (messages[position].sender_email == myEmail) TYPE_ME else TYPE_OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ME) MeHolder(ItemChatMeBinding.inflate(inflater, parent, false))
        else OtherHolder(ItemChatOtherBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = messages[position]
        // "2026-12-16 14:05:00" -> "14:05"
        val time = if (msg.created_at.length >= 16) msg.created_at.substring(11, 16) else msg.created_at
        when (holder) {
            is MeHolder -> {
                holder.binding.tvMsg.text = msg.message
                holder.binding.tvTime.text = time
            }
            is OtherHolder -> {
                holder.binding.tvMsg.text = msg.message
                holder.binding.tvTime.text = time
            }
        }
        // The listener is set again on every bind, so a recycled row reports the message it shows
        // now and not the one it showed before.
        holder.itemView.setOnClickListener { onClick(msg) }
    }

    override fun getItemCount() = messages.size

    companion object {
        private const val TYPE_ME = 1
        private const val TYPE_OTHER = 2
    }
}
