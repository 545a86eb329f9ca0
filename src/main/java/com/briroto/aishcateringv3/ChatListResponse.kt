/*
 * Wraps a chat-list reply: a status string plus ChatUserData rows.
 */
package com.briroto.aishcateringv3

data class ChatListResponse(
    val status: String,
    val chat_list: List<ChatUserData>
)
