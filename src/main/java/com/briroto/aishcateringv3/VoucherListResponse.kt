/*
 * Pairs a status string with the list of vouchers it carries.
 */
package com.briroto.aishcateringv3

data class VoucherListResponse(
    val status: String,
    val vouchers: List<VoucherData>
)
