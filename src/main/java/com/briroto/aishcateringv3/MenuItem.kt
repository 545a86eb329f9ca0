package com.briroto.aishcateringv3

/**
 * is_available uses 1 for orderable items. price is shown with the Rp prefix.
 */
data class MenuItem(
    val id: Int,
    val name: String,
    val price: Int,
    val category: String,
    val emoji: String,
    val rating: Float,
    val sold: Int,           // units sold
    val description: String = "",
    val image_url: String? = null,
    val is_available: Int = 1,
    val review_count: Int = 0
)
