/*
 * Pairs an order id with a status text.
 */
package com.briroto.aishcateringv3

data class OrderStatusUpdate(
    val orderId: String,
    val status: String
)
