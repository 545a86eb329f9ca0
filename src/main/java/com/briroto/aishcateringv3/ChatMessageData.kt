/*
 * One stored chat message: id, sender, receiver, text, type, creation time.
 */
package com.briroto.aishcateringv3

data class ChatMessageData(val id: Int, val sender_email: String, val receiver_email: String, val message: String, val sender_type: String, val created_at: String)
