/*
 * Drives the customer-side screens under Robolectric against the server that RetrofitClient points
 * at. It checks both what the screens show and what the server or the local stores hold
 * afterwards. Most tests first register or log in a unique account. They then open HomeActivity's
 * profile tab or build a screen directly, and work it through clicks, dialog answers and activity
 * results handed back by hand. Dialog presses and delayed bot replies are posted to the main
 * looper, so helpers idle it after each step. Server replies are waited for with awaitMain
 * conditions. State carries across steps through UserPreferences, AddressManager, OrderManager and
 * the server's accounts.
 */
package com.briroto.aishcateringv3

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The customer's account jobs J10-J16 and the parts offered to callers (J25), from the profile tab. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * A getter rather than a stored value, so each use asks RuntimeEnvironment for the application
     * of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitClient.instance

    /** Registers a fresh customer on the server and logs in as the login screen would. */
    private fun newCustomer(name: String = "Dewi Lestari"): String {
        // A random UUID in the address keeps every run's account new, so registration cannot clash
        // with accounts left on the server by earlier runs.
        val email = "akun-${UUID.randomUUID()}@mail.example"
        // Registration must answer "success" before anything else runs; any other status fails the
        // test here instead of in a later, less clear step.
        assertEquals("success", api.registerUser(name, email, "081234567890", "Jl. Niaga No. 5, Singkawang", "rahasia1").execute().body()?.status)
        logIn(app, email, name = name)
        // Stores the same phone number that was sent to the server, so the device and the server
        // start from the same value.
        UserPreferences(app).userPhone = "081234567890"
        return email
    }

    /**
     * Opens a fully set-up HomeActivity and switches it to the profile tab.
     */
    private fun profileTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.navigateTo(R.id.nav_profile)
        // navigateTo does not put the fragment in place by the time it returns, so the test waits
        // until the container actually holds a ProfileFragment.
        awaitMain { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProfileFragment }
        return home
    }

    /** Taps a link and starts the screen it asks for. */
    private fun tap(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        // nextStartedActivity is the intent the click asked for; it is null if the click started
        // nothing, so the open call fails at once on a link that does nothing.
        return open(shadowOf(from).nextStartedActivity)
    }

    /**
     * The cast fails if the latest dialog is not an androidx AlertDialog, such as a framework date
     * picker.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Walks the tree depth-first in child order, so fields come back in layout order; answerDialog
     * relies on that order to pair texts with fields.
     */
    private fun editTexts(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Presses the latest dialog's positive button; the dialog posts the press to the main looper. */
    private fun confirm() {
        // The click alone does not run the dialog's listener; idling the main looper afterwards
        // runs it before the next assertion.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Fills the latest dialog's text fields and presses its positive button. */
    private fun answerDialog(vararg texts: String) {
        val d = dialog()
        // zip stops at the shorter list: extra fields stay as they are, and extra texts are
        // dropped.
        editTexts(d.window!!.decorView).zip(texts).forEach { (et, t) -> et.setText(t) }
        confirm()
    }

    /**
     * Logs in with the fixed password used at registration; the double !! makes a failed login
     * fail the test instead of returning a partial user.
     */
    private fun login(email: String) = api.loginUser(email, "rahasia1").execute().body()!!.user!!

    // ── J10 ─────────────────────────────────────────────────────────

    @Test
    fun profileTabShowsUserAddressesAndServerStatsThenLogsOut() {
        val email = newCustomer("Dewi Lestari")
        val home = profileTab()
        // The voucher count comes from the server itself; the assertion only needs a newly
        // registered account to have at least one active voucher.
        val vouchers = api.getUserStats(email).execute().body()!!.activeVouchersCount
        assertTrue(vouchers > 0)

        assertEquals("Dewi Lestari", home.findViewById<TextView>(R.id.tvProfileName).text.toString())
        assertEquals(email, home.findViewById<TextView>(R.id.tvProfileEmail).text.toString())
        // The count text is built from whatever AddressManager holds, so the check does not depend
        // on how many addresses a new account starts with.
        assertEquals("${AddressManager.getAddresses(app).size} alamat tersimpan",
            home.findViewById<TextView>(R.id.tvAddressesCount).text.toString())
        // Stats arrive from the server after the tab is drawn, so the test waits for the text
        // instead of reading it once.
        awaitMain { home.findViewById<TextView>(R.id.tvProfileTotalVouchers).text.toString() == "$vouchers" }

        home.findViewById<View>(R.id.btnLogout).performClick()
        // Logging out asks first; only the confirmed press clears the session, starts
        // LoginActivity and finishes HomeActivity.
        confirm()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(UserPreferences(app).isLoggedIn)
        assertTrue(home.isFinishing)
    }

    // ── J11 ─────────────────────────────────────────────────────────

    @Test
    fun editProfileSavesNameAndPhotoThroughServerThenDeletesPhoto() {
        val email = newCustomer()
        val home = profileTab()
        home.findViewById<View>(R.id.btnEditProfile).performClick()
        // The intent is kept because the screen's result must later be handed back to home against
        // this same request.
        val editIntent = shadowOf(home).nextStartedActivity
        val edit = open(editIntent)

        val photo = Uri.parse("content://galeri.contoh/foto/7")
        // A tiny 4×4 PNG in memory stands as the picked photo; the content resolver serves these
        // bytes for the uri below.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png.toByteArray()) }
        edit.findViewById<View>(R.id.btnChangePhoto).performClick()
        // Delivers the picker's answer by hand: RESULT_OK with the photo uri as data, as a gallery
        // would return it.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivity, Activity.RESULT_OK, Intent().setData(photo))
        edit.findViewById<EditText>(R.id.etEditName).setText("Dewi Anggraini")
        edit.findViewById<View>(R.id.btnSaveProfile).performClick()
        // Saving uploads to the server before the screen closes, so the test waits for finishing
        // rather than asserting right after the click.
        awaitMain { edit.isFinishing }

        val user = login(email)
        assertEquals("Dewi Anggraini", user.name)
        assertNotNull(user.photo)
        // The device keeps the same photo value the server now reports, so the profile shows the
        // uploaded image.
        assertEquals(user.photo, UserPreferences(app).userPhoto)
        // Returns edit's result code to home; home then reloads and must show the new name.
        shadowOf(home).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        assertEquals("Dewi Anggraini", home.findViewById<TextView>(R.id.tvProfileName).text.toString())

        val again = open(Intent(app, EditProfileActivity::class.java))
        again.findViewById<View>(R.id.btnDeletePhoto).performClick()
        confirm()
        // Deleting is asynchronous and touches both sides; the condition holds only once the
        // server and the preferences have both dropped the photo.
        awaitMain { login(email).photo == null && UserPreferences(app).userPhoto == null }
        val reopened = open(Intent(app, EditProfileActivity::class.java))
        // With no photo left, a fresh edit screen hides its delete button.
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.btnDeletePhoto).visibility)
    }

    @Test
    fun editProfileRequiresNameAndPhoneAndFallsBackWhenRefusedOrOffline() {
        val email = newCustomer("Dewi Lestari")
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val name = edit.findViewById<EditText>(R.id.etEditName)
        val phone = edit.findViewById<EditText>(R.id.etEditPhone)
        val save = edit.findViewById<View>(R.id.btnSaveProfile)

        // A name of one space counts as empty, so the check trims before testing.
        name.setText(" ")
        save.performClick()
        // Each failed check sets an error on its field and keeps the screen open; the name check
        // comes before the phone check.
        assertEquals("Nama tidak boleh kosong", name.error)
        name.setText("Dewi Baru")
        phone.setText("")
        save.performClick()
        assertEquals("Nomor telepon tidak boleh kosong", phone.error)
        assertFalse(edit.isFinishing)

        // Refused: the e-mail belongs to another account; nothing is kept.
        phone.setText("089999")
        edit.findViewById<EditText>(R.id.etEditEmail).setText("siti@mail.example")
        save.performClick()
        // The server's refusal reaches the user as "Gagal:" followed by its message, and nothing
        // is written locally.
        awaitMain { latestToast()?.startsWith("Gagal:") == true }
        assertEquals("Gagal: Email sudah digunakan akun lain", latestToast())
        assertFalse(edit.isFinishing)
        assertEquals("Dewi Lestari", UserPreferences(app).userName)

        // Offline: kept on the device and the screen closes.
        edit.findViewById<EditText>(R.id.etEditEmail).setText(email)
        // When the server cannot be reached, saving falls back to preferences only, still returns
        // RESULT_OK and closes the screen.
        offline {
            save.performClick()
            awaitMain { edit.isFinishing }
        }
        assertEquals("Server tidak tersedia — disimpan lokal ✅", latestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("Dewi Baru", UserPreferences(app).userName)
        assertEquals("089999", UserPreferences(app).userPhone)
        // The server still has the old name, because the offline save never got there.
        assertEquals("Dewi Lestari", login(email).name)
    }

    // ── J12 ─────────────────────────────────────────────────────────

    private fun cards(manage: Activity): List<View> {
        val list = manage.findViewById<LinearLayout>(R.id.llManageAddrListContainer)
        // One child view per saved address, in list order.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Fills AddAddressActivity's form, saves, and hands its result back to the list. */
    private fun saveAddress(manage: Activity, request: Intent, name: String, phone: String, address: String) {
        // Builds AddAddressActivity from the request the list started, so the form sees the same
        // extras, such as the index of an address being edited.
        val form = open(request)
        form.findViewById<EditText>(R.id.etRecipientName).setText(name)
        form.findViewById<EditText>(R.id.etPhoneNumber).setText(phone)
        form.findViewById<EditText>(R.id.etFullAddress).setText(address)
        form.findViewById<View>(R.id.btnSaveAddress).performClick()
        // Saving an address is local and synchronous: the form finishes within the click.
        assertTrue(form.isFinishing)
        // Passes the form's result back to the list against the same request, which makes the list
        // redraw its cards.
        shadowOf(manage).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    @Test
    fun addressesAreAddedEditedAndDeleted() {
        newCustomer()
        val manage = tap(profileTab(), R.id.menuManageAddresses)
        val before = AddressManager.getAddresses(app)
        assertEquals(before.size, cards(manage).size)

        manage.findViewById<View>(R.id.btnManageAddAddress).performClick()
        // The phone is typed with its leading 0 on purpose; the saved value and the card title
        // must show it without the 0.
        saveAddress(manage, shadowOf(manage).nextStartedActivity, "Rumah Ibu", "08123456789", "Jl. Pahlawan No. 7")
        val added = AddressManager.getAddresses(app).last()
        // City and coordinates are fixed values here, because no map location is picked in this
        // test.
        assertEquals(UserAddress("Rumah Ibu", "8123456789", "Jl. Pahlawan No. 7", "Singkawang", 0.915, 108.995), added)
        assertEquals(before.size + 1, cards(manage).size)

        val last = cards(manage).last()
        // The card title joins name and phone as "name | (+62) phone", with the leading 0 already
        // dropped.
        assertEquals("Rumah Ibu | (+62) 8123456789", last.findViewById<TextView>(R.id.tvAddrTitle).text.toString())
        last.findViewById<View>(R.id.btnEditAddress).performClick()
        // Editing goes through the same form; because the last card was edited, the last saved
        // address changes in place and no new one is added.
        saveAddress(manage, shadowOf(manage).nextStartedActivity, "Rumah Nenek", "8123456789", "Jl. Pahlawan No. 9")
        assertEquals("Rumah Nenek", AddressManager.getAddresses(app).last().name)
        assertEquals("Jl. Pahlawan No. 9", AddressManager.getAddresses(app).last().address)

        cards(manage)[0].findViewById<View>(R.id.btnDeleteAddress).performClick()
        confirm()
        // Deleting card 0 removes the first stored address, so the list becomes the original ones
        // after the first, followed by the one added above.
        assertEquals(before.drop(1) + AddressManager.getAddresses(app).last(), AddressManager.getAddresses(app))
        assertEquals(before.size, cards(manage).size)
    }

    @Test
    fun addressFormAndManagerRules() {
        // The host offers no map: my-location does nothing and the form still checks its fields.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val form = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        form.findViewById<View>(R.id.fabMyLocation).performClick()
        form.findViewById<EditText>(R.id.etRecipientName).setText("Kantor")
        // Only the name is filled, so saving refuses with a toast and the form stays open.
        form.findViewById<View>(R.id.btnSaveAddress).performClick()
        assertFalse(form.isFinishing)
        assertEquals("Mohon lengkapi semua data!", ShadowToast.getTextOfLatestToast())

        val start = AddressManager.getAddresses(app)
        // The address is the first one in upper case; the manager treats it as a duplicate
        // regardless of case and does not add it.
        AddressManager.addAddress(app, UserAddress("Lain", "81", start[0].address.uppercase(), "Singkawang", 0.0, 0.0))
        // Index start.size is one past the end, so the edit is ignored.
        AddressManager.editAddress(app, start.size, UserAddress("X", "1", "Jl. X", "Singkawang", 0.0, 0.0))
        AddressManager.deleteAddress(app, -1)
        // Both -1 and start.size are out of range, and the manager ignores both deletes; the final
        // list equals the starting one.
        AddressManager.deleteAddress(app, start.size)
        assertEquals(start, AddressManager.getAddresses(app))
    }

    // ── J13 ─────────────────────────────────────────────────────────

    @Test
    fun settingsSwitchesRemindersPreferenceAndPassword() {
        newCustomer()
        val settings = tap(profileTab(), R.id.menuSettings)
        val saved = app.getSharedPreferences("aish_settings", Context.MODE_PRIVATE)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Reminder alarms are already set once a user is logged in and the settings are open; this
        // lets the switch below be seen both clearing and setting them.
        assertTrue(alarms.scheduledAlarms.isNotEmpty())

        settings.findViewById<Switch>(R.id.switchNotifPromo).performClick()
        // Each switch writes straight to the "aish_settings" preferences when it is clicked; the
        // stored default is taken as true.
        assertFalse(saved.getBoolean("notif_promo", true))
        settings.findViewById<Switch>(R.id.switchNotifOrder).performClick()
        // Placed after order notifications are switched off; no "order received" notification may
        // then be posted.
        OrderManager.placeOrder(app, "Dewi", listOf(CartItem("Nasi Box Rendang", "🍛", 30000, 1)), 30000)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .none { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Pesanan Diterima! 🎉" })
        val reminder = settings.findViewById<Switch>(R.id.switchNotifReminder)
        reminder.performClick()
        assertFalse(saved.getBoolean("notif_reminder", true))
        // Turning reminders off cancels every scheduled alarm, and turning them back on sets them
        // again.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        reminder.performClick()
        assertTrue(alarms.scheduledAlarms.isNotEmpty())

        settings.findViewById<View>(R.id.setCateringPreference).performClick()
        // Picks item 3 of the preference list; its label is both stored and shown on the settings
        // row.
        dialog().listView.performItemClick(null, 3, 3)
        assertEquals("Tanpa MSG 🍃", saved.getString("catering_pref", null))
        assertEquals("Tanpa MSG 🍃", settings.findViewById<TextView>(R.id.tvCateringPreference).text.toString())

        settings.findViewById<View>(R.id.setChangePassword).performClick()
        // The three fields are old, new and confirm, in that order; the old password must match
        // the stored one.
        answerDialog("rahasia1", "baru123", "baru123")
        assertEquals("Password berhasil diganti!", latestToast())
        assertEquals("baru123", UserPreferences(app).userPassword)

        settings.findViewById<View>(R.id.setTerms).performClick()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun changePasswordRefusesWrongOldTooShortAndMismatch() {
        logIn(app, "pw-${UUID.randomUUID()}@mail.example")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val link = settings.findViewById<View>(R.id.setChangePassword)
        // Each case hits a different check: wrong old password, a new one under 6 characters
        // ("abc" has 3), then a confirmation that differs.
        for ((input, told) in listOf(
            arrayOf("salah99", "baru123", "baru123") to "Password lama salah",
            arrayOf("rahasia1", "abc", "abc") to "Password baru minimal 6 karakter",
            arrayOf("rahasia1", "baru123", "baru124") to "Konfirmasi password tidak cocok"
        )) {
            link.performClick()
            answerDialog(*input)
            assertEquals(told, latestToast())
        }
        // The stored password never changes through any of the refused attempts.
        assertEquals("rahasia1", UserPreferences(app).userPassword)
    }

    // ── J14 ─────────────────────────────────────────────────────────

    @Test
    fun vouchersCopyACodeAndAcceptAValidOne() {
        newCustomer()
        val vouchers = tap(profileTab(), R.id.menuVoucher)
        // The second copy button puts its voucher code on the system clipboard.
        vouchers.findViewById<View>(R.id.btnCopy2).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("MEMBER30K", clip.getItemAt(0).text.toString())

        vouchers.findViewById<View>(R.id.btnInputVoucher).performClick()
        // Padding and lower case are accepted: the code is trimmed and upper-cased before it is
        // looked up.
        answerDialog(" weekend20 ")
        assertTrue(latestToast()!!.startsWith("Diskon 20% berhasil diterapkan!"))
    }

    @Test
    fun voucherCodeNotInTheListIsRefused() {
        val vouchers = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
        vouchers.findViewById<View>(R.id.btnInputVoucher).performClick()
        answerDialog("gratis100")
        // The refusal quotes the code upper-cased, showing that it is normalised before the
        // lookup.
        assertEquals("Kode \"GRATIS100\" tidak valid atau kadaluarsa", latestToast())
    }

    // ── J15 ─────────────────────────────────────────────────────────

    @Test
    fun aboutOpensHelpWhichContactsByWhatsAppAndEmail() {
        newCustomer()
        val about = tap(profileTab(), R.id.menuAbout)
        // The header button of the about screen leads to help, which opens with its dynamic help
        // card visible.
        val help = tap(about, R.id.btnHelpHeader)
        assertEquals(View.VISIBLE, help.findViewById<View>(R.id.cvDynamicHelp).visibility)
        assertEquals("💡 Tentang Aish Catering", help.findViewById<TextView>(R.id.tvDynamicHelpTitle).text.toString())

        help.findViewById<View>(R.id.btnContactWA).performClick()
        val wa = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wa.action)
        // WhatsApp is reached through an ACTION_VIEW link to the wa.me host.
        assertEquals("wa.me", wa.data!!.host)
        help.findViewById<View>(R.id.btnContactEmail).performClick()
        // E-mail goes through a chooser, so the real SENDTO intent sits inside EXTRA_INTENT; this
        // typed getParcelableExtra call needs API 33 or later.
        val mail = shadowOf(help).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:cs@helpdesk.example", mail.data.toString())
    }

    // ── J16 ─────────────────────────────────────────────────────────

    private fun bubbles(chat: Activity): List<String> = chatBubbles(chat).map { it.first }

    private fun say(chat: Activity, text: String): String {
        chat.findViewById<EditText>(R.id.etChatInput).setText(text)
        chat.findViewById<View>(R.id.btnSendChat).performClick()
        // Bot replies are posted with a delay; advancing the looper 1.5 seconds lets the reply
        // appear, and it is then the last bubble.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        return bubbles(chat).last()
    }

    @Test
    fun chatBotAnswersThenLiveChatReachesTheAdmin() {
        val email = newCustomer()
        val chat = tap(profileTab(), R.id.menuHelp)
        // The greeting bubble appears on its own once the screen opens.
        awaitMain { bubbles(chat).size == 1 }
        assertTrue(say(chat, "Ada menu apa?").startsWith("Berikut menu andalan Aish Catering"))

        val chips = chat.findViewById<LinearLayout>(R.id.llQuickSuggestions)
        // The last quick chip switches the screen from the bot to live chat with the admin.
        chips.getChildAt(chips.childCount - 1).performClick()   // "Chat dengan Admin"
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertEquals("Chat dengan Admin", chat.findViewById<TextView>(R.id.tvChatTitle).text.toString())
        say(chat, "Bisa pesan 50 box untuk besok?")
        // Live chat sends an opening message and then the typed one, so the server's history for
        // this account holds two messages, the last from "USER".
        awaitMain { api.getChatHistory(email).execute().body()!!.messages.size == 2 }
        assertEquals("USER", api.getChatHistory(email).execute().body()!!.messages.last().sender_type)

        api.sendMessage(ADMIN_EMAIL, email, "Bisa, Kak.", "ADMIN").execute()
        awaitMain {
            // Each pass moves the clock 3 seconds so the screen's polling timer fires and fetches
            // the admin's reply.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            bubbles(chat).last() == "Bisa, Kak."
        }
        // The polls that bring her messages back draw none of them a second time.
        assertEquals(2, bubbles(chat).count { it == "Bisa pesan 50 box untuk besok?" || it.startsWith("Halo Admin, saya ingin") })
    }

    @Test
    fun chatBotRoutesKeywords() {
        logIn(app, "bot-${UUID.randomUUID()}@mail.example", name = "Rudi Hartono")
        OrderManager.init(app)
        // Empties the active orders so the status question first gets the "no active order"
        // answer.
        OrderManager.saveActiveOrders(emptyList())
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        awaitMain { bubbles(chat).size == 1 }
        assertTrue(bubbles(chat)[0].startsWith("Halo, Kak Rudi!"))

        assertTrue(say(chat, "Cek status").startsWith("Kakak belum memiliki pesanan aktif"))
        OrderManager.placeOrder(app, "Rudi", listOf(CartItem("Nasi Box Rendang", "🍛", 30000, 2)), 60000)
        val order = OrderManager.getActiveOrders()[0]
        // Once an order exists, the status answer names the newest active order's id.
        assertTrue(say(chat, "cek pesanan saya").startsWith("Status pesanan terbaru Kakak (${order.id})"))
        assertEquals("Selamat pagi juga! Ada yang bisa Aish bantu?", say(chat, "selamat pagi"))
        assertTrue(say(chat, "Berapa harga tumpeng?").startsWith("Harga kami sangat bersahabat"))
        assertTrue(say(chat, "xyz").startsWith("Wah, Aish kurang paham"))
        // "wa" asks for WhatsApp as a word of its own, not inside another word.
        assertTrue(say(chat, "Berapa lama waktunya?").startsWith("Wah, Aish kurang paham"))
        // Keyword answers never leave the bot: the title still shows the assistant.
        assertEquals("Asisten Aish", chat.findViewById<TextView>(R.id.tvChatTitle).text.toString())
    }

    @Test
    fun chatLeftBeforeItsHistoryArrivesPollsNoMore() {
        val email = newCustomer()
        // A message already on the server makes the screen find a history and switch to live chat.
        api.sendMessage(email, ADMIN_EMAIL, "Halo, masih buka?", "USER").execute()
        val controller = Robolectric.buildActivity(ChatActivity::class.java).create()
        val chat = controller.get()
        // Destroyed right after create, before the history reply can come back.
        controller.destroy()
        // The history still comes back and switches the closed screen to live chat.
        awaitMain { chat.findViewById<TextView>(R.id.tvChatTitle).text.toString() == "Chat dengan Admin" }
        // Three seconds is long enough for a poll to have fired if one were still scheduled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Reads private fields by name through reflection; renaming handler or pollRunnable in
        // ChatActivity breaks this test.
        fun field(name: String) = ChatActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(chat)
        assertFalse((field("handler") as android.os.Handler).hasCallbacks(field("pollRunnable") as Runnable))
    }

    // ── J25 ─────────────────────────────────────────────────────────

    @Test
    fun addressDirectoryFindsStreetsShownAsSuggestions() {
        val db = SingkawangAddressDbHelper(app).readableDatabase
        // The LIKE pattern matches any street name containing "Gang H.", and ORDER BY name makes
        // the list order stable.
        val found = db.rawQuery(
            "SELECT name, kelurahan, kecamatan FROM ${SingkawangAddressDbHelper.TABLE_NAME} WHERE name LIKE ? ORDER BY name",
            arrayOf("%Gang H.%")
        ).use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} (${c.getString(1)} - ${c.getString(2)})" } }
        assertEquals(listOf("Gang H. Muksin (Melayu - Singkawang Barat)", "Gang H. Mursid (Melayu - Singkawang Barat)",
            "Gang H. Salih (Pasiran - Singkawang Barat)"), found)

        val adapter = AddressSuggestionAdapter(app, found + "Pantai Kura-Kura")
        // Item 2 has the bracketed format, so the adapter splits it into a name line and a "Kel.,
        // Kec., Singkawang, Kalbar" line.
        val row = adapter.getView(2, null, FrameLayout(app))
        assertEquals("Gang H. Salih", row.findViewById<TextView>(R.id.tvSuggestionName).text.toString())
        assertEquals("Kel. Pasiran, Kec. Singkawang Barat, Singkawang, Kalbar", row.findViewById<TextView>(R.id.tvSuggestionSub).text.toString())
        // Reuses the row as the recycled view for a plain entry with no brackets; its second line
        // must be replaced by the generic city line, not keep the old text.
        val plain = adapter.getView(3, row, FrameLayout(app))
        assertEquals("Singkawang, Kalimantan Barat", plain.findViewById<TextView>(R.id.tvSuggestionSub).text.toString())
    }

    @Test
    fun appToastShowsEachKind() {
        // Each kind pairs with its icon, and the icon view of the custom toast must show exactly
        // that icon; the last two are written as escaped emoji.
        for ((show, icon) in listOf<Pair<(Context, String) -> Unit, String>>(
            AppToast::success to "✅", AppToast::error to "❌", AppToast::info to "\u2139\ufe0f", AppToast::warning to "\u26a0\ufe0f"
        )) {
            show(app, "Pesan $icon")
            assertEquals("Pesan $icon", latestToast())
            assertEquals(icon, ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastIcon).text.toString())
        }
    }
}
