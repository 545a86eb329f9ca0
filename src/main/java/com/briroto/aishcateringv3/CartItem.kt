/*
 * A cart line with its display name, emoji, unit price and mutable quantity.
 */
package com.briroto.aishcateringv3

data class CartItem(val name: String, val emoji: String, val price: Int, var quantity: Int)
