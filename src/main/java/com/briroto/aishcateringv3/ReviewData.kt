/*
 * Holds one user review with its rating, text and creation-time string.
 */
package com.briroto.aishcateringv3

data class ReviewData(
    val id: Int,
    val user_name: String,
    val user_email: String,
    val rating: Int,
    val review_text: String,
    val created_at: String
)
