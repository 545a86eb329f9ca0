/*
 * Holds the status and message that the server returns for plain actions.
 */
package com.briroto.aishcateringv3

data class ApiResponse(val status: String, val message: String)
