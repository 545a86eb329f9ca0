/*
 * One chat-list row per contact; unread_count defaults to zero when not passed.
 */
package com.briroto.aishcateringv3

data class ChatUserData(
    val name: String,
    val email: String,
    val last_chat: String,
    val unread_count: Int = 0
)
