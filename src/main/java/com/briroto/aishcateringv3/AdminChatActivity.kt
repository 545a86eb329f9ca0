/*
 * An admin's chat screen with one customer. It polls the server every 3 seconds for the
 * conversation and replaces the shown list only when the server's list differs. It sends, edits
 * and deletes messages through RetrofitClient, and each successful change is followed by a reload,
 * so the list only ever changes from server data. onCreate sets up inset padding so the input
 * stays above the keyboard, builds the adapter over the shared messages list, then starts polling
 * on a main-thread Handler; onDestroy stops it. Quick-reply chips send fixed texts through the
 * same send path.
 */
package com.briroto.aishcateringv3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminChatActivity : AppCompatActivity() {

    lateinit var rvChat: RecyclerView
    private lateinit var etMessage: EditText
    private lateinit var btnSend: View
    private lateinit var adapter: AdminChatAdapter
    private lateinit var prefs: UserPreferences
    /**
     * The adapter reads this same list object, so its contents are replaced in place and never
     * reassigned; only loadChatHistory fills it.
     */
    val messages = mutableListOf<ChatMessageData>()
    // The customer whose row was tapped in AdminChatListActivity.
    private val customerEmail by lazy { intent.getStringExtra("USER_EMAIL") ?: "" }
    
    /**
     * The handler is bound to the main looper, so each poll and the list updates it leads to start
     * from the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself after each run. The first run happens at once from onCreate, the
     * next ones every 3000 ms, and this repeats until onDestroy removes it.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            loadChatHistory()
            handler.postDelayed(this, 3000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_admin_chat)

        val root = findViewById<View>(R.id.rootAdminChat)
        
        // Top padding comes from the status bar and bottom padding from whichever is taller. For
        // example, a 48px navigation bar with an 800px keyboard gives 800; with the keyboard
        // hidden, the IME inset is 0 and the padding is 48.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val sysBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Keyboard height takes precedence over the navigation bar when it is larger
            val bottomPadding = if (imeInsets.bottom > sysBarsInsets.bottom) {
                imeInsets.bottom
            } else {
                sysBarsInsets.bottom
            }
            v.setPadding(0, sysBarsInsets.top, 0, bottomPadding)
            
            // The insets are returned unconsumed, so child views still receive them.
            insets 
        }
        
        // DISPATCH_MODE_STOP keeps the animation from reaching child views. onProgress repeats the
        // listener's padding rule on every frame, so the layout follows the keyboard while it
        // slides instead of jumping at the end.
        ViewCompat.setWindowInsetsAnimationCallback(root, object : androidx.core.view.WindowInsetsAnimationCompat.Callback(androidx.core.view.WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<androidx.core.view.WindowInsetsAnimationCompat>): WindowInsetsCompat {
                val sysBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                
                val bottomPaddingProgress = if (imeInsets.bottom > sysBarsInsets.bottom) {
                    imeInsets.bottom
                } else {
                    sysBarsInsets.bottom
                }
                
                root.setPadding(0, sysBarsInsets.top, 0, bottomPaddingProgress)
                
                // Keep scrolling RecyclerView to bottom during keyboard animation
                if (imeInsets.bottom > 0) {
                    rvChat.post {
                        rvChat.scrollToPosition(messages.size - 1)
                    }
                }
                return insets
            }
        })

        prefs = UserPreferences(this)

        rvChat = findViewById(R.id.rvChatAdmin)
        etMessage = findViewById(R.id.etChatMessage)
        btnSend = findViewById(R.id.btnChatSend)

        findViewById<View>(R.id.btnChatBack).setOnClickListener {
            finish()
        }

        setupCateringChips()

        // The adapter gets the signed-in email. Taps on messages sent by someone else do nothing,
        // so only the admin's own messages offer edit or delete.
        adapter = AdminChatAdapter(messages, prefs.userEmail) { msg ->
            if (msg.sender_email == prefs.userEmail) {
                showChatOptions(msg)
            }
        }
        val lm = LinearLayoutManager(this)
        // stackFromEnd fills the list from the bottom, so a short conversation sits next to the
        // input and the newest message is visible.
        lm.stackFromEnd = true
        rvChat.layoutManager = lm
        rvChat.adapter = adapter

        btnSend.setOnClickListener {
            val msg = etMessage.text.toString().trim()
            // Whitespace-only input is dropped after trim and sends nothing.
            if (msg.isNotEmpty()) {
                sendMessage(msg)
            }
        }

        // Polling starts immediately, which also does the first load of the conversation.
        handler.post(pollRunnable)
    }

    private fun showChatOptions(msg: ChatMessageData) {
        val options = mutableListOf("Edit Pesan", "Hapus Pesan")
        
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle("Opsi Pesan")
            .setItems(options.toTypedArray()) { _, which ->
                if (options[which] == "Hapus Pesan") {
                    deleteChat(msg)
                } else if (options[which] == "Edit Pesan") {
                    editChat(msg)
                }
            }
            .show()
    }

    /**
     * The server gets the message id together with the admin's email. The list reloads only on a
     * "success" status, and any other reply shows no message.
     */
    private fun deleteChat(msg: ChatMessageData) {
        RetrofitClient.instance.deleteMessage(msg.id, prefs.userEmail).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (response.isSuccessful && response.body()?.status == "success") {
                    AppToast.success(this@AdminChatActivity, "Pesan dihapus")
                    loadChatHistory()
                }
            }
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                AppToast.error(this@AdminChatActivity, "Gagal koneksi")
            }
        })
    }

    private fun editChat(msg: ChatMessageData) {
        val input = EditText(this)
        // The field is prefilled with the current text so the admin edits it rather than retyping
        // it.
        input.setText(msg.message)
        
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle("Edit Pesan")
            .setView(input)
            .setPositiveButton("Simpan") { _, _ ->
                val newMsg = input.text.toString().trim()
                // An edit that trims to empty is ignored; the dialog still closes and the message
                // stays unchanged.
                if (newMsg.isNotEmpty()) {
                    RetrofitClient.instance.editMessage(msg.id, prefs.userEmail, newMsg).enqueue(object : Callback<ApiResponse> {
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                            if (response.isSuccessful && response.body()?.status == "success") {
                                AppToast.success(this@AdminChatActivity, "Pesan diperbarui")
                                loadChatHistory()
                            }
                        }
                        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                            AppToast.error(this@AdminChatActivity, "Gagal koneksi")
                        }
                    })
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    fun loadChatHistory() {
        // The conversation with this customer, read by the admin; refreshes the list whenever the
        // server's messages differ from those shown, so edits and deletes show too.
        RetrofitClient.instance.getChatHistory(customerEmail, prefs.userEmail).enqueue(object : Callback<ChatHistoryResponse> {
            override fun onResponse(call: Call<ChatHistoryResponse>, response: Response<ChatHistoryResponse>) {
                if (response.isSuccessful && response.body()?.status == "success") {
                    val newList = response.body()?.messages ?: emptyList()
                    // List equality compares the lists element by element using each element's
                    // equals. A poll that returns the same messages therefore skips the rebind and
                    // the scroll, which would otherwise yank the view to the bottom every 3
                    // seconds.
                    if (newList != messages) {
                        messages.clear()
                        messages.addAll(newList)
                        // The whole list is rebound, because edits and deletes can change any
                        // position, not just the end.
                        adapter.notifyDataSetChanged()
                        rvChat.scrollToPosition(messages.size - 1)
                    }
                }
            }
            override fun onFailure(call: Call<ChatHistoryResponse>, t: Throwable) {
                // A failed poll is only logged; the next scheduled poll tries again.
                Log.e("Chat", "Error: ${t.message}")
            }
        })
    }

    private fun sendMessage(msg: String) {
        val sender = prefs.userEmail
        // This is the role label sent with the message, taken from the stored flag.
        val role = if (prefs.isAdmin) "ADMIN" else "USER"
        // The role comes from the stored admin flag. The recipient is the customer of this chat.
        RetrofitClient.instance.sendMessage(sender, customerEmail, msg, role).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (response.isSuccessful && response.body()?.status == "success") {
                    // The field is cleared only on a "success" status. A chip send goes through
                    // here too, so it also clears whatever the admin had typed.
                    etMessage.text.clear()
                    loadChatHistory()
                }
            }
            // A failed send is told, and the typed text stays in the field.
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                AppToast.error(this@AdminChatActivity, "Gagal koneksi")
            }
        })
    }

    private fun setupCateringChips() {
        // If the layout has no chip row, the method returns without adding chips.
        val container = findViewById<LinearLayout>(R.id.llCateringChips) ?: return
        val chips = listOf(
            "Cek Status Pesanan 📦",
            "Paket Nasi Kotak 🍱",
            "Paket Prasmanan 🍽️",
            "Tumpeng Nusantara 🍛",
            "Snack Box Premium 🍰",
            "Alamat & Lokasi Katering 📍"
        )
        
        // Existing children are removed first so a repeated call does not duplicate the chips.
        container.removeAllViews()
        for (chipText in chips) {
            val card = androidx.cardview.widget.CardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The right margin of 8dp spaces the chips apart.
                    setMargins(0, 0, dpToPx(8), 0)
                }
                radius = dpToPx(16).toFloat()
                cardElevation = dpToPx(2).toFloat()
                setCardBackgroundColor(android.graphics.Color.WHITE)
            }
            val tv = TextView(this).apply {
                text = chipText
                setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6))
                textSize = 12f
                setTextColor(android.graphics.Color.parseColor("#475569"))
                setTypeface(null, android.graphics.Typeface.BOLD)
            }
            card.addView(tv)
            // A tap sends the chip's exact text, emoji included, as a normal message.
            card.setOnClickListener {
                sendMessage(chipText)
            }
            container.addView(card)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. At density 2.75, 8dp gives 22px, while 6dp gives
        // 16.5, which becomes 16px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the self-reposting poll, which would otherwise keep running
        // after the screen is gone.
        handler.removeCallbacks(pollRunnable)
    }
}
