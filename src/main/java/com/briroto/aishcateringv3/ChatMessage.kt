/*
 * Holds one chat message's text and whether the user sent it.
 */
package com.briroto.aishcateringv3

data class ChatMessage(
    val text: String,
    val isUser: Boolean
)
