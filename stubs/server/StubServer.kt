// Stands for the app's PHP backend (the aish_api/*.php endpoints of ApiService), which can't be had:
// a replacement for local runs and tests that does the work on its own in-memory state, seeded from a
// JSON file, and serves uploaded images back under aish_api/uploads/.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.MultipartReader
import okio.buffer
import okio.source

class User(
    var id: Int = 0, var name: String = "", var email: String = "", var phone: String = "",
    var address: String = "", var photo: String? = null, var role: String = "customer",
    var is_member: Int = 0, var password: String? = null
)

class Menu(
    var id: Int = 0, var name: String = "", var price: Int = 0, var category: String = "",
    var emoji: String = "", var sold: Int = 0, var description: String = "",
    var image_url: String? = null, var is_available: Int = 1
)

class Review(
    var id: Int = 0, var menu_id: Int = 0, var user_name: String = "", var user_email: String = "",
    var rating: Int = 0, var review_text: String = "", var created_at: String = ""
)

class Schedule(
    var id: Int = 0, var day_name: String = "", var open_time: String = "", var close_time: String = "",
    var is_open: Int = 0
)

class Voucher(
    var id: Int = 0, var title: String = "", var message: String = "", var discountPercent: Int = 0,
    var discountValue: Int = 0, var minSpend: Int = 0, var voucherCode: String = ""
)

class Message(
    val id: Int, val sender_email: String, val receiver_email: String, var message: String,
    val sender_type: String, val created_at: String
) {
    @Transient var readByAdmin = false
    @Transient var readByReceiver = false
}

class Seed(
    val users: List<User> = emptyList(), val menus: List<Menu> = emptyList(),
    val reviews: List<Review> = emptyList(), val schedules: List<Schedule> = emptyList(),
    val vouchers: List<Voucher> = emptyList()
)

/** A bad request: answered as HTTP 200 {"status":"error","message":...}, as the app expects. */
class Refusal(message: String) : Exception(message)

class Upload(val fileName: String, val bytes: ByteArray)

class Req(val fields: Map<String, String>, val files: Map<String, Upload>) {
    fun opt(key: String): String = fields[key]?.trim() ?: ""
    fun need(key: String): String = opt(key).ifEmpty { throw Refusal("Data belum lengkap: $key wajib diisi") }
    fun int(key: String): Int = need(key).toIntOrNull() ?: throw Refusal("Nilai $key tidak valid")
}

private class Endpoint(val method: String, val onError: Map<String, Any?>, val run: (Req) -> Map<String, Any?>)

class StubServer(seedPath: String) {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val seed = File(seedPath).reader(Charsets.UTF_8).use { gson.fromJson(it, Seed::class.java) }
    private val users = seed.users.toMutableList()
    private val menus = seed.menus.toMutableList()
    private val reviews = seed.reviews.toMutableList()
    private val schedules = seed.schedules.toMutableList()
    private val vouchers = seed.vouchers.toMutableList()
    private val messages = mutableListOf<Message>()
    /** Uploaded images by "menus/<file>" or "profiles/<file>". */
    private val images = HashMap<String, ByteArray>()
    private var uploadCount = 0
    /** Last id given per kind; ids are never reused, so a deleted menu's reviews or a deleted message's id can't pass to a new one. */
    private var userSeq = users.maxOfOrNull { it.id } ?: 0
    private var menuSeq = menus.maxOfOrNull { it.id } ?: 0
    private var reviewSeq = reviews.maxOfOrNull { it.id } ?: 0
    private var messageSeq = 0
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val hhmm = Regex("^([01]?\\d|2[0-3]):[0-5]\\d$")

    private val endpoints: Map<String, Endpoint> = mapOf(
        "register.php" to Endpoint("POST", emptyMap(), ::register),
        "login.php" to Endpoint("POST", mapOf("user" to null), ::login),
        "google_auth.php" to Endpoint("POST", mapOf("user" to null), ::googleAuth),
        "get_menus.php" to Endpoint("POST", mapOf("menus" to emptyList<Any>()), ::getMenus),
        "save_menu.php" to Endpoint("POST", emptyMap(), ::saveMenu),
        "delete_menu.php" to Endpoint("POST", emptyMap(), ::deleteMenu),
        "update_profile.php" to Endpoint("POST", mapOf("user" to null), ::updateProfile),
        "update_profile_with_image.php" to Endpoint("POST", mapOf("user" to null), ::updateProfile),
        "delete_profile_image.php" to Endpoint("POST", emptyMap(), ::deleteProfileImage),
        "add_review.php" to Endpoint("POST", emptyMap(), ::addReview),
        "get_reviews.php" to Endpoint("GET", mapOf("reviews" to emptyList<Any>()), ::getReviews),
        "get_schedules.php" to Endpoint("GET", mapOf("schedules" to emptyList<Any>()), ::getSchedules),
        "save_schedule.php" to Endpoint("POST", emptyMap(), ::saveSchedule),
        "send_message.php" to Endpoint("POST", emptyMap(), ::sendMessage),
        "get_chat_history.php" to Endpoint("POST", mapOf("messages" to emptyList<Any>()), ::getChatHistory),
        "get_chat_list.php" to Endpoint("POST", mapOf("chat_list" to emptyList<Any>()), ::getChatList),
        "delete_message.php" to Endpoint("POST", emptyMap(), ::deleteMessage),
        "edit_message.php" to Endpoint("POST", emptyMap(), ::editMessage),
        "get_notifications.php" to Endpoint("POST", emptyMap(), ::getNotifications),
        "get_user_stats.php" to Endpoint("POST", emptyMap(), ::getUserStats),
        "join_membership.php" to Endpoint("POST", emptyMap(), ::joinMembership),
        "get_active_vouchers.php" to Endpoint("POST", mapOf("vouchers" to emptyList<Any>()), ::getActiveVouchers)
    )

    /** Binds 127.0.0.1:[port]; requests are handled one at a time on the server's own thread. */
    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/aish_api/") { handle(it) }
        server.start()
        return server
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.removePrefix("/aish_api/")
            if (ex.requestMethod == "GET" && path.startsWith("uploads/")) {
                val bytes = images[path.removePrefix("uploads/")]
                if (bytes == null) send(ex, 404, "text/plain", "Berkas tidak ditemukan".toByteArray())
                else send(ex, 200, URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream", bytes)
                return
            }
            val ep = endpoints[path]
            if (ep == null) return send(ex, 404, "text/plain", "Tidak ditemukan".toByteArray())
            if (ep.method != ex.requestMethod) return send(ex, 405, "text/plain", "Metode tidak diizinkan".toByteArray())

            val fields = HashMap<String, String>()
            val files = HashMap<String, Upload>()
            ex.requestURI.rawQuery?.let { parseForm(it, fields) }
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("multipart/form-data")) {
                val boundary = type.substringAfter("boundary=").substringBefore(';').trim('"')
                MultipartReader(ex.requestBody.source().buffer(), boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val disposition = part.headers["Content-Disposition"] ?: continue
                        val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                        val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                        if (fileName != null) files[name] = Upload(fileName, part.body.readByteArray())
                        else fields[name] = part.body.readUtf8()
                    }
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(ex.requestBody.readBytes().toString(Charsets.UTF_8), fields)
            }

            val reply = try {
                ep.run(Req(fields, files))
            } catch (r: Refusal) {
                linkedMapOf<String, Any?>("status" to "error", "message" to r.message) + ep.onError
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", "Kesalahan server: ${e.message}".toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun parseForm(text: String, into: MutableMap<String, String>) {
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val kv = pair.split('=', limit = 2)
            into[URLDecoder.decode(kv[0], Charsets.UTF_8)] = URLDecoder.decode(kv.getOrElse(1) { "" }, Charsets.UTF_8)
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun ok(message: String, vararg extra: Pair<String, Any?>): Map<String, Any?> =
        linkedMapOf<String, Any?>("status" to "success", "message" to message) + extra

    private fun now(): String = LocalDateTime.now().format(timeFormat)

    private fun findUser(email: String): User? = users.find { it.email.equals(email, ignoreCase = true) }

    private fun userOf(email: String): User = findUser(email) ?: throw Refusal("Pengguna tidak ditemukan")

    private fun isAdmin(email: String): Boolean = findUser(email)?.role == "admin"

    private fun userJson(u: User): Map<String, Any?> = linkedMapOf(
        "id" to u.id, "name" to u.name, "email" to u.email, "phone" to u.phone, "address" to u.address,
        "photo" to u.photo, "role" to u.role, "is_member" to u.is_member
    )

    private fun storeImage(folder: String, prefix: String, upload: Upload): String {
        val ext = upload.fileName.substringAfterLast('.', "").filter { it.isLetterOrDigit() }.ifEmpty { "jpg" }
        val file = "${prefix}_${++uploadCount}.$ext"
        images["$folder/$file"] = upload.bytes
        return file
    }

    // --- AUTHENTICATION ---

    private fun register(r: Req): Map<String, Any?> {
        val name = r.need("name")
        val email = r.need("email")
        val phone = r.need("phone")
        val password = r.need("password")
        if (findUser(email) != null) throw Refusal("Email sudah terdaftar")
        users += User(++userSeq, name, email, phone, r.opt("address"), null, "customer", 0, password)
        return ok("Registrasi berhasil, silakan login")
    }

    private fun login(r: Req): Map<String, Any?> {
        val email = r.need("email")
        val password = r.need("password")
        val user = findUser(email) ?: throw Refusal("Email tidak terdaftar")
        if (user.password != password) throw Refusal("Password salah")
        return ok("Login berhasil", "user" to userJson(user))
    }

    private fun googleAuth(r: Req): Map<String, Any?> {
        val email = r.need("email")
        val user = findUser(email)
            ?: User(++userSeq, r.opt("name").ifEmpty { email.substringBefore('@') }, email)
                .also { users += it }
        return ok("Login Google berhasil", "user" to userJson(user))
    }

    // --- MENUS ---

    private fun menuJson(m: Menu): Map<String, Any?> {
        val ratings = reviews.filter { it.menu_id == m.id }.map { it.rating }
        val rating = if (ratings.isEmpty()) 0f else Math.round(ratings.average() * 10) / 10f
        return linkedMapOf(
            "id" to m.id, "name" to m.name, "price" to m.price, "category" to m.category, "emoji" to m.emoji,
            "rating" to rating, "sold" to m.sold, "description" to m.description, "image_url" to m.image_url,
            "is_available" to m.is_available, "review_count" to ratings.size
        )
    }

    private fun getMenus(r: Req): Map<String, Any?> = ok("OK", "menus" to menus.map(::menuJson))

    private fun saveMenu(r: Req): Map<String, Any?> {
        val id = r.opt("id").toIntOrNull() ?: 0
        val name = r.need("name")
        val price = r.need("price").toIntOrNull()?.takeIf { it >= 0 } ?: throw Refusal("Harga tidak valid")
        val category = r.need("category")
        val available = r.opt("is_available").ifEmpty { "1" }.toIntOrNull() ?: throw Refusal("Nilai is_available tidak valid")
        val menu = if (id > 0) menus.find { it.id == id } ?: throw Refusal("Menu tidak ditemukan")
                   else Menu(++menuSeq).also { menus += it }
        menu.name = name
        menu.price = price
        menu.category = category
        menu.emoji = r.opt("emoji")
        menu.description = r.opt("description")
        menu.is_available = available
        r.files["image"]?.let { menu.image_url = "uploads/menus/" + storeImage("menus", "menu_${menu.id}", it) }
        return ok(if (id > 0) "Menu berhasil diperbarui" else "Menu berhasil ditambahkan")
    }

    private fun deleteMenu(r: Req): Map<String, Any?> {
        val id = r.int("id")
        if (!menus.removeIf { it.id == id }) throw Refusal("Menu tidak ditemukan")
        return ok("Menu berhasil dihapus")
    }

    // --- USER PROFILE ---

    private fun updateProfile(r: Req): Map<String, Any?> {
        val user = userOf(r.need("email"))
        val name = r.need("name")
        val phone = r.need("phone")
        val newEmail = r.opt("new_email").ifEmpty { user.email }
        val other = findUser(newEmail)
        if (other != null && other !== user) throw Refusal("Email sudah digunakan akun lain")
        user.email = newEmail
        user.name = name
        user.phone = phone
        user.address = r.opt("address")
        r.files["image"]?.let { upload ->
            user.photo?.let { images.remove("profiles/$it") }
            user.photo = storeImage("profiles", "profile_${user.id}", upload)
        }
        return ok("Profil berhasil diperbarui", "user" to userJson(user))
    }

    private fun deleteProfileImage(r: Req): Map<String, Any?> {
        val user = userOf(r.need("email"))
        user.photo?.let { images.remove("profiles/$it") }
        user.photo = null
        return ok("Foto profil dihapus")
    }

    // --- REVIEWS ---

    /** The menu by id, or by name when no menu has that id (the app sends id 0 for a name it can't match). */
    private fun menuOf(r: Req): Menu {
        val id = r.opt("menu_id").toIntOrNull() ?: 0
        val name = r.opt("menu_name")
        if (id <= 0 && name.isEmpty()) throw Refusal("Data belum lengkap: menu_id atau menu_name wajib diisi")
        return menus.find { it.id == id } ?: menus.find { name.isNotEmpty() && it.name.equals(name, ignoreCase = true) }
            ?: throw Refusal("Menu tidak ditemukan")
    }

    private fun addReview(r: Req): Map<String, Any?> {
        val menu = menuOf(r)
        val rating = r.int("rating")
        if (rating !in 1..5) throw Refusal("Rating harus antara 1 sampai 5")
        reviews += Review(
            ++reviewSeq, menu.id, r.opt("user_name").ifEmpty { "Pelanggan" },
            r.opt("user_email"), rating, r.opt("review_text"), now()
        )
        return ok("Ulasan berhasil disimpan")
    }

    private fun getReviews(r: Req): Map<String, Any?> {
        val menu = menuOf(r)
        val list = reviews.filter { it.menu_id == menu.id }.sortedByDescending { it.id }.map {
            linkedMapOf("id" to it.id, "user_name" to it.user_name, "user_email" to it.user_email,
                "rating" to it.rating, "review_text" to it.review_text, "created_at" to it.created_at)
        }
        return ok("OK", "reviews" to list)
    }

    // --- SCHEDULES ---

    private fun getSchedules(r: Req): Map<String, Any?> = ok("OK", "schedules" to schedules)

    private fun saveSchedule(r: Req): Map<String, Any?> {
        val day = r.need("day_name")
        val schedule = schedules.find { it.day_name.equals(day, ignoreCase = true) } ?: throw Refusal("Hari tidak valid")
        val isOpen = r.int("is_open")
        if (isOpen != 0 && isOpen != 1) throw Refusal("Nilai is_open harus 0 atau 1")
        val open = r.opt("open_time")
        val close = r.opt("close_time")
        val timesValid = hhmm.matches(open) && hhmm.matches(close)
        if (isOpen == 1 && !timesValid) throw Refusal("Format jam salah! Gunakan HH:mm (mis: 08:00)")
        // A closed day may come with whatever the fields held; its hours are kept then.
        if (timesValid) {
            schedule.open_time = open
            schedule.close_time = close
        }
        schedule.is_open = isOpen
        return ok("Jadwal ${schedule.day_name} berhasil disimpan")
    }

    // --- CHAT SYSTEM ---

    private fun sendMessage(r: Req): Map<String, Any?> {
        val type = r.need("sender_type")
        if (type != "USER" && type != "ADMIN") throw Refusal("sender_type tidak valid")
        messages += Message(
            ++messageSeq, r.need("sender_email"), r.need("receiver_email"), r.need("message"), type, now()
        )
        return ok("Pesan terkirim")
    }

    /**
     * An admin's history is every message (the store's inbox); anyone else's, the messages they sent or received.
     * The reader (reader_email, else the history's owner) has read what it holds: an admin the customers' messages,
     * a customer those sent to them.
     */
    private fun getChatHistory(r: Req): Map<String, Any?> {
        val email = r.need("user_email")
        val reader = r.opt("reader_email").ifEmpty { email }
        val list = if (isAdmin(email)) messages.toList()
                   else messages.filter { it.sender_email.equals(email, true) || it.receiver_email.equals(email, true) }
        if (isAdmin(reader)) list.forEach { it.readByAdmin = true }
        else list.forEach { if (it.receiver_email.equals(reader, true)) it.readByReceiver = true }
        return ok("OK", "messages" to list.sortedBy { it.id })
    }

    /** One row per customer who has written, latest conversation first. */
    private fun getChatList(r: Req): Map<String, Any?> {
        val customers = messages.map { it.sender_email }.filter { !isAdmin(it) }.distinctBy { it.lowercase() }
        val rows = customers.map { email ->
            val theirs = messages.filter { it.sender_email.equals(email, true) || it.receiver_email.equals(email, true) }
            val last = theirs.last()
            last.id to linkedMapOf(
                "name" to (findUser(email)?.name ?: email), "email" to email, "last_chat" to last.created_at,
                "unread_count" to theirs.count { it.sender_email.equals(email, true) && !it.readByAdmin }
            )
        }
        return ok("OK", "chat_list" to rows.sortedByDescending { it.first }.map { it.second })
    }

    private fun ownMessage(r: Req): Message {
        val id = r.int("message_id")
        val email = r.need("sender_email")
        val msg = messages.find { it.id == id } ?: throw Refusal("Pesan tidak ditemukan")
        if (!msg.sender_email.equals(email, ignoreCase = true)) throw Refusal("Anda hanya dapat mengubah pesan Anda sendiri")
        return msg
    }

    private fun deleteMessage(r: Req): Map<String, Any?> {
        messages.remove(ownMessage(r))
        return ok("Pesan dihapus")
    }

    private fun editMessage(r: Req): Map<String, Any?> {
        val msg = ownMessage(r)
        msg.message = r.need("new_message")
        return ok("Pesan diperbarui")
    }

    // --- NOTIFICATIONS, STATS, MEMBERSHIP, VOUCHERS ---

    private fun getNotifications(r: Req): Map<String, Any?> {
        val user = userOf(r.need("email"))
        val unread = if (user.role == "admin") messages.filter { !isAdmin(it.sender_email) && !it.readByAdmin }
                     else messages.filter { it.receiver_email.equals(user.email, true) && !it.readByReceiver }
        val promo = vouchers.maxByOrNull { it.id }?.let {
            linkedMapOf("id" to it.id, "title" to it.title, "message" to it.message, "voucherCode" to it.voucherCode)
        }
        // The stand-in keeps no orders and no store-status events, so those parts stay empty.
        return ok(
            "OK", "newOrdersCount" to 0, "orderStatusUpdate" to null, "storeStatusChanged" to null,
            "unreadChatCount" to unread.size, "lastMessage" to unread.lastOrNull()?.message, "latestPromo" to promo
        )
    }

    private fun getUserStats(r: Req): Map<String, Any?> {
        userOf(r.need("email"))
        // No orders reach the server here (the app keeps them on the device): 0 of each.
        return ok("OK", "totalOrders" to 0, "totalSpend" to 0.0, "activeVouchersCount" to vouchers.size)
    }

    private fun joinMembership(r: Req): Map<String, Any?> {
        val user = userOf(r.need("email"))
        val renewal = user.is_member == 1
        user.is_member = 1
        return ok(if (renewal) "Keanggotaan diperpanjang" else "Selamat, Anda kini member Aish")
    }

    private fun getActiveVouchers(r: Req): Map<String, Any?> = ok("OK", "vouchers" to vouchers)
}

/** args: [port] [seed file]; serves until killed. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 18765
    val seed = args.getOrNull(1) ?: "stubs/server/seed.json"
    StubServer(seed).start(port)
    println("Stub server: http://127.0.0.1:$port/aish_api/")
}
