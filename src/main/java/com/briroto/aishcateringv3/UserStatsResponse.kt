/*
 * Carries a status string with a user's order count, total spend and active-voucher count.
 */
package com.briroto.aishcateringv3

data class UserStatsResponse(
    val status: String,
    val totalOrders: Int,
    val totalSpend: Double,
    val activeVouchersCount: Int
)
