/*
 * Plain record of one chat message, its sender and time.
 */
package com.briroto.aishcateringv3

data class OrderChatMessage(
    val senderId: String,
    val text: String,
    val timestamp: Long
)
