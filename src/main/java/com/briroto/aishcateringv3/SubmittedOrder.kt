package com.briroto.aishcateringv3

/**
 * One placed order as OrderManager stores it with Gson. items is null for orders saved without
 * their cart lines; screens then fall back to itemsTitle and itemsSubtitle.
 */
data class SubmittedOrder(
    val id: String,
    val customerName: String,
    val itemsTitle: String,
    val itemsSubtitle: String,
    val totalPrice: Int,
    val status: String,
    val address: String,
    val date: String,
    val emoji: String,
    val items: List<CartItem>? = null,
    val cancelReason: String? = null
)
