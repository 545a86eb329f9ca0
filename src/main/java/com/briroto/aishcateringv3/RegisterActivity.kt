/*
 * Creates an account from the form. register() checks every field locally, sends registerUser, and
 * closes the screen on success. The button stays disabled while the request runs and is re-enabled
 * on either outcome, so repeated taps cannot send duplicate requests. The Google button reuses
 * signInWithGoogle, which logs in directly through LoginCallback instead of using this form.
 */
package com.briroto.aishcateringv3

import android.os.Bundle
import android.util.Patterns
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.briroto.aishcateringv3.databinding.ActivityRegisterBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the register root by the system bar insets so edge-to-edge content stays clear of
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.register) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.ivTogglePassword.setOnClickListener { togglePassword(binding.etPassword) }
        binding.ivToggleConfirm.setOnClickListener { togglePassword(binding.etConfirmPassword) }
        binding.ivBack.setOnClickListener { finish() }
        // Both back and the login link simply finish this activity, returning to the screen
        // underneath.
        binding.tvLogin.setOnClickListener { finish() }
        binding.btnGoogleRegister.setOnClickListener { signInWithGoogle() }
        binding.btnRegister.setOnClickListener { register() }
    }

    private fun register() {
        val name = binding.etFullName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        val password = binding.etPassword.text.toString()
        val confirm = binding.etConfirmPassword.text.toString()

        // Only the first failing check is shown, in this order: empty field, email format,
        // password shorter than 6, confirmation mismatch. For example, "abc12" with an empty name
        // gets the empty-field message, while "abc12" alone gets password-short.
        val error = when {
            // Name, email, phone and address are trimmed, so whitespace alone counts as empty.
            // Passwords are not trimmed, so six spaces pass both the empty and the length checks.
            listOf(name, email, phone, address, password, confirm).any { it.isEmpty() } -> R.string.error_empty_field
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.error_invalid_email
            password.length < 6 -> R.string.error_password_short
            password != confirm -> R.string.error_password_mismatch
            else -> null
        }
        if (error != null) {
            AppToast.warning(this, getString(error))
            return
        }

        // Disabled before enqueue so that a second tap cannot start another request.
        binding.btnRegister.isEnabled = false
        RetrofitClient.instance.registerUser(name, email, phone, address, password).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                binding.btnRegister.isEnabled = true
                if (response.isSuccessful && response.body()?.status == "success") {
                    AppToast.success(this@RegisterActivity, getString(R.string.success_register))
                    // Back to the log-in screen that opened this one.
                    finish()
                } else {
                    // An error response has no parsed body, so the fixed "Pendaftaran gagal" text
                    // is shown.
                    AppToast.error(this@RegisterActivity, response.body()?.message ?: "Pendaftaran gagal")
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                binding.btnRegister.isEnabled = true
                // The button was re-enabled above, so the user can retry right away.
                AppToast.error(this@RegisterActivity, "Gagal terhubung ke server: ${t.message}")
            }
        })
    }
}
