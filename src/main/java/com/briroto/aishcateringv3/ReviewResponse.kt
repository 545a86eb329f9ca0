package com.briroto.aishcateringv3

// Review Data Models
data class ReviewResponse(
    val status: String,
    val reviews: List<ReviewData> = emptyList()
)
