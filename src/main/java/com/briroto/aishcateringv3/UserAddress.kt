package com.briroto.aishcateringv3

/**
 * One saved delivery address; AddressManager stores the list with Gson.
 */
data class UserAddress(
    val name: String,
    val phone: String,
    val address: String,
    val city: String,
    val latitude: Double,
    val longitude: Double
)
