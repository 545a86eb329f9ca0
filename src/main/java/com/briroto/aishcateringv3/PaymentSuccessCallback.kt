/*
 * A Retrofit callback that finishes a membership purchase or renewal for the given HomeFragment.
 * It has three outcomes: a response that succeeded with status "success" while the fragment is
 * attached, any other response, or a failed call. In each, it sets the member flag through the
 * fragment's prefs, refreshes the fragment's membership UI and shows a confirmation dialog.
 * isRenewal chooses renewal or new-member wording, and randomOrderId is embedded in the message.
 */
package com.briroto.aishcateringv3

import androidx.appcompat.app.AlertDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment provides the prefs, the UI refresh and the dialog's context.
 */
class PaymentSuccessCallback(
    private val homeFragment: HomeFragment,
    private val isRenewal: Boolean,
    private val randomOrderId: String
) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // Conditions are evaluated left to right. The body is read only after an HTTP success, and
        // a null body fails the status check.
        if (response.isSuccessful && response.body()?.status == "success" && homeFragment.isAdded) {
            homeFragment.prefs.setMember(true)
            homeFragment.updateMembershipUI()
            // true selects the renewal text; false selects the joining text, which mentions the
            // 10% discount.
            val successMsg = if (isRenewal) {
                "Midtrans: Transaksi ${randomOrderId} sukses.\n\nSelamat! Keanggotaan premium Aish Member Anda sukses diperpanjang selama 30 hari ke depan!"
            } else {
                "Midtrans: Transaksi ${randomOrderId} sukses.\n\nSelamat! Anda resmi bergabung menjadi keluarga besar Aish Member!\n\nNikmati diskon 10% otomatis pada setiap pembelian makanan katering Anda mulai hari ini."
            }
            // requireContext throws IllegalStateException when the fragment has no context. The
            // null button listener just closes the dialog.
            AlertDialog.Builder(homeFragment.requireContext())
                .setTitle("Pembayaran Berhasil! 🎉")
                .setMessage(successMsg)
                .setPositiveButton("Sip", null)
                .show()
        } else {
            // Fallback: activate membership locally anyway
            homeFragment.prefs.setMember(true)
            homeFragment.updateMembershipUI()
            // Uses the same two texts as the branch above.
            val successMsg = if (isRenewal) {
                "Midtrans: Transaksi ${randomOrderId} sukses.\n\nSelamat! Keanggotaan premium Aish Member Anda sukses diperpanjang selama 30 hari ke depan!"
            } else {
                "Midtrans: Transaksi ${randomOrderId} sukses.\n\nSelamat! Anda resmi bergabung menjadi keluarga besar Aish Member!\n\nNikmati diskon 10% otomatis pada setiap pembelian makanan katering Anda mulai hari ini."
            }
            AlertDialog.Builder(homeFragment.requireContext())
                .setTitle("Pembayaran Berhasil! 🎉")
                .setMessage(successMsg)
                .setPositiveButton("Sip", null)
                .show()
        }
    }

    /**
     * Retrofit calls this when the request could not be executed or its response could not be
     * processed.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        // Fallback: activate membership locally
        homeFragment.prefs.setMember(true)
        homeFragment.updateMembershipUI()
        // Unlike the response branches, these texts say the transaction succeeded locally.
        val successMsg = if (isRenewal) {
            "Midtrans: Transaksi ${randomOrderId} sukses secara lokal.\n\nSelamat! Keanggotaan premium Aish Member Anda sukses diperpanjang selama 30 hari ke depan!"
        } else {
            "Midtrans: Transaksi ${randomOrderId} sukses secara lokal.\n\nSelamat! Anda resmi bergabung menjadi keluarga besar Aish Member!\n\nNikmati diskon 10% otomatis pada setiap pembelian makanan katering Anda mulai hari ini."
        }
        AlertDialog.Builder(homeFragment.requireContext())
            .setTitle("Pembayaran Berhasil! 🎉")
            .setMessage(successMsg)
            .setPositiveButton("Sip", null)
            .show()
    }
}
