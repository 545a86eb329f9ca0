// Stand-in for Google Sign-In (Google Play services), which can't be had here. It holds no
// accounts of its own: signIn() gives the account that a test's own call has put in `account`,
// and otherwise null, which means no Google account is available on this device.
package signin

object GoogleSignInStandIn {
    var account: GoogleAccount? = null

    fun signIn(): GoogleAccount? = account
}

data class GoogleAccount(val displayName: String, val email: String)
