/*
 * Exercises the server through RetrofitClient's API calls, run synchronously with execute(), one
 * test per group of endpoints. Each test makes a call that succeeds, then calls that must come
 * back with status error, and checks the messages the server returns. Emails and menu names carry
 * random numbers, so runs against the same server don't collide; every registration uses the same
 * name, phone, address and password. Uploaded images are read back over plain OkHttp from BASE_URL
 * plus the returned path and compared byte for byte. The schedules test writes back the hours it
 * changed.
 */
package com.briroto.aishcateringv3

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.random.Random

/** The server's stand-in (stubs/server) through the app's own calls: a good and a refused call per endpoint family. */
class ServerStandInTest {
    private val api = RetrofitClient.instance
    /**
     * The text fields of the multipart image endpoints are sent as text/plain parts.
     */
    private val text = "text/plain".toMediaType()

    /**
     * The number is below 1 000 000 000; if it repeated an earlier email, register would return
     * error.
     */
    private fun freshEmail() = "uji${Random.nextInt(1_000_000_000)}@mail.example"

    /**
     * Password rahasia1 is the one later loginUser calls use; !! fails the test when the response
     * has no body.
     */
    private fun register(email: String) =
        api.registerUser("Penguji", email, "081234567890", "Jl. Niaga, Singkawang", "rahasia1").execute().body()!!

    /**
     * The form field is named image and the file foto.png, whatever the bytes are.
     */
    private fun imagePart(bytes: ByteArray) =
        MultipartBody.Part.createFormData("image", "foto.png", bytes.toRequestBody("image/*".toMediaType()))

    /** Fetched as the app's image loaders do: the base URL plus the path it was given. */
    private fun fetch(path: String) =
        OkHttpClient().newCall(Request.Builder().url(RetrofitClient.BASE_URL + path).build()).execute()

    @Test
    fun accounts() {
        val email = freshEmail()
        assertEquals("success", register(email).status)
        // Registering the same email a second time is refused with this message.
        val taken = register(email)
        assertEquals("error", taken.status)
        assertEquals("Email sudah terdaftar", taken.message)

        val login = api.loginUser(email, "rahasia1").execute().body()!!
        assertEquals("success", login.status)
        assertEquals("Penguji", login.user!!.name)
        assertEquals("customer", login.user!!.role)
        // A wrong password is refused.
        assertEquals("error", api.loginUser(email, "salah").execute().body()!!.status)
        // An email never registered gets error and no user.
        val unknown = api.loginUser(freshEmail(), "rahasia1").execute().body()!!
        assertEquals("error", unknown.status)
        assertNull(unknown.user)

        // The admin account logs in with role admin.
        val admin = api.loginUser(ADMIN_EMAIL, "admin123").execute().body()!!
        assertEquals("admin", admin.user!!.role)

        val googleEmail = freshEmail()
        val google = api.googleLogin("Akun Google", googleEmail).execute().body()!!
        assertEquals("success", google.status)
        assertEquals(googleEmail, google.user!!.email)
        assertEquals("error", register(googleEmail).status)   // the Google account now exists
        // Google login without an email is refused.
        assertEquals("error", api.googleLogin("Tanpa Email", "").execute().body()!!.status)
    }

    @Test
    fun menus() {
        val name = "Menu Uji ${Random.nextInt(1_000_000)}"
        assertEquals("success", api.saveMenu(null, name, 20000, "Snack", "🍩", "uji").execute().body()!!.status)
        // single fails if the name is absent or repeated.
        val saved = api.getMenus().execute().body()!!.menus.single { it.name == name }
        assertEquals(20000, saved.price)

        // A short array of arbitrary bytes; the fetch below checks that the server returns exactly
        // these.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        // This is an edit of the saved id through the multipart call. The asserts below read its
        // price as 22000 and is_available as 0.
        val edit = api.saveMenuWithImage(
            saved.id.toString().toRequestBody(text), name.toRequestBody(text), "22000".toRequestBody(text),
            "Snack".toRequestBody(text), "🍩".toRequestBody(text), "uji".toRequestBody(text),
            "0".toRequestBody(text), imagePart(png)
        ).execute().body()!!
        assertEquals("success", edit.status)
        val edited = api.getMenus().execute().body()!!.menus.single { it.id == saved.id }
        assertEquals(22000, edited.price)
        assertEquals(0, edited.is_available)
        // image_url is a path relative to BASE_URL, fetched as the app's image loaders do.
        fetch(edited.image_url!!).use {
            assertEquals(200, it.code)
            assertArrayEquals(png, it.body!!.bytes())
        }

        // An id with no menu behind it is refused with this message.
        val missing = api.saveMenu(999_999, "Hantu", 1000, "Snack", "", "").execute().body()!!
        assertEquals("Menu tidak ditemukan", missing.message)
        // A menu with an empty name is refused.
        assertEquals("error", api.saveMenu(null, "", 1000, "Snack", "", "").execute().body()!!.status)

        // After deletion the menu is gone from the list, and a second delete of the same id
        // returns error.
        assertEquals("success", api.deleteMenu(saved.id).execute().body()!!.status)
        assertFalse(api.getMenus().execute().body()!!.menus.any { it.id == saved.id })
        assertEquals("error", api.deleteMenu(saved.id).execute().body()!!.status)
    }

    @Test
    fun profile() {
        val email = freshEmail()
        register(email)
        val newEmail = freshEmail()
        // The current email comes first and the new one second; afterwards the account logs in
        // with the new email and its old password.
        val updated = api.updateProfile(email, newEmail, "Nama Baru", "0899", "Jl. Baru").execute().body()!!
        assertEquals("success", updated.status)
        assertEquals(newEmail, updated.user!!.email)
        assertEquals("Nama Baru", updated.user!!.name)
        assertEquals("success", api.loginUser(newEmail, "rahasia1").execute().body()!!.status)
        // Moving to an email that the server already holds is refused.
        val taken = api.updateProfile(newEmail, "siti@mail.example", "Nama Baru", "0899", "").execute().body()!!
        assertEquals("error", taken.status)

        // Arbitrary bytes; the served photo must match them exactly.
        val jpg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 9, 8, 7)
        val withImage = api.updateProfileWithImage(
            newEmail.toRequestBody(text), newEmail.toRequestBody(text), "Nama Baru".toRequestBody(text),
            "0899".toRequestBody(text), "Jl. Baru".toRequestBody(text), imagePart(jpg)
        ).execute().body()!!
        // photo is a file name, served under uploads/profiles/.
        val photo = withImage.user!!.photo!!
        fetch("uploads/profiles/$photo").use { assertArrayEquals(jpg, it.body!!.bytes()) }

        // Deleting the image clears the photo field and makes the file answer 404.
        assertEquals("success", api.deleteProfileImage(newEmail).execute().body()!!.status)
        assertNull(api.loginUser(newEmail, "rahasia1").execute().body()!!.user!!.photo)
        fetch("uploads/profiles/$photo").use { assertEquals(404, it.code) }
        // An unknown email is refused.
        assertEquals("error", api.deleteProfileImage(freshEmail()).execute().body()!!.status)
    }

    @Test
    fun reviews() {
        val name = "Menu Ulasan ${Random.nextInt(1_000_000)}"
        api.saveMenu(null, name, 10000, "Snack", "", "").execute()
        val menu = api.getMenus().execute().body()!!.menus.single { it.name == name }
        val note = "Enak"
        // id 0 with a name: the menu is found by its name, as the app sends it when it has no id.
        assertEquals("success", api.addReview(0, menu.name, "Penguji", freshEmail(), 4, note).execute().body()!!.status)
        // The first review returned is the one just sent.
        val reviews = api.getReviews(menu.id, menu.name).execute().body()!!
        assertEquals(note, reviews.reviews.first().review_text)
        val after = api.getMenus().execute().body()!!.menus.single { it.id == menu.id }
        // One review of 4 gives the menu review_count 1 and rating 4.0.
        assertEquals(1 to 4f, after.review_count to after.rating)

        // A rating of 6 is refused.
        assertEquals("error", api.addReview(menu.id, menu.name, "Penguji", "", 6, "").execute().body()!!.status)
        // An unknown id with an empty name matches no menu.
        assertEquals("error", api.addReview(999_999, "", "Penguji", "", 5, "").execute().body()!!.status)
        assertEquals("error", api.getReviews(999_999, "").execute().body()!!.status)
        // The menu is deleted so later runs don't see it.
        api.deleteMenu(menu.id).execute()
    }

    @Test
    fun schedules() {
        // Sabtu's row is read first so its seed values can be written back at the end.
        val sabtu = api.getSchedules().execute().body()!!.schedules.single { it.day_name == "Sabtu" }
        assertEquals("success", api.saveSchedule("Sabtu", "10:00", "18:30", 1).execute().body()!!.status)
        val changed = api.getSchedules().execute().body()!!.schedules.single { it.day_name == "Sabtu" }
        assertEquals("10:00" to "18:30", changed.open_time to changed.close_time)
        // A time not in HH:mm form is refused, and the message names the format.
        val bad = api.saveSchedule("Sabtu", "8 pagi", "18:30", 1).execute().body()!!
        assertEquals("error", bad.status)
        assertTrue(bad.message.contains("HH:mm"))
        // A day name the server doesn't know is refused.
        assertEquals("error", api.saveSchedule("Hariraya", "08:00", "17:00", 1).execute().body()!!.status)
        // Put the seed's hours back for the other tests of the run.
        api.saveSchedule("Sabtu", sabtu.open_time, sabtu.close_time, sabtu.is_open).execute()
    }

    @Test
    fun chat() {
        val customer = freshEmail()
        register(customer)
        // Messages in both directions succeed, and an empty message is refused.
        assertEquals("success", api.sendMessage(customer, ADMIN_EMAIL, "Halo, pesanan saya?", "USER").execute().body()!!.status)
        assertEquals("success", api.sendMessage(ADMIN_EMAIL, customer, "Sedang dimasak", "ADMIN").execute().body()!!.status)
        assertEquals("error", api.sendMessage(customer, ADMIN_EMAIL, "", "USER").execute().body()!!.status)

        val history = api.getChatHistory(customer).execute().body()!!.messages
        // The history lists both messages in the order they were sent.
        assertEquals(listOf("Halo, pesanan saya?", "Sedang dimasak"), history.map { it.message })
        val row = api.getChatList().execute().body()!!.chat_list.single { it.email == customer }
        assertEquals("Penguji", row.name)
        // The chat list names the customer by the registered name, with unread_count 1 after one
        // message each way.
        assertEquals(1, row.unread_count)
        assertTrue(api.getChatHistory(ADMIN_EMAIL).execute().body()!!.messages.any { it.sender_email == customer })

        val mine = history[0]
        val theirs = history[1]
        // Editing one's own message succeeds, but editing the other side's is refused with this
        // message.
        assertEquals("success", api.editMessage(mine.id, customer, "Halo, pesanan saya sudah?").execute().body()!!.status)
        val refused = api.editMessage(theirs.id, customer, "diubah").execute().body()!!
        assertEquals("error", refused.status)
        assertEquals("Anda hanya dapat mengubah pesan Anda sendiri", refused.message)
        // Deletion follows the same rule, and deleting an already deleted id returns error.
        assertEquals("error", api.deleteMessage(theirs.id, customer).execute().body()!!.status)
        assertEquals("success", api.deleteMessage(mine.id, customer).execute().body()!!.status)
        assertEquals(listOf("Sedang dimasak"), api.getChatHistory(customer).execute().body()!!.messages.map { it.message })
        assertEquals("error", api.deleteMessage(mine.id, customer).execute().body()!!.status)
    }

    @Test
    fun notifications() {
        val customer = freshEmail()
        register(customer)
        // One admin message gives the customer one unread chat whose text is lastMessage.
        api.sendMessage(ADMIN_EMAIL, customer, "Pesanan siap", "ADMIN").execute()
        val status = api.getNotificationStatus(customer).execute().body()!!
        assertEquals("success", status.status)
        assertEquals(1, status.unreadChatCount)
        assertEquals("Pesanan siap", status.lastMessage)
        // The status also carries the latest promo with a non-empty voucher code.
        assertTrue(status.latestPromo!!.voucherCode!!.isNotEmpty())
        api.getChatHistory(customer).execute()   // reading the chat marks it read
        assertEquals(0, api.getNotificationStatus(customer).execute().body()!!.unreadChatCount)
        // An unknown email is refused.
        assertEquals("error", api.getNotificationStatus(freshEmail()).execute().body()!!.status)
    }

    @Test
    fun statsMembershipVouchers() {
        val email = freshEmail()
        register(email)
        val stats = api.getUserStats(email).execute().body()!!
        assertEquals("success", stats.status)
        val vouchers = api.getActiveVouchers().execute().body()!!.vouchers
        // The stats' voucher count must equal the length of the active voucher list.
        assertEquals(vouchers.size, stats.activeVouchersCount)
        // ONGKIRGRATIS needs a 50000 minimum spend; the checkout tests rely on this threshold.
        assertTrue(vouchers.any { it.voucherCode == "ONGKIRGRATIS" && it.minSpend == 50000 })
        assertEquals("error", api.getUserStats(freshEmail()).execute().body()!!.status)

        // Joining sets is_member to 1, as the next login shows; an unknown email is refused.
        assertEquals("success", api.joinMembership(email).execute().body()!!.status)
        assertEquals(1, api.loginUser(email, "rahasia1").execute().body()!!.user!!.is_member)
        assertEquals("error", api.joinMembership(freshEmail()).execute().body()!!.status)
    }
}
