package com.briroto.aishcateringv3

/**
 * Reply of login, Google sign-in and profile updates. user is null when status is not "success".
 */
data class UserResponse(
    val status: String,
    val message: String,
    val user: UserData?
)

/**
 * role is "admin" for the store's staff; is_member is 1 for Aish Members.
 */
data class UserData(
    val name: String,
    val email: String,
    val phone: String?,
    val address: String?,
    val photo: String?,
    val role: String,
    val is_member: Int = 0
)
