/*
 * Shows the chat thread for one order, with the order id and the viewer's role taken from the
 * launching intent, and adds new messages through OrderChatManager. Each load fetches the full
 * message list and rebuilds every bubble from scratch. A send triggers one load, and a main-thread
 * poll triggers another every three seconds while the screen is resumed. The role sets both the
 * sender id written with new messages and which stored messages are drawn as the viewer's own.
 * Inset handling pads the root so the input row stays above the system bars and the on-screen
 * keyboard.
 */
package com.briroto.aishcateringv3

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class OrderChatActivity : AppCompatActivity() {

    private lateinit var orderId: String
    private var isAdmin: Boolean = false

    private lateinit var llChatContainer: LinearLayout
    private lateinit var etChatInput: EditText
    private lateinit var scrollChat: ScrollView
    // Messages shown by the last load; the view follows to the bottom only when this changes.
    private var shownCount = 0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself after each run, so the one post from onResume keeps a three-second loop
     * going until onPause removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            loadMessages()
            handler.postDelayed(this, 3000) // poll every 3s
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_order_chat)
        val root = findViewById<LinearLayout>(R.id.orderChat)
        // Bottom padding is the larger of the keyboard and system-bar insets, e.g. a 900px
        // keyboard over a 48px bar gives 900.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                if (imeInsets.bottom > systemBars.bottom) imeInsets.bottom else systemBars.bottom
            )
            insets
        }

        // Handle IME animation (keyboard slide-in/out) smoothly
        ViewCompat.setWindowInsetsAnimationCallback(root, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            // Reapplies the padding rule on each animation frame so the layout follows the
            // keyboard while it slides; DISPATCH_MODE_STOP keeps the callback from reaching child
            // views.
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                root.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    if (imeInsets.bottom > systemBars.bottom) imeInsets.bottom else systemBars.bottom
                )
                // Keep the chat scrolled to bottom as keyboard animates in
                if (imeInsets.bottom > systemBars.bottom) {
                    scrollChat.post { scrollChat.fullScroll(ScrollView.FOCUS_DOWN) }
                }
                return insets
            }
        })
        orderId = intent.getStringExtra("order_id") ?: ""
        // Without the extra the screen acts as the consumer.
        isAdmin = intent.getBooleanExtra("is_admin", false)

        llChatContainer = findViewById(R.id.llOrderChatContainer)
        etChatInput = findViewById(R.id.etOrderChatInput)
        scrollChat = findViewById(R.id.scrollOrderChat)

        // Set title with order ID
        findViewById<TextView>(R.id.tvOrderChatTitle).text = "Chat $orderId"

        // Back button
        findViewById<ImageView>(R.id.btnBackOrderChat).setOnClickListener {
            finish()
        }

        // Send button
        findViewById<CardView>(R.id.btnSendOrderChat).setOnClickListener {
            val msg = etChatInput.text.toString().trim()
            // Whitespace-only input trims to empty and is not sent.
            if (msg.isNotEmpty()) {
                val chatMsg = OrderChatMessage(
                    senderId = if (isAdmin) "admin" else "consumer",
                    text = msg,
                    timestamp = System.currentTimeMillis()
                )
                OrderChatManager.addMessage(this, orderId, chatMsg)
                etChatInput.text.clear()
                // Reloads at once instead of waiting for the poll; the higher message count makes
                // that load scroll to the bottom.
                loadMessages()
            }
        }

        loadMessages()
    }

    override fun onResume() {
        super.onResume()
        handler.post(refreshRunnable)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    private fun loadMessages() {
        val messages = OrderChatManager.getChatForOrder(this, orderId)
        llChatContainer.removeAllViews()

        // Returns before shownCount is updated, so the first real messages after this still count
        // as new and scroll.
        if (messages.isEmpty()) {
            val emptyText = TextView(this).apply {
                text = "Belum ada percakapan.\nSilakan mulai chat untuk bertanya tentang pesanan."
                gravity = Gravity.CENTER
                setPadding(0, 100, 0, 0)
                setTextColor(Color.parseColor("#94A3B8"))
                textSize = 14f
            }
            llChatContainer.addView(emptyText)
            return
        }

        for (msg in messages) {
            // A message is the viewer's own when its sender id matches the id this role writes, so
            // an admin sees admin messages on the end side.
            val isMe = if (isAdmin) msg.senderId == "admin" else msg.senderId == "consumer"
            addMessageView(msg.text, isMe)
        }

        // Posted so the scroll happens after the new views are measured. A poll that brings
        // nothing new leaves the reader where she scrolled to.
        if (messages.size != shownCount) scrollChat.post { scrollChat.fullScroll(ScrollView.FOCUS_DOWN) }
        shownCount = messages.size
    }

    /**
     * Margins, radius and padding are raw pixel values; own messages align to the end with an
     * orange fill and white text, others to the start on white.
     */
    private fun addMessageView(text: String, isMe: Boolean) {
        val card = CardView(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 12
            bottomMargin = 8
            gravity = if (isMe) Gravity.END else Gravity.START
        }
        card.layoutParams = params
        card.radius = 32f
        card.cardElevation = 2f
        card.setCardBackgroundColor(if (isMe) Color.parseColor("#FF6B35") else Color.WHITE)

        val tv = TextView(this).apply {
            this.text = text
            setPadding(32, 20, 32, 20)
            // Caps the text width so long messages wrap inside the bubble.
            maxWidth = 700
            textSize = 14f
            setTextColor(if (isMe) Color.WHITE else Color.parseColor("#1E293B"))
        }
        card.addView(tv)

        llChatContainer.addView(card)
    }
}
