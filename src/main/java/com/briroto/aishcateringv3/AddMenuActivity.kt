/*
 * Shows a form that either creates a catering menu item or, when started with a MENU_ID extra,
 * edits the matching entry from MenuManager.items. On save, the field values, the availability
 * switch and an optional picked image become multipart parts sent in one saveMenuWithImage call.
 * editingMenuId is sent as the id part, so -1 marks a new item. While the user types, the price
 * field reformats itself with dot thousands separators, and these dots are stripped again before
 * upload. On a success response MenuManager.init is called with finish as its callback.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMenuActivity : AppCompatActivity() {

    /**
     * Set only by the image picker callback. It stays null unless the user picks a new image, and
     * while it is null no image part is sent.
     */
    private var selectedImageUri: Uri? = null
    /**
     * -1 means a new menu. Any other value is looked up in MenuManager.items and sent as the id
     * form field.
     */
    var editingMenuId: Int = -1
    /**
     * Sent as the availability field, 1 for available and 0 for not. The switch keeps it in step,
     * and edit mode overwrites it from the existing item.
     */
    private var isAvailable: Int = 1 // Default tersedia

    /**
     * GetContent gives null when the user backs out, and then the previous selection and preview
     * stay unchanged.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            selectedImageUri = uri
            val iv = findViewById<ImageView>(R.id.ivMenuPreview)
            iv?.setImageURI(uri)
            // Tint and padding are cleared so the picked photo shows in its own colours and fills
            // the preview.
            iv?.imageTintList = null // Hilangkan tint
            iv?.setPadding(0, 0, 0, 0) // Hilangkan padding agar gambar penuh
            findViewById<View>(R.id.llImagePlaceholder)?.visibility = View.GONE // Sembunyikan placeholder
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_menu)

        // A missing extra yields -1, which keeps the form in create mode.
        editingMenuId = intent.getIntExtra("MENU_ID", -1)

        findViewById<View>(R.id.btnBackAddMenu).setOnClickListener { finish() }

        findViewById<View>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "add_menu")
            startActivity(intent)
        }

        val etName = findViewById<EditText>(R.id.etMenuName)
        val etPrice = findViewById<EditText>(R.id.etMenuPrice)
        val etCategory = findViewById<AutoCompleteTextView>(R.id.etMenuCategory)
        val etDescription = findViewById<EditText>(R.id.etMenuDescription)
        val btnSave = findViewById<TextView>(R.id.btnSaveMenu)
        val btnPickImage = findViewById<CardView>(R.id.btnPickImage)
        val ivPreview = findViewById<ImageView>(R.id.ivMenuPreview)
        val swAvailability = findViewById<SwitchMaterial>(R.id.swAvailability)
        val tvAvailability = findViewById<TextView>(R.id.tvAvailabilityStatus)

        // If a required view is missing, the method returns before any later listener is attached,
        // leaving only back and help working.
        if (etName == null || etPrice == null || etCategory == null || btnSave == null) return

        btnPickImage?.setOnClickListener {
            pickImageLauncher.launch("image/*")
        }

        swAvailability?.setOnCheckedChangeListener { _, isChecked ->
            isAvailable = if (isChecked) 1 else 0
            tvAvailability?.text = if (isChecked) "Tersedia untuk dipesan" else "Stok habis / tidak tersedia"
            tvAvailability?.setTextColor(Color.parseColor(if (isChecked) "#64748B" else "#EF4444"))
        }

        val categories = arrayOf("Nasi Box", "Snack", "Minuman", "Paket Hemat", "Tumpeng", "Aqiqah", "Prasmanan")
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, categories)
        etCategory.setAdapter(adapter)
        // The list opens on click and on focus so categories show without typing first; free text
        // is still accepted as the category.
        etCategory.setOnClickListener { etCategory.showDropDown() }
        etCategory.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) etCategory.showDropDown() }

        etPrice.addTextChangedListener(object : TextWatcher {
            // Holds the last text this watcher wrote; comparing against it stops the watcher from
            // reprocessing its own setText.
            private var current = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != current) {
                    // Removed while rewriting so setText does not re-enter afterTextChanged; it is
                    // re-added after every branch.
                    etPrice.removeTextChangedListener(this)
                    val cleanString = s.toString().replace(".", "")
                    if (cleanString.isNotEmpty()) {
                        // Input with non-digits or a number too large for a Long throws here, and
                        // the text is then left as typed.
                        try {
                            val parsed = cleanString.toLong()
                            // Example: 1250000 formats as 1,250,000 under a comma-grouping locale,
                            // and the replace turns it into 1.250.000.
                            val formatted = String.format("%,d", parsed).replace(',', '.')
                            current = formatted
                            etPrice.setText(formatted)
                            // setText would otherwise move the cursor, so it is put back at the
                            // end.
                            etPrice.setSelection(formatted.length)
                        } catch (e: Exception) {}
                    } else {
                        current = ""
                        etPrice.setText("")
                    }
                    etPrice.addTextChangedListener(this)
                }
            }
        })

        if (editingMenuId != -1) {
            // The lookup uses only the locally held list. If no item has that id the form stays
            // empty, but save still sends the id.
            val existingMenu = MenuManager.items.find { it.id == editingMenuId }
            existingMenu?.let {
                findViewById<TextView>(R.id.tvAddMenuTitle).text = "Edit Menu"
                etName.setText(it.name)
                // This setText passes through the price watcher, so the loaded price appears
                // formatted.
                etPrice.setText(it.price.toString())
                etCategory.setText(it.category, false)
                etDescription.setText(it.description)
                btnSave.text = "Simpan Perubahan"
                isAvailable = it.is_available
                swAvailability?.isChecked = (it.is_available == 1)
                it.image_url?.let { path ->
                    val fullUrl = "${RetrofitClient.BASE_URL}$path"
                    // The server image is only displayed. selectedImageUri stays null, so saving
                    // without picking a new image sends no image part.
                    Glide.with(this).load(fullUrl).placeholder(R.drawable.ic_image).into(ivPreview!!)
                    ivPreview.imageTintList = null
                    ivPreview.setPadding(0, 0, 0, 0)
                    findViewById<View>(R.id.llImagePlaceholder)?.visibility = View.GONE
                }
            }
        }

        btnSave.setOnClickListener {
            val name = etName.text.toString().trim()
            // Dots added by the watcher are removed so a plain digit string is sent, e.g.
            // 1.250.000 becomes 1250000.
            val priceStr = etPrice.text.toString().replace(".", "").trim()
            val category = etCategory.text.toString().trim()
            val description = etDescription.text.toString().trim()

            // Description is optional; only an empty name, price or category stops the save.
            if (name.isEmpty() || priceStr.isEmpty() || category.isEmpty()) {
                AppToast.warning(this, "Nama, harga, dan kategori wajib diisi!")
                return@setOnClickListener
            }

            // Stays disabled until a callback runs, so repeated taps cannot enqueue a second
            // request.
            btnSave.isEnabled = false
            btnSave.text = "Menyimpan..."

            val idBody = createPart(editingMenuId.toString())
            val nameBody = createPart(name)
            val priceBody = createPart(priceStr)
            val categoryBody = createPart(category)
            val emojiBody = createPart("") // Emoji dikosongkan
            val descriptionBody = createPart(description)
            val availabilityBody = createPart(isAvailable.toString())

            var imagePart: MultipartBody.Part? = null
            selectedImageUri?.let { uri ->
                val file = uriToFile(uri)
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                imagePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
            }

            RetrofitClient.instance.saveMenuWithImage(idBody, nameBody, priceBody, categoryBody, emojiBody, descriptionBody, availabilityBody, imagePart)
                .enqueue(object : Callback<ApiResponse> {
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        btnSave.isEnabled = true
                        // Restores the label that matches the mode chosen in onCreate.
                        btnSave.text = if (editingMenuId != -1) "Simpan Perubahan" else "Simpan Menu"
                        // Success needs both an HTTP 2xx and status "success" in the body.
                        // Anything else shows the body's message, which may be null.
                        if (response.isSuccessful && response.body()?.status == "success") {
                            AppToast.success(this@AddMenuActivity, "Menu berhasil disimpan! ✅")
                            // finish is passed as the callback, so the screen closes only when
                            // MenuManager.init invokes it.
                            MenuManager.init(this@AddMenuActivity) { finish() }
                        } else {
                            AppToast.error(this@AddMenuActivity, "Gagal simpan: ${response.body()?.message}")
                        }
                    }
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        btnSave.isEnabled = true
                        btnSave.text = if (editingMenuId != -1) "Simpan Perubahan" else "Simpan Menu"
                        AppToast.error(this@AddMenuActivity, "Gangguan koneksi: ${t.message}")
                    }
                })
        }
    }

    /**
     * Wraps each text value as a text/plain part for the multipart request.
     */
    private fun createPart(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Copies the URI's content into a new cache file named with the current time and always given
     * a .jpg extension. If openInputStream returns null, the file is returned empty.
     */
    private fun uriToFile(uri: Uri): File {
        val inputStream = contentResolver.openInputStream(uri)
        val file = File(cacheDir, "upload_image_${System.currentTimeMillis()}.jpg")
        val outputStream = FileOutputStream(file)
        inputStream?.copyTo(outputStream)
        inputStream?.close()
        outputStream.close()
        return file
    }
}
