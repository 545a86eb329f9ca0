/*
 * Describes one voucher with its code, display texts, discount percent and value, and minimum
 * spend.
 */
package com.briroto.aishcateringv3

data class VoucherData(
    val id: Int,
    val title: String,
    val message: String,
    val discountPercent: Int,
    val discountValue: Int,
    val minSpend: Int,
    val voucherCode: String
)
