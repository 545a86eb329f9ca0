/*
 * Holds one promo notification's id, title, message and optional voucher code.
 */
package com.briroto.aishcateringv3

data class PromoNotification(
    val id: Int,
    val title: String,
    val message: String,
    val voucherCode: String?
)
