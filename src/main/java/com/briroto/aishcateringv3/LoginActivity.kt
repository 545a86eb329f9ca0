/*
 * Logs a user in with email and password, or with a Google account, then stores the returned user
 * and opens the screen for their role. Both paths end in LoginCallback, which writes
 * UserPreferences and starts AdminDashboardActivity or HomeActivity on a cleared task.
 * togglePassword and signInWithGoogle are top-level functions, so RegisterActivity reuses them.
 * Input is checked locally before any request is sent.
 */
package com.briroto.aishcateringv3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import signin.GoogleSignInStandIn

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_login)
        // Pads the root view by the system bar insets so edge-to-edge content is not hidden under
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.login)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val etEmail = findViewById<EditText>(R.id.etEmail)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        val btnLogin = findViewById<Button>(R.id.btnLogin)

        findViewById<ImageView>(R.id.ivTogglePassword).setOnClickListener { togglePassword(etPassword) }

        btnLogin.setOnClickListener {
            val email = etEmail.text.toString().trim()
            // Only the email is trimmed. The password is sent exactly as typed, including any
            // leading or trailing spaces.
            val password = etPassword.text.toString()
            // The empty check runs first, so an empty email gets the empty-field message rather
            // than the invalid-email one.
            when {
                email.isEmpty() || password.isEmpty() -> AppToast.warning(this, getString(R.string.error_empty_field))
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> AppToast.warning(this, getString(R.string.error_invalid_email))
                else -> RetrofitClient.instance.loginUser(email, password).enqueue(LoginCallback(this, password))
            }
        }

        findViewById<View>(R.id.btnGoogleLogin).setOnClickListener { signInWithGoogle() }

        findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        findViewById<TextView>(R.id.tvForgotPassword).setOnClickListener {
            // There is no reset flow here; forgot password only opens HelpActivity.
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }
}

/** Shows or hides the typed password, keeping the cursor at the end. */
fun togglePassword(field: EditText) {
    // A null transformation shows plain text. Changing the method resets the cursor, which is why
    // setSelection follows.
    field.transformationMethod =
        if (field.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
    field.setSelection(field.text.length)
}

/**
 * Signs in with the device's Google account (a stand-in here) and logs that account in through
 * google_auth.php.
 */
fun Activity.signInWithGoogle() {
    val account = GoogleSignInStandIn.signIn()
    // With no account nothing is sent and the user only sees the error toast.
    if (account == null) {
        AppToast.error(this, "Tidak ada akun Google yang tersedia di perangkat ini")
        return
    }
    // An empty password is passed, so a Google log-in stores an empty userPassword.
    RetrofitClient.instance.googleLogin(account.displayName, account.email).enqueue(LoginCallback(this, ""))
}

/**
 * Keeps a logged-in user in UserPreferences and opens the screen for their role, as
 * SplashActivity routes; a refused log-in is told with the server's message.
 */
class LoginCallback(private val activity: Activity, private val password: String) : Callback<UserResponse> {

    /**
     * The log-in is refused when the HTTP call failed, status is not "success", or user is
     * missing. An error response has no parsed body, so the error_login string is shown.
     */
    override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
        val user = response.body()?.user
        if (!response.isSuccessful || response.body()?.status != "success" || user == null) {
            AppToast.error(activity, response.body()?.message ?: activity.getString(R.string.error_login))
            return
        }
        // Each field is written with its own apply. isLoggedIn is written last, after all the user
        // data.
        val prefs = UserPreferences(activity)
        prefs.userName = user.name
        prefs.userEmail = user.email
        // A null phone or address is stored as an empty string, which matches the default the
        // getters return.
        prefs.userPhone = user.phone ?: ""
        prefs.userAddress = user.address ?: ""
        prefs.userPhoto = user.photo
        prefs.userPassword = password
        // Only the exact role "admin" gives admin access; any other value, including null, is
        // treated as a customer.
        prefs.isAdmin = user.role == "admin"
        prefs.setMember(user.is_member == 1)
        prefs.isLoggedIn = true

        val next = if (prefs.isAdmin) AdminDashboardActivity::class.java else HomeActivity::class.java
        val intent = Intent(activity, next)
        // NEW_TASK with CLEAR_TASK removes the login screen and every earlier screen, so Back
        // cannot return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
        // Covers no connection and unreadable replies, and shows the exception's message.
        AppToast.error(activity, "Gagal terhubung ke server: ${t.message}")
    }
}
