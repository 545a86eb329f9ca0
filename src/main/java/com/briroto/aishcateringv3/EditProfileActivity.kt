/*
 * Lets the user edit the name, email, phone and profile photo kept in UserPreferences, and sends
 * the changes to the server. onCreate fills the fields from prefs and shows the stored photo. A
 * picked image is held in selectedImageUri, and saveProfile uses it to choose between a multipart
 * upload and a plain update. Both calls end in handleResponse or handleFailure, which re-enable
 * the save button and write prefs through saveToPrefs. If the network fails, the edits are still
 * saved locally and the screen closes with RESULT_OK.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileActivity : AppCompatActivity() {

    private lateinit var etEditName: EditText
    private lateinit var etEditEmail: EditText
    private lateinit var etEditPhone: EditText
    private lateinit var ivProfilePhoto: ImageView
    private lateinit var btnDeletePhoto: TextView
    private lateinit var btnSaveProfile: CardView
    private lateinit var btnHelpHeader: ImageView
    /**
     * Filled in onCreate before any field is read. It is written by saveToPrefs and by the
     * photo-delete callback.
     */
    lateinit var prefs: UserPreferences
    /**
     * Set by the image picker and cleared by deletePhoto. When it is non-null, saveProfile sends a
     * multipart upload instead of a text-only update.
     */
    private var selectedImageUri: Uri? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled pick delivers null, which leaves every state unchanged.
     */
    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                selectedImageUri = it
                ivProfilePhoto.setImageURI(it)
                // Clears the tint so the picked photo shows in its own colours instead of the
                // placeholder's white tint.
                ivProfilePhoto.imageTintList = null
                btnDeletePhoto.visibility = View.VISIBLE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_edit_profile)

        // Pads the root view by the system bar insets, which edge-to-edge drawing would otherwise
        // overlap.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.edit_profile)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        prefs            = UserPreferences(this)
        etEditName       = findViewById(R.id.etEditName)
        etEditEmail      = findViewById(R.id.etEditEmail)
        etEditPhone      = findViewById(R.id.etEditPhone)
        ivProfilePhoto   = findViewById(R.id.ivProfilePhoto)
        btnDeletePhoto   = findViewById(R.id.btnDeletePhoto)
        btnSaveProfile   = findViewById(R.id.btnSaveProfile)
        btnHelpHeader    = findViewById(R.id.btnHelpHeader)

        findViewById<ImageView>(R.id.btnBackEditProfile).setOnClickListener { finish() }

        etEditName.setText(prefs.userName)
        etEditEmail.setText(prefs.userEmail)
        etEditPhone.setText(prefs.userPhone)

        val currentPhoto = prefs.userPhoto
        if (!currentPhoto.isNullOrEmpty()) {
            // The stored photo is either a full URL or a bare file name. A name such as "a.jpg"
            // becomes BASE_URL followed by "uploads/profiles/a.jpg", joined without adding a
            // separator.
            val photoUrl = if (currentPhoto.startsWith("http")) currentPhoto
                           else "${RetrofitClient.BASE_URL}uploads/profiles/$currentPhoto"
            
            Glide.with(this)
                .load(photoUrl)
                .placeholder(R.drawable.ic_person)
                .into(ivProfilePhoto)
                
            // The loaded photo is shown untinted, and the delete button appears because there is
            // now a photo to remove.
            ivProfilePhoto.imageTintList = null
            btnDeletePhoto.visibility = View.VISIBLE
        }

        findViewById<View>(R.id.btnChangePhoto).setOnClickListener {
            pickImageLauncher.launch("image/*")
        }

        btnDeletePhoto.setOnClickListener { deletePhoto() }

        val slideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_fade_in)
        findViewById<View>(R.id.edit_profile).startAnimation(slideAnim)

        btnSaveProfile.setOnClickListener { saveProfile() }
        
        btnHelpHeader.setOnClickListener {
            startActivity(Intent(this, ChatActivity::class.java))
        }
    }

    private fun deletePhoto() {
        AlertDialog.Builder(this)
            .setTitle("Hapus Foto")
            .setMessage("Apakah Anda yakin ingin menghapus foto profil?")
            .setPositiveButton("Hapus") { _, _ ->
                selectedImageUri = null
                // The view is reset at once, before the server replies and whatever it returns.
                ivProfilePhoto.setImageResource(R.drawable.ic_person)
                ivProfilePhoto.setBackgroundResource(R.drawable.login_logo_bg)
                // Opaque white restores the tint the placeholder icon uses.
                ivProfilePhoto.imageTintList = ColorStateList.valueOf(android.graphics.Color.WHITE)
                btnDeletePhoto.visibility = View.GONE
                
                // If there's an existing photo on server, call API
                if (!prefs.userPhoto.isNullOrEmpty()) {
                    RetrofitClient.instance.deleteProfileImage(prefs.userEmail)
                        .enqueue(object : Callback<ApiResponse> {
                            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                                if (response.isSuccessful && response.body()?.status == "success") prefs.userPhoto = null
                                else AppToast.error(this@EditProfileActivity, response.body()?.message ?: "Gagal menghapus foto")
                            }
                            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                                AppToast.error(this@EditProfileActivity, "Gagal terhubung ke server: ${t.message}")
                            }
                        })
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun saveProfile() {
        // Values are trimmed, so a name made only of spaces counts as empty and fails validation.
        val newName    = etEditName.text.toString().trim()
        val newEmail   = etEditEmail.text.toString().trim()
        val newPhone   = etEditPhone.text.toString().trim()
        // The address cannot be edited here, so the stored address is sent back unchanged.
        val newAddress = prefs.userAddress
        
        // --- Validation: Strict Text Fields ---
        if (newName.isEmpty()) {
            etEditName.error = "Nama tidak boleh kosong"
            etEditName.requestFocus()
            return
        }
        if (newPhone.isEmpty()) {
            etEditPhone.error = "Nomor telepon tidak boleh kosong"
            etEditPhone.requestFocus()
            return
        }
        
        val currentEmail = prefs.userEmail

        // Disabled to block a second submit. It is re-enabled only in handleResponse or
        // handleFailure, because the validation returns above happen before this line.
        btnSaveProfile.isEnabled = false
        AppToast.info(this, "Menyimpan profil...")

        if (selectedImageUri != null) {
            uploadWithImage(currentEmail, newEmail, newName, newPhone, newAddress)
        } else {
            RetrofitClient.instance.updateProfile(
                currentEmail, newEmail.ifEmpty { currentEmail }, newName, newPhone, newAddress
            ).enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    handleResponse(response, newName, newEmail, newPhone, newAddress)
                }
                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    handleFailure(newName, newEmail, newPhone, newAddress, currentEmail)
                }
            })
        }
    }

    private fun uploadWithImage(currentEmail: String, newEmail: String, name: String, phone: String, address: String) {
        // The !! relies on saveProfile having checked selectedImageUri for null. The image is
        // copied to a cache file so OkHttp can stream it as a file body.
        val file     = getFileFromUri(selectedImageUri!!)
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val imagePart  = MultipartBody.Part.createFormData("image", file.name, requestBody)

        val emailBody    = currentEmail.toRequestBody("text/plain".toMediaTypeOrNull())
        // Uses the same blank-email fallback as the text-only update, so the server never receives
        // an empty new email.
        val newEmailBody = newEmail.ifEmpty { currentEmail }.toRequestBody("text/plain".toMediaTypeOrNull())
        val nameBody     = name.toRequestBody("text/plain".toMediaTypeOrNull())
        val phoneBody    = phone.toRequestBody("text/plain".toMediaTypeOrNull())
        val addressBody  = address.toRequestBody("text/plain".toMediaTypeOrNull())

        RetrofitClient.instance.updateProfileWithImage(
            emailBody, newEmailBody, nameBody, phoneBody, addressBody, imagePart
        ).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                // The raw newEmail is passed on, and handleResponse applies its own blank
                // fallback.
                handleResponse(response, name, newEmail, phone, address)
            }
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                handleFailure(name, newEmail, phone, address, currentEmail)
            }
        })
    }

    private fun handleResponse(response: Response<UserResponse>, name: String, email: String, phone: String, address: String) {
        btnSaveProfile.isEnabled = true
        // Success needs both an HTTP 2xx code and a body whose status is "success". A 2xx reply
        // with a null body is treated as a failure.
        if (response.isSuccessful && response.body()?.status == "success") {
            val updatedUser = response.body()?.user
            // prefs.userEmail has not been written yet, so it still holds the current email for
            // the blank fallback. A null photo from the server keeps the stored photo, because
            // saveToPrefs ignores null.
            saveToPrefs(name, email.ifEmpty { prefs.userEmail }, phone, address, updatedUser?.photo)
            AppToast.success(this, "Profil berhasil diperbarui! ✅")
            setResult(RESULT_OK)
            finish()
        } else {
            // Error replies usually have a null body() in Retrofit, so they show the default
            // message.
            val errorMsg = response.body()?.message ?: "Gagal memperbarui"
            AppToast.error(this, "Gagal: $errorMsg")
        }
    }

    /**
     * A network failure is handled like a success: the edits are stored locally and the screen
     * closes. Because the stored photo is passed back unchanged, a newly picked image is not kept.
     */
    private fun handleFailure(name: String, email: String, phone: String, address: String, currentEmail: String) {
        btnSaveProfile.isEnabled = true
        saveToPrefs(name, email.ifEmpty { currentEmail }, phone, address, prefs.userPhoto)
        AppToast.warning(this, "Server tidak tersedia — disimpan lokal ✅")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Always writes to the same cache file, so each upload overwrites the previous copy. If
     * openInputStream returns null, the file is still created but left empty.
     */
    private fun getFileFromUri(uri: Uri): File {
        val inputStream = contentResolver.openInputStream(uri)
        val file = File(cacheDir, "profile_temp.jpg")
        val outputStream = FileOutputStream(file)
        inputStream?.use { input ->
            outputStream.use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    /**
     * A null photo leaves prefs.userPhoto untouched, so this method can never clear a photo.
     * Clearing happens only in deletePhoto's success callback.
     */
    private fun saveToPrefs(name: String, email: String, phone: String, address: String, photo: String? = null) {
        prefs.userName    = name
        prefs.userEmail   = email
        prefs.userPhone   = phone
        prefs.userAddress = address
        photo?.let { prefs.userPhoto = it }
    }
}
