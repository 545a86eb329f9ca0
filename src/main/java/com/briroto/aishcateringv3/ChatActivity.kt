/*
 * Runs a chat screen that answers typed text with canned replies picked by keyword, and can turn
 * into a polled live chat with an admin. onCreate wires insets and views, shows a greeting and
 * asks the server for this user's chat history. Any stored message moves the screen into live mode
 * at once. The send button routes text by isLiveChat: sendMessage builds a delayed bot reply,
 * while sendLiveMessage posts the text to the server. In live mode pollRunnable calls
 * fetchLiveMessages every 3000 ms, and lastMessageId and sentNotFetched are used to skip messages
 * already drawn; every bubble comes from addChatMessage.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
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
import androidx.core.view.updatePadding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatActivity : AppCompatActivity() {

    private lateinit var userPrefs: UserPreferences
    private lateinit var llChatContainer: LinearLayout
    private lateinit var etChatInput: EditText
    private lateinit var scrollChat: ScrollView
    private lateinit var llQuickSuggestions: LinearLayout

    /**
     * Main-looper handler that runs pollRunnable; onDestroy removes any pending post from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Decides which path the send button takes. It goes from false to true only in
     * switchToLiveChat, and nothing here sets it back.
     */
    private var isLiveChat = false
    /**
     * Highest server message id already handled in live mode; fetchLiveMessages skips ids at or
     * below it.
     */
    private var lastMessageId = 0
    // Live messages sent from this screen and drawn at once, until a poll brings each back.
    private val sentNotFetched = mutableListOf<String>()

    /**
     * The runnable reschedules itself every 3000 ms only while isLiveChat is true and the screen
     * is not destroyed, so clearing that flag, or a history reply that switches a closed screen to
     * live chat, stops polling after the current run.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (isLiveChat && !isDestroyed) {
                fetchLiveMessages()
                handler.postDelayed(this, 3000) // Poll setiap 3 detik
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_chat)
        
        val rootView = findViewById<LinearLayout>(R.id.chat)
        // Bottom padding takes the larger of the keyboard and system-bar insets. With a 48 px
        // navigation bar and an 800 px keyboard the padding is 800, so the input stays above the
        // keyboard; with the keyboard hidden the IME inset is 0 and the bar's 48 wins.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.updatePadding(
                left = systemInsets.left,
                top = systemInsets.top,
                right = systemInsets.right,
                bottom = if (imeInsets.bottom > systemInsets.bottom) imeInsets.bottom else systemInsets.bottom
            )
            // Returned unchanged, so views below still receive the full insets.
            insets
        }
        // While the keyboard slides, onProgress applies the same padding rule on every frame, so
        // the layout follows it instead of jumping at the end. DISPATCH_MODE_STOP keeps the
        // animation from being passed on to child views.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        ) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                rootView.updatePadding(
                    left = systemInsets.left,
                    top = systemInsets.top,
                    right = systemInsets.right,
                    bottom = if (imeInsets.bottom > systemInsets.bottom) imeInsets.bottom else systemInsets.bottom
                )
                // Scrolls to the newest bubble only while the keyboard is taller than the system
                // bars, that is, while it is at least partly open.
                if (imeInsets.bottom > systemInsets.bottom) {
                    scrollChat.post { scrollChat.fullScroll(View.FOCUS_DOWN) }
                }
                return insets
            }
        })

        // Must be set before the greeting and the email lookups below read it.
        userPrefs = UserPreferences(this)

        // These lateinit views must be found before setupQuickSuggestions and addChatMessage run,
        // since both add children to them.
        llChatContainer = findViewById(R.id.llChatContainer)
        etChatInput = findViewById(R.id.etChatInput)
        scrollChat = findViewById(R.id.scrollChat)
        llQuickSuggestions = findViewById(R.id.llQuickSuggestions)

        findViewById<ImageView>(R.id.btnBackChat).setOnClickListener {
            finish()
        }

        // Nullable lookup: if the layout has no view with this id, no listener is set and nothing
        // fails.
        findViewById<View?>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "chat")
            startActivity(intent)
        }

        setupQuickSuggestions()

        // Sapaan awal
        val name = userPrefs.userName
        // split always yields at least one piece. An empty name gives "" and so the plain "Halo!
        // ", and a name with a leading space also gives an empty first piece.
        val firstName = name.split(" ").firstOrNull() ?: ""
        val sapa = if (firstName.isNotEmpty()) "Halo, Kak $firstName! " else "Halo! "

        // Drawn before the history check below, so it stays on screen until a history reply
        // switches to live mode and clears the container.
        addChatMessage("${sapa}Selamat datang di Aish Catering. 😊\n\nSaya asisten virtual Aish. Anda bisa bertanya tentang menu, harga, lokasi, cara pemesanan, atau paket pernikahan. Ada yang bisa saya bantu hari ini?", false)

        // Ambil history chat saat onCreate; jika sudah ada, langsung masuk mode live chat
        val email = userPrefs.userEmail.ifEmpty { "guest_${userPrefs.userName.replace(" ", "_")}" }

        // The key is the stored email or, when that is empty, "guest_" plus the name with spaces
        // turned into underscores, so a name "a b" gives "guest_a_b". sendLiveMessage and
        // fetchLiveMessages build it the same way, and all three must agree for sends and history
        // to line up.
        RetrofitClient.instance.getChatHistory(email).enqueue(object : Callback<ChatHistoryResponse> {
            override fun onResponse(call: Call<ChatHistoryResponse>, response: Response<ChatHistoryResponse>) {
                // Only a successful reply with at least one message switches modes; an empty list
                // keeps the bot.
                if (response.isSuccessful) {
                    val list = response.body()?.messages ?: emptyList()
                    if (list.isNotEmpty()) {
                        switchToLiveChat()
                    }
                }
            }
            // A network failure leaves the bot in place without telling the user.
            override fun onFailure(call: Call<ChatHistoryResponse>, t: Throwable) {}
        })

        findViewById<CardView>(R.id.btnSendChat).setOnClickListener {
            // The text is trimmed first, so input of only spaces sends nothing and the field is
            // left as it is. The mode is read at click time, so the same button serves both paths.
            val text = etChatInput.text.toString().trim()
            if (text.isNotEmpty()) {
                if (isLiveChat) {
                    sendLiveMessage(text)
                } else {
                    sendMessage(text)
                }
                etChatInput.text.clear()
            }
        }
    }

    /**
     * Removing the pending post, together with the isDestroyed check in pollRunnable, ends the
     * 3000 ms loop once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(pollRunnable)
    }

    /**
     * Shows the user's text and a typing bubble at once. After 1500 ms it removes the typing
     * bubble and adds one reply chosen by keyword. The reply is decided only when the delay ends,
     * so the status branch reads the orders as they are at that moment.
     */
    private fun sendMessage(text: String) {
        addChatMessage(text, true)

        val typingTv = addChatMessage("Aish sedang mengetik...", false)

        Handler(Looper.getMainLooper()).postDelayed({
            // addChatMessage returns the TextView inside its card, so the parent card is what must
            // be removed to take the whole bubble away.
            llChatContainer.removeView(typingTv.parent as CardView)

            // Branches are tried top to bottom, and each is a case-insensitive substring test, so
            // the first match wins. "cek pesanan saya" reaches the status branch before the
            // "pesan" branch, and "menu ayam" never reaches the "ayam" branch.
            val responseText = when {
                text.contains("status", true) || text.contains("pesanan saya", true) || text.contains("cek pesanan", true) -> {
                    // OrderManager is initialised with this context before its orders are read,
                    // and only the first entry of the active list is reported.
                    OrderManager.init(this)
                    val activeOrders = OrderManager.getActiveOrders()
                    if (activeOrders.isEmpty()) {
                        "Kakak belum memiliki pesanan aktif saat ini. Yuk, pilih menu lezat kami di tab 'Menu'! 🍛😋"
                    } else {
                        val latest = activeOrders[0]
                        "Status pesanan terbaru Kakak (${latest.id}):\n📦 *${latest.itemsTitle}*\n🏷️ Status: **${latest.status}**\n📅 Tanggal: ${latest.date}\n\nMohon ditunggu ya, tim kami sedang menyiapkannya dengan cinta! ❤️"
                    }
                }
                // Because "makan" is tested here, "makan malam" gets the menu reply and never
                // reaches the time-of-day branch below.
                text.contains("menu", true) || text.contains("makan", true) || text.contains("list", true) || text.contains("daftar", true) -> {
                    "Berikut menu andalan Aish Catering:\n\n🍱 Nasi Box Ayam Goreng (Rp25rb)\n🍛 Nasi Box Rendang (Rp30rb)\n🐟 Nasi Box Ikan Bakar (Rp28rb)\n🧁 Snack Box Premium (Rp15rb)\n🥤 Jus Alpukat Segar (Rp12rb)\n\nAnda bisa melihat daftar lengkapnya di tab 'Menu' di bagian bawah ya!"
                }
                text.contains("ayam", true) -> {
                    "Ayam Bakar dan Ayam Goreng kami menggunakan ayam kampung pilihan dengan bumbu rempah rahasia yang meresap sampai ke tulang! 🍗✨"
                }
                text.contains("snack", true) || text.contains("kue", true) -> {
                    "Snack Box kami sangat populer untuk acara rapat! Isinya variatif seperti risoles mayo, lemper ayam, dan sus buah premium. 🧁"
                }
                text.contains("harga", true) || text.contains("murah", true) || text.contains("mahal", true) -> {
                    "Harga kami sangat bersahabat, Kak! Mulai dari Rp10.000 untuk paket hemat hingga paket premium yang tetap terjangkau. Kualitas rasa tetap nomor satu! 💰"
                }
                text.contains("bayar", true) || text.contains("pembayaran", true) || text.contains("transfer", true) || text.contains("cod", true) -> {
                    "Kami mendukung berbagai metode pembayaran: \n✅ Transfer Bank (BCA/Mandiri)\n✅ E-Wallet (Dana/OVO/GoPay)\n✅ Bayar di Tempat (COD) untuk area Singkawang."
                }
                text.contains("pesan", true) || text.contains("order", true) || text.contains("pesen", true) || text.contains("cara", true) -> {
                    "Cara pesan di Aish Catering sangat mudah, Kak!\n\n1️⃣ Buka tab **'Menu'** di bawah\n2️⃣ Pilih menu favorit & atur jumlahnya\n3️⃣ Klik icon **Keranjang** 🛒\n4️⃣ Klik **Checkout** & isi alamat\n5️⃣ Pilih metode pembayaran & Selesai!\n\nAtau Kakak bisa langsung klik tab 'Menu' sekarang juga! 😊"
                }
                text.contains("lokasi", true) || text.contains("alamat", true) || text.contains("dimana", true) -> {
                    "Dapur utama kami berada di Jalan Melati No. 1, Kota Singkawang. Kakak bisa cari 'Aish Catering' di Google Maps! 🗺️"
                }
                // These are plain substring tests, so "hi" matches inside any longer word that
                // holds those two letters. "p " needs a p followed by a space, while a lone "p" is
                // caught by the equals test.
                text.contains("halo", true) || text.contains("hi", true) || text.contains("p ", true) || text.equals("p", true) || text.contains("permisi", true) -> {
                    "Halo! Selamat datang di Aish Catering. Ada yang bisa Aish bantu pilihkan menu untuk acara spesial Kakak hari ini? 😊"
                }
                text.contains("rekomendasi", true) || text.contains("saran", true) || text.contains("enak", true) -> {
                    "Kalau untuk pertama kali, Aish sangat menyarankan 'Nasi Box Rendang'. Bumbunya kental dan dagingnya empuk banget! Dijamin nagih. 🍛⭐"
                }
                text.contains("minimal", true) || text.contains("porsi", true) || text.contains("jumlah", true) -> {
                    "Untuk Nasi Box, minimal pemesanan adalah 10 porsi ya Kak. Untuk Snack Box minimal 20 porsi. Kurang dari itu bisa langsung chat admin WA."
                }
                text.contains("kirim", true) || text.contains("ongkir", true) || text.contains("antar", true) -> {
                    "Gratis ongkir untuk wilayah Singkawang Kota dengan minimal belanja Rp200.000! Di luar itu, ongkir menyesuaikan jarak ya Kak. 🚚"
                }
                text.contains("jam", true) || text.contains("buka", true) || text.contains("tutup", true) -> {
                    "Kami melayani pemesanan setiap hari dari jam 08.00 sampai 20.00 WIB. Untuk pesanan mendadak, mohon konfirmasi paling lambat H-1 ya."
                }
                // "wa" must stand as a word of its own, so "waktu" or "jawab" don't match. When
                // this branch matches, it leaves the bot and opens live chat.
                Regex("\\bwa\\b", RegexOption.IGNORE_CASE).containsMatchIn(text) || text.contains("admin", true) || text.contains("nomor", true) || text.contains("agen", true) -> {
                    val pesan = "Halo Admin, saya ingin bertanya lebih lanjut mengenai layanan Aish Catering. Mohon bantuannya ya. 😊"
                    // switchToLiveChat clears the container and sends the canned greeting as a
                    // live message first. The "Menghubungkan" reply added below therefore lands
                    // after it in the emptied view.
                    switchToLiveChat(pesan)
                    "Menghubungkan Kakak ke Admin... Mohon ditunggu ya! 🙏"
                }
                text.contains("pagi", true) || text.contains("siang", true) || text.contains("sore", true) || text.contains("malam", true) -> {
                    // Splitting on single spaces keeps punctuation attached, so "Selamat pagi!"
                    // yields "pagi!" and the reply "Selamat pagi! juga!".
                    val words = text.split(" ")
                    // Case-insensitive like the branch test; returns the whole word, so "Selamat
                    // Pagi" gives "Selamat Pagi juga!".
                    val timeOfDay = words.find { it.contains("pagi", true) || it.contains("siang", true) || it.contains("sore", true) || it.contains("malam", true) }
                    "Selamat ${timeOfDay ?: "hari"} juga! Ada yang bisa Aish bantu?"
                }
                text.contains("terima kasih", true) || text.contains("thanks", true) || text.contains("makasih", true) -> {
                    "Sama-sama Kak! Senang bisa membantu. Aish tunggu pesanannya ya! 🙏😊"
                }
                text.contains("batal", true) || text.contains("cancel", true) -> {
                    "Pembatalan pesanan bisa dilakukan maksimal H-2 sebelum acara. Jika kurang dari itu, akan dikenakan biaya pembatalan sebesar 50% ya Kak."
                }
                text.contains("haji", true) || text.contains("umroh", true) || text.contains("syukuran", true) || text.contains("selamatan", true) -> {
                    "Untuk acara Syukuran atau Selamatan, kami punya Paket Box Berkat mulai dari Rp20.000 saja. Sangat praktis dan sudah termasuk sendok & tissu! 🙏"
                }
                text.contains("aqiqah", true) || text.contains("kambing", true) -> {
                    "Aish Catering melayani paket Aqiqah lengkap! Mulai dari pemotongan kambing, pengolahan (Gulai & Sate), hingga packing nasi box yang cantik. Hubungi admin untuk harga paket terbaru ya! 🐑🍲"
                }
                text.contains("tumpeng", true) || text.contains("ultah", true) || text.contains("ulang tahun", true) -> {
                    "Tentu saja! Kami menyediakan Tumpeng Kuning Premium untuk ulang tahun atau peresmian: \n✨ Tumpeng Mini (personal)\n✨ Tumpeng Sedang (10-15 orang)\n✨ Tumpeng Besar (20-30 orang)\nLengkap dengan ayam, perkedel, urap, dan hiasan cantik! 🎂"
                }
                text.contains("kantor", true) || text.contains("rapat", true) || text.contains("perusahaan", true) -> {
                    "Kami sudah berpengalaman melayani katering harian kantor dan snack box untuk rapat instansi di Singkawang. Bisa sistem tagihan bulanan juga lho, Kak! 💼🍱"
                }
                text.contains("halal", true) -> {
                    "Jangan khawatir, semua bahan dan proses pengolahan di Aish Catering dijamin 100% Halal dan Higienis. Kami sangat menjaga kualitas kesucian bahan makanan kami. ✅"
                }
                text.contains("pedas", true) || text.contains("sambal", true) -> {
                    "Sambal kami adalah salah satu yang terbaik! Kakak bisa request level pedas (Sedang/Pedas/Ekstra Pedas) atau minta sambal dipisah ya. 🔥"
                }
                text.contains("promo", true) || text.contains("diskon", true) -> {
                    "Ada promo **Gratis Ongkir** setiap belanja minimal Rp200.000! Dan diskon 5% untuk pemesanan di atas 100 box. Jangan sampai ketinggalan! 🎁"
                }
                text.contains("testi", true) || text.contains("review", true) || text.contains("rating", true) -> {
                    "Customer kami sangat puas! Kakak bisa cek ulasan bintang 5 kami di Google Maps atau lihat highlight 'Testimoni' di Instagram kami @dapur_contoh. ✨⭐"
                }
                text.contains("sayur", true) || text.contains("vegetarian", true) -> {
                    "Kami juga bisa menyediakan menu Vegetarian atau menu tanpa MSG jika Kakak menginginkannya. Silakan konsultasikan dengan admin kami ya! 🥦"
                }
                text.contains("nikah", true) || text.contains("wedding", true) || text.contains("prasmanan", true) -> {
                    "Kami juga menyediakan paket Prasmanan untuk Pernikahan! Harganya mulai dari Rp35.000/pax. Mau Aish kirimkan brosur paketnya? 💍👰"
                }
                else -> {
                    "Wah, Aish kurang paham pertanyaannya. Tapi jangan khawatir, Kak! Berikut hal yang sering ditanyakan:\n• Ketik 'Menu' atau 'Tumpeng'\n• Ketik 'Aqiqah' atau 'Syukuran'\n• Ketik 'Status' untuk cek pesanan\n• Ketik 'Chat Admin' untuk bicara langsung\n\nAda hal lain yang ingin Kakak tanyakan seputar catering kami?"
                }
            }

            // Bot replies are always drawn as non-user bubbles, after the typing bubble is gone.
            addChatMessage(responseText, false)
        }, 1500)
    }

    // ════════════════════════════════════════════
    // FITUR LIVE CHAT DENGAN ADMIN
    // ════════════════════════════════════════════

    private fun switchToLiveChat(triggerMsg: String? = null) {
        // The guard makes the switch happen once. The flag is set before anything else, so a later
        // history reply or admin request returns here at once.
        if (isLiveChat) return
        isLiveChat = true

        // Bersihkan container agar tidak ada history sapaan lama dari AI
        llChatContainer.removeAllViews()

        // Suggestions are hidden because their clicks always go to the bot path.
        llQuickSuggestions.visibility = View.GONE
        findViewById<TextView>(R.id.tvChatTitle).text = "Chat dengan Admin"

        // With no triggerMsg, as in the call from the history check, nothing is sent and only
        // polling starts. Otherwise the text goes out as a USER message, the same way typed live
        // text does.
        if (triggerMsg != null) {
            sendLiveMessage(triggerMsg)
        }

        // Mulai polling history
        handler.post(pollRunnable)
        // With lastMessageId still 0, the first fetch that returns draws the whole stored history
        // into the emptied container.
        fetchLiveMessages()
    }

    /**
     * Draws the bubble at once and records the text in sentNotFetched, so fetchLiveMessages can
     * recognise the server copy and skip it. One entry is added per send, so sending the same text
     * twice needs two matching server copies before both entries are used up.
     */
    private fun sendLiveMessage(text: String) {
        addChatMessage(text, true)
        sentNotFetched += text

        // Same key rule as in onCreate and fetchLiveMessages.
        val email = userPrefs.userEmail.ifEmpty { "guest_${userPrefs.userName.replace(" ", "_")}" }
        // The bubble is already drawn before the request and stays there; a send that fails is
        // told.
        RetrofitClient.instance.sendMessage(
            email,
            "admin@dapur.example",
            text,
            "USER"
        ).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // A send counts only on an HTTP success whose body has status "success". Any other
                // reply, including a null body, drops one pending copy of the text and shows an
                // error toast.
                if (!(response.isSuccessful && response.body()?.status == "success")) {
                    sentNotFetched.remove(text)
                    AppToast.error(this@ChatActivity, "Pesan gagal terkirim")
                }
            }
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                // A network failure is handled the same way as a rejected reply.
                sentNotFetched.remove(text)
                AppToast.error(this@ChatActivity, "Pesan gagal terkirim")
            }
        })
    }

    /**
     * Reads the full history each time and handles only messages with ids above lastMessageId, in
     * list order. Error replies and failures are ignored, and the next poll tries again.
     */
    private fun fetchLiveMessages() {
        val email = userPrefs.userEmail.ifEmpty { "guest_${userPrefs.userName.replace(" ", "_")}" }
        RetrofitClient.instance.getChatHistory(email).enqueue(object : Callback<ChatHistoryResponse> {
            override fun onResponse(call: Call<ChatHistoryResponse>, response: Response<ChatHistoryResponse>) {
                if (response.isSuccessful) {
                    val list = response.body()?.messages ?: emptyList()
                    for (msg in list) {
                        // Hanya render pesan yang ID-nya lebih besar dari yang sudah dirender
                        if (msg.id > lastMessageId) {
                            // ADMIN messages are drawn on the left. A USER message is drawn on the
                            // right only when it is not pending in sentNotFetched: remove both
                            // tests for it and consumes the match, so the screen's own message is
                            // skipped once. Other sender types draw nothing.
                            if (msg.sender_type == "ADMIN") {
                                addChatMessage(msg.message, false)
                            } else if (msg.sender_type == "USER" && !sentNotFetched.remove(msg.message)) {
                                // Riwayat pesan user; pesan yang dikirim dari layar ini sudah tampil
                                addChatMessage(msg.message, true)
                            }
                            // Advances for every new id, drawn or not. With lastMessageId 5 and
                            // ids 3, 6, 7, the 3 is skipped, 6 and 7 are handled, and
                            // lastMessageId ends at 7, the id of the last new message in the list.
                            lastMessageId = msg.id
                        }
                    }
                }
            }
            override fun onFailure(call: Call<ChatHistoryResponse>, t: Throwable) {}
        })
    }

    /**
     * Builds one tappable chip per label and adds it to the suggestion strip. Plain numbers here,
     * such as the 16 right margin, the 32/12 padding and the 40 radius, are pixels, not dp.
     */
    private fun setupQuickSuggestions() {
        val suggestions = listOf(
            "Cek Status Pesanan",
            "Menu Terlaris",
            "Alamat & Lokasi",
            "Cara Pesan",
            "Info Aqiqah",
            "Paket Tumpeng",
            "Promo Hari Ini",
            "Chat dengan Admin"
        )

        suggestions.forEach { text ->
            val card = CardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 16, 0) }
                radius = 40f
                cardElevation = 2f
                setCardBackgroundColor(resources.getColor(R.color.white))
                isClickable = true
                isFocusable = true
                addView(TextView(context).apply {
                    this.text = text
                    setPadding(32, 12, 32, 12)
                    textSize = 12f
                    setTextColor(resources.getColor(R.color.primary))
                })
            }
            // Chips always go to the bot reply, but they are hidden once live chat starts.
            // Each label must still match its branch; "Chat dengan Admin" reaches the admin
            // branch.
            card.setOnClickListener { sendMessage(text) }
            llQuickSuggestions.addView(card)
        }
    }

    /**
     * Tambah bubble chat ke container
     */
    private fun addChatMessage(text: String, isUser: Boolean): TextView {
        // User bubbles sit at the end, with the primary colour and white text; other bubbles sit
        // at the start, white with text_primary. Margins, padding, radius and the 600 maxWidth are
        // in pixels.
        val card = CardView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin    = 12
                bottomMargin = 8
                gravity      = if (isUser) Gravity.END else Gravity.START
            }
            radius           = 32f
            cardElevation    = 2f
            setCardBackgroundColor(
                if (isUser) resources.getColor(R.color.primary)
                else        resources.getColor(R.color.white)
            )
        }

        val tv = TextView(this).apply {
            this.text = text
            setPadding(24, 16, 24, 16)
            maxWidth  = 600
            textSize  = 14f
            setTextColor(
                if (isUser) resources.getColor(R.color.white)
                else        resources.getColor(R.color.text_primary)
            )
        }

        card.addView(tv)
        llChatContainer.addView(card)
        // Posted so the scroll runs after the new card is laid out; scrolling at once would stop
        // short of it.
        scrollChat.post { scrollChat.fullScroll(View.FOCUS_DOWN) }
        // Returning the TextView lets sendMessage remove the typing bubble later through its
        // parent card.
        return tv
    }
}
