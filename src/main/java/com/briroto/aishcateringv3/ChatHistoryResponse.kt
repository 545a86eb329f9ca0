/*
 * Response holding a status string and a list of chat messages.
 */
package com.briroto.aishcateringv3

data class ChatHistoryResponse(
    val status: String,
    val messages: List<ChatMessageData>
)
