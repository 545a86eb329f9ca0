/*
 * Runs the admin's jobs under Robolectric, both through AdminDashboardActivity's tabs and through
 * the managers and server calls those tabs rely on. Before each test it logs in the admin and
 * empties OrderManager's active and history lists. Orders are then built locally with place and
 * move, while menus and schedules are read from and written to the server. Menus made here carry a
 * per-instance suffix, which lets the @After step delete only them. Schedule tests save the
 * server's day first and restore it in finally. Dialog presses and fragment switches are posted to
 * the main looper, so helpers idle it before the next assertion.
 */
package com.briroto.aishcateringv3

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.util.Calendar
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The admin's jobs J19-J23 through AdminDashboardActivity's tabs, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class AdminJobsTest {

    /**
     * The application context used for preferences, managers and system services.
     */
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val api = RetrofitClient.instance
    /**
     * JUnit creates a new instance for each test, so each test gets its own nanoTime suffix; menu
     * names and the content uri carry it.
     */
    private val suffix = System.nanoTime().toString()

    @Before
    fun logInAdminWithNoOrders() {
        // Every test starts as the admin, with empty active and history lists, so counts and
        // badges start from zero.
        logIn(ctx, ADMIN_EMAIL, admin = true)
        OrderManager.init(ctx)
        OrderManager.saveActiveOrders(emptyList())
        OrderManager.saveHistoryOrders(emptyList())
    }

    @After
    fun dropTestMenus() {
        // Deletes only menus whose name contains this test's suffix, leaving the server's real
        // menus alone.
        menus().filter { suffix in it.name }.forEach { api.deleteMenu(it.id).execute() }
    }

    // ── helpers ──

    private fun menus() = api.getMenus().execute().body()!!.menus

    /**
     * MenuManager.init reports back through a callback; the flag lets the test wait until
     * MenuManager.items is filled.
     */
    private fun loadMenus() {
        var loaded = false
        MenuManager.init(ctx) { loaded = true }
        awaitMain { loaded }
    }

    /**
     * Builds a fully set-up dashboard and optionally switches tabs; idling lets the fragment
     * transaction run before any view is looked up.
     */
    private fun dashboard(tab: Int? = null): AdminDashboardActivity {
        val activity = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        tab?.let { activity.navigateTo(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Places an order as the customer's checkout does; returns it (the newest comes first). */
    private fun place(customer: String, item: CartItem): SubmittedOrder {
        // The total is price times quantity; for example, 30000 × 2 gives 60000.
        OrderManager.placeOrder(ctx, customer, listOf(item), item.price * item.quantity, "Jl. Uji 1")
        // New orders go to the front of the active list, so first() is the one just placed.
        return OrderManager.getActiveOrders().first()
    }

    /** Gives an active order a new status as the order screens do: "Dikirim" stays active, others go to history. */
    private fun move(order: SubmittedOrder, status: String) {
        val active = OrderManager.getActiveOrders().filterNot { it.id == order.id }
        // "Dikirim" stays active and is appended after the other active orders.
        if (status == "Dikirim") return OrderManager.saveActiveOrders(active + order.copy(status = status))
        OrderManager.saveActiveOrders(active)
        // Any other status leaves the active list and goes to the front of history, so the newest
        // finished order comes first.
        OrderManager.saveHistoryOrders(listOf(order.copy(status = status)) + OrderManager.getHistoryOrders())
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Collects this view and all its descendants, depth-first in child order.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    /** Lays the whole list out so every row exists as a view, as frames would. */
    private fun rows(rv: RecyclerView): List<View> {
        // Exactly 1080 wide but unbounded height, so the RecyclerView lays out every row instead
        // of only those that fit a screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** A dialog's button posts its click to the main looper. */
    private fun tap(dialog: android.app.Dialog, which: Int) {
        // Framework dialogs such as DatePickerDialog extend android.app.AlertDialog, not the
        // androidx one, so both types are accepted.
        val button = if (dialog is AlertDialog) dialog.getButton(which) else (dialog as android.app.AlertDialog).getButton(which)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Home's "edit schedule": picks the day, fills the editor and taps Simpan. */
    private fun editDay(activity: Activity, index: Int, open: String, close: String, isOpen: Boolean) {
        activity.findViewById<View>(R.id.tvEditSchedule).performClick()
        // The day list is in Monday-first order: index 5 is "Sabtu" and index 6 is "Minggu".
        latestAlert().listView.performItemClick(null, index, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = latestAlert()
        // The editor must contain exactly one switch; single() fails otherwise.
        editor.window!!.decorView.all<Switch>().single().isChecked = isOpen
        // Takes the first two text fields in layout order, open time then close time.
        val (etOpen, etClose) = editor.window!!.decorView.all<EditText>()
        etOpen.setText(open)
        etClose.setText(close)
        tap(editor, DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * single() fails if the server returns the day more than once or not at all.
     */
    private fun serverDay(day: String) = api.getSchedules().execute().body()!!.schedules.single { it.day_name == day }

    /**
     * Writes back the saved day's fields, so the shared server schedule ends as it began.
     */
    private fun restore(s: ScheduleData) = api.saveSchedule(s.day_name, s.open_time, s.close_time, s.is_open).execute()

    // ── J19 Admin home ──

    @Test
    fun homeShowsCountsRevenueChartTopMenusAndLinks() {
        loadMenus()
        // Any available menu rated 4.5 or more; the top-menu row is expected to show it.
        val top = MenuManager.items.first { it.is_available == 1 && it.rating >= 4.5f }
        place("Budi", CartItem(top.name, top.emoji, top.price, 3))
        // Es Teh: 8 × 5000 = 40000, marked "Selesai". It is the only finished order, so revenue
        // and today's chart bar are 40000; the other order is still active and counts toward
        // neither.
        move(place("Sari", CartItem("Es Teh", "🥤", 5000, 8)), "Selesai")

        val activity = dashboard()
        assertEquals("1", activity.text(R.id.tvAdminStatOrders))
        assertEquals(menus().count { it.is_available == 1 }.toString(), activity.text(R.id.tvAdminStatMenus))
        // Two orders with different customer names give two customers.
        assertEquals("2", activity.text(R.id.tvAdminStatCustomers))
        assertEquals("Rp 40.000", activity.text(R.id.tvAdminStatRevenue))
        assertEquals("✅ 1 Selesai", activity.text(R.id.tvStatusSelesai))
        // Turns Calendar's Sunday=1 … Saturday=7 into a Monday-first index: Monday (2+5)%7=0,
        // Saturday (7+5)%7=5, Sunday (1+5)%7=6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(40000f, activity.findViewById<BarChart>(R.id.salesChart).data!!.dataSet.entries[today].y)
        val topRow = activity.findViewById<LinearLayout>(R.id.llTopMenus).getChildAt(0)
        assertTrue(text(topRow, R.id.tvTopMenuName).endsWith(top.name))
        // The first top-menu row is the top-rated menu with its 3 portions, even though the Es Teh
        // order has more portions.
        assertEquals("3 porsi", text(topRow, R.id.tvTopMenuCount))

        activity.findViewById<View>(R.id.quickChat).performClick()
        assertEquals(AdminChatListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.quickReports).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reports link switches tabs inside the dashboard instead of starting an activity.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.adminFragmentContainer) is AdminReportFragment)
    }

    @Test
    fun homeEditsADaysHoursSavesSyncsAndSetsAlarms() {
        // Keeps the server's Saturday, so finally can put it back even if an assertion fails.
        val saved = serverDay("Sabtu")
        try {
            val activity = dashboard()
            editDay(activity, 5, "07:30", "22:00", true)

            // Saving updates the local schedule at once; the server copy is checked later,
            // asynchronously.
            assertEquals(OperationalHoursManager.DaySchedule("Sabtu", "07:30", "22:00", true),
                OperationalHoursManager.getSchedule(ctx)[5])
            assertEquals("Jadwal Sabtu berhasil disimpan & disinkronkan!", latestToast())
            assertTrue(activity.findViewById<View>(R.id.llAdminSchedule).all<TextView>().any { it.text == "07:30 – 22:00" })
            val openDays = OperationalHoursManager.getSchedule(ctx).count { it.isOpen }
            // Saving reschedules two alarms for each open day.
            assertEquals(2 * openDays, shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
            // Syncing to the server runs asynchronously, so the test waits until the server
            // reports the new hours.
            awaitMain { serverDay("Sabtu").let { it.open_time == "07:30" && it.close_time == "22:00" } }
        } finally {
            restore(saved)
        }
    }

    // ── J20 Admin orders ──

    @Test
    fun ordersTabShowsDetailAndOpensTheOrderChatAsAdmin() {
        val order = place("Budi", CartItem("Nasi Box Rendang", "🍛", 30000, 2))
        val activity = dashboard(R.id.admin_orders)
        // The badge counts the active orders.
        assertEquals("1 Aktif", activity.text(R.id.tvOrderTotalBadge))
        val row = rows(activity.findViewById(R.id.rvAdminOrders)).single()
        // The row title is the order id, two spaces, then the customer in brackets.
        assertEquals("${order.id}  (Budi)", text(row, R.id.tvOrderId))
        assertEquals("Rp 60.000", text(row, R.id.tvOrderPrice))

        row.performClick()
        val detail = ShadowDialog.getLatestDialog()
        // The detail dialog shows the id and the date on two lines.
        assertEquals("${order.id}\n${order.date}", detail.findViewById<TextView>(R.id.tvDetailIdDate).text.toString())
        val item = detail.findViewById<LinearLayout>(R.id.llDetailItems).all<TextView>().map { it.text.toString() }
        // One item row holds the emoji, "name xQuantity" and the line total, 2 × 30000.
        assertEquals(listOf("🍛", "Nasi Box Rendang x2", "Rp 60.000"), item)

        row.findViewById<View>(R.id.btnChatOrder).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderChatActivity::class.java.name, intent.component?.className)
        val chat = Robolectric.buildActivity(OrderChatActivity::class.java, intent).setup().get()
        chat.findViewById<EditText>(R.id.etOrderChatInput).setText("Pesanan sedang dimasak")
        chat.findViewById<View>(R.id.btnSendOrderChat).performClick()
        val sent = OrderChatManager.getChatForOrder(ctx, order.id).single()
        // Sent from a session logged in as the admin, the message is stored with sender id
        // "admin".
        assertEquals("admin" to "Pesanan sedang dimasak", sent.senderId to sent.text)
    }

    // ── J21 Admin menus ──

    @Test
    fun menuTabChipFindsAMenuAndEditSavesIt() {
        val name = "Bolu $suffix"
        val category = "Kue $suffix"
        // A null id creates a new menu; its unique category gives a filter chip that matches this
        // menu alone.
        api.saveMenu(null, name, 20000, category, "🍰", "lembut").execute()
        loadMenus()
        val activity = dashboard(R.id.admin_menu)
        activity.findViewById<View>(R.id.llFilterChips).all<TextView>().single { it.text == category }.performClick()
        assertEquals("1 Menu", activity.text(R.id.tvMenuCount))
        // The edit button starts AddMenuActivity with an intent carrying the menu, which turns the
        // form into edit mode.
        rows(activity.findViewById(R.id.rvAdminMenu)).single().findViewById<View>(R.id.btnEditMenu).performClick()

        val form = Robolectric.buildActivity(AddMenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Edit Menu", form.text(R.id.tvAddMenuTitle))
        // The price is prefilled with a dot as the thousands separator.
        assertEquals("20.000", form.text(R.id.etMenuPrice))
        form.findViewById<EditText>(R.id.etMenuPrice).setText("32500")
        // Toggling the switch turns availability from 1 to 0, which is saved alongside the new
        // price.
        form.findViewById<View>(R.id.swAvailability).performClick()
        form.findViewById<View>(R.id.btnSaveMenu).performClick()
        awaitMain { form.isFinishing }

        val saved = menus().single { it.name == name }
        assertEquals(listOf(32500, 0), listOf(saved.price, saved.is_available))
        assertEquals(category, saved.category)
    }

    @Test
    fun addMenuSavesWithAnImagePickedFromTheGallery() {
        val activity = dashboard(R.id.admin_menu)
        activity.findViewById<View>(R.id.fabAddMenu).performClick()
        val form = Robolectric.buildActivity(AddMenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val uri = Uri.parse("content://gallery.example/images/$suffix")
        // The form's content resolver returns the PNG bytes for this uri, standing in for a
        // gallery file.
        shadowOf(form.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        form.findViewById<View>(R.id.btnPickImage).performClick()
        // Picking an image starts ACTION_GET_CONTENT for a result; the result is delivered by hand
        // below.
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        val name = "Risoles $suffix"
        form.findViewById<EditText>(R.id.etMenuName).setText(name)
        form.findViewById<EditText>(R.id.etMenuPrice).setText("27500")
        form.findViewById<EditText>(R.id.etMenuCategory).setText("Snack")
        form.findViewById<EditText>(R.id.etMenuDescription).setText("isi sayur")
        form.findViewById<View>(R.id.btnSaveMenu).performClick()
        awaitMain { form.isFinishing }

        val saved = menus().single { it.name == name }
        assertEquals(listOf("27500", "Snack", "isi sayur", "1"),
            listOf(saved.price, saved.category, saved.description, saved.is_available).map { it.toString() })
        // Fetches the uploaded image from the server at BASE_URL plus image_url; it must match the
        // picked bytes exactly.
        val served = OkHttpClient().newCall(Request.Builder().url(RetrofitClient.BASE_URL + saved.image_url).build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(png, served)
    }

    // ── J22 Admin reports ──

    /**
     * Robolectric has no PDF engine (PdfDocument's natives give a null document, so startPage throws
     * "document is closed!"): this stands in for the natives only; the app's own PdfDocument code runs.
     */
    @Implements(PdfDocument::class)
    class PdfEngineShadow {
        /**
         * Counts finished pages; the count is written into the fake PDF.
         */
        private var pages = 0
        /**
         * A non-zero handle keeps PdfDocument from seeing a closed document.
         */
        @Implementation protected fun nativeCreateDocument(): Long = 1
        @Implementation protected fun nativeFinishPage(document: Long) { pages++ }
        @Implementation protected fun nativeClose(document: Long) {}
        /**
         * Writes a minimal PDF header and trailer, enough to give the export file a non-zero
         * length.
         */
        @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
            out.write("%PDF-1.4\n% $pages page(s)\n%%EOF\n".toByteArray())

        companion object {
            // nativeStartPage is shadowed in the companion with @JvmStatic, so the shadow method
            // is static.
            @JvmStatic @Implementation
            protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1
        }
    }

    @Test
    @Config(shadows = [PdfEngineShadow::class])
    fun reportsSummarisePickDatesAndExportPdfAndExcel() {
        // Four orders with four statuses: active "Diproses", "Dikirim", "Selesai" (5 × 30000 =
        // 150000) and "Ditolak".
        place("Ani", CartItem("Jus Alpukat", "🥤", 12000, 1))
        move(place("Budi", CartItem("Snack Box Premium", "🧁", 15000, 2)), "Dikirim")
        move(place("Citra", CartItem("Nasi Box Rendang", "🍛", 30000, 5)), "Selesai")
        move(place("Dedi", CartItem("Tumpeng Kuning", "🎂", 350000, 1)), "Ditolak")

        val activity = dashboard(R.id.admin_reports)
        assertEquals("4 Pesanan", activity.text(R.id.tvReportBadge))
        // Revenue counts only the "Selesai" order, 150000; the rejected 350000 is left out.
        assertEquals("Rp 150.000", activity.text(R.id.tvStatTotalRevenue))
        assertEquals(listOf("1", "1", "1", "1"), listOf(R.id.tvReportSelesai, R.id.tvReportDiproses,
            R.id.tvReportDikirim, R.id.tvReportDibatalkan).map { activity.text(it) })
        // One finished order out of four gives 25%.
        assertEquals("Tingkat Penyelesaian: 25%", activity.text(R.id.tvCompletionPercent))

        activity.findViewById<View>(R.id.llStartDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Sets only the start of the range; today's orders still fall inside it, so the summary
        // stays the same.
        picker.updateDate(2025, Calendar.JANUARY, 5)
        tap(picker, DialogInterface.BUTTON_POSITIVE)
        assertEquals("05 Jan 2025", activity.text(R.id.tvStartDate))

        val docs = ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        activity.findViewById<View>(R.id.btnExportPDF).performClick()
        assertEquals("PDF berhasil disimpan ✅", latestToast())
        // The file exists with content because the shadow's write step was reached.
        assertTrue(File(docs, "Laporan_Aish_Catering.pdf").length() > 0)

        activity.findViewById<View>(R.id.btnExportExcel).performClick()
        assertEquals("Excel berhasil disimpan ✅", latestToast())
        val sheet = HSSFWorkbook(File(docs, "Laporan_Aish_Catering.xls").inputStream()).getSheet("Laporan Pesanan")
        // lastRowNum 4 means a header in row 0 and one row per order in rows 1–4.
        assertEquals(4, sheet.lastRowNum)
        assertEquals(setOf("Ani", "Budi", "Citra", "Dedi"), (1..4).map { sheet.getRow(it).getCell(2).stringCellValue }.toSet())
        // Column 2 holds the customer, column 4 the total and column 5 the status; the finished
        // order's total is 150000.
        assertEquals(150000.0, (1..4).map { sheet.getRow(it) }.single { it.getCell(5).stringCellValue == "Selesai" }.getCell(4).numericCellValue, 0.0)

        // A range that ends before today's orders leaves them out of the summary and the exports.
        activity.findViewById<View>(R.id.llEndDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(2025, Calendar.JANUARY, 31)
        // An end date before today moves every order out of the range.
        tap(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("0 Pesanan", activity.text(R.id.tvReportBadge))
        assertEquals("Rp 0", activity.text(R.id.tvStatTotalRevenue))
        activity.findViewById<View>(R.id.btnExportExcel).performClick()
        // The new export holds only the header row.
        assertEquals(0, HSSFWorkbook(File(docs, "Laporan_Aish_Catering.xls").inputStream()).getSheet("Laporan Pesanan").lastRowNum)
    }

    // ── J23 Admin profile ──

    @Test
    fun profileShowsStatsOpensLinksAndLogsOut() {
        loadMenus()
        place("Budi", CartItem("Jus Alpukat", "🥤", 12000, 1))
        move(place("Sari", CartItem("Jus Alpukat", "🥤", 12000, 2)), "Selesai")

        val activity = dashboard(R.id.admin_profile)
        // The profile shows the logged-in admin's email.
        assertEquals(ADMIN_EMAIL, activity.text(R.id.tvAdminEmail))
        assertEquals("2", activity.text(R.id.tvStatOrders))
        assertEquals(menus().count { it.is_available == 1 }.toString(), activity.text(R.id.tvStatMenus))
        assertEquals("2", activity.text(R.id.tvStatRevenue))
        // One order is still active, so one is new.
        assertEquals("1 baru", activity.text(R.id.tvPendingBadge))

        activity.findViewById<View>(R.id.btnAdminEditProfile).performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.btnSupportAdmin).performClick()
        val wa = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "wa.me", wa.action to wa.data?.host)

        activity.findViewById<View>(R.id.btnAdminLogout).performClick()
        tap(latestAlert(), DialogInterface.BUTTON_POSITIVE)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // Logging out starts login in a new, cleared task, so back cannot return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
        assertFalse(UserPreferences(ctx).isLoggedIn)
        assertTrue(activity.isFinishing)
    }

    // ── Rules ──

    @Test
    fun scheduleHoursMustBeHHmmOnAnOpenDay() {
        // Sunday is saved first and restored in finally.
        val saved = serverDay("Minggu")
        try {
            val activity = dashboard()
            val sunday = { OperationalHoursManager.getSchedule(ctx)[6] }
            val before = sunday()
            // Each pair breaks the HH:mm rule in a different way: a dot as the separator, hour 24,
            // minute 60; none is saved locally.
            for ((open, close) in listOf("8.00" to "21:00", "08:00" to "24:00", "08:60" to "21:00")) {
                editDay(activity, 6, open, close, true)
                assertEquals("Format jam salah! Gunakan HH:mm (mis: 08:00)", latestToast())
                assertEquals(before, sunday())
            }
            // A one-digit hour is accepted, and 23:59 is the highest time allowed.
            editDay(activity, 6, "7:05", "23:59", true)
            assertEquals(OperationalHoursManager.DaySchedule("Minggu", "7:05", "23:59", true), sunday())
            awaitMain { serverDay("Minggu").let { it.is_open == 1 && it.open_time == "7:05" } }

            // A closed day isn't checked: what the fields hold is kept locally, the server keeps its hours.
            editDay(activity, 6, "tutup", "-", false)
            assertEquals(OperationalHoursManager.DaySchedule("Minggu", "tutup", "-", false), sunday())
            // A closed day is saved on the server with is_open 0 and keeps its old open time.
            awaitMain { serverDay("Minggu").let { it.is_open == 0 && it.open_time == "7:05" } }
        } finally {
            restore(saved)
        }
    }

    @Test
    fun orderStatusMovesAcceptShipsCompleteAndRejectEndInHistory() {
        // A cancelled order with a reason sits in history first; its reason should appear only in
        // its own row.
        move(place("Citra", CartItem("Jus Alpukat", "🥤", 12000, 1)), "Dibatalkan")
        OrderManager.saveHistoryOrders(OrderManager.getHistoryOrders().map { it.copy(cancelReason = "Salah alamat") })
        val a = place("Ani", CartItem("Snack Box Premium", "🧁", 15000, 4))
        val b = place("Budi", CartItem("Nasi Box Ayam Goreng", "🍱", 25000, 2))

        val activity = dashboard(R.id.admin_orders)
        val rv = activity.findViewById<RecyclerView>(R.id.rvAdminOrders)
        val tabs = activity.findViewById<TabLayout>(R.id.orderTabs)
        fun row(order: SubmittedOrder) = rows(rv).single { text(it, R.id.tvOrderId).startsWith(order.id) }

        // Accept: the order leaves "Diproses" for "Dikirim", where it can be completed only.
        row(a).findViewById<TextView>(R.id.btnEditOrder).apply { assertEquals("Terima & Kirim", text) }.performClick()
        assertEquals(listOf(b.id), OrderManager.getActiveOrders().filter { it.status == "Diproses" }.map { it.id })
        assertEquals(1, rows(rv).size)
        tabs.getTabAt(1)!!.select()
        val shipped = row(a)
        assertEquals("Dikirim", text(shipped, R.id.tvOrderStatus))
        // A shipped order can no longer be cancelled; its only action is to mark it finished.
        assertEquals(View.GONE, shipped.findViewById<View>(R.id.btnCancelOrder).visibility)
        assertEquals("Tandai Selesai", text(shipped, R.id.btnEditOrder))

        // Complete, then reject the other one: both end in history, newest first.
        shipped.findViewById<View>(R.id.btnEditOrder).performClick()
        // Once the only shipped order is finished, the "Dikirim" tab is empty.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmptyState).visibility)
        tabs.getTabAt(0)!!.select()
        row(b).findViewById<TextView>(R.id.btnCancelOrder).apply { assertEquals("Tolak", text) }.performClick()
        assertTrue(OrderManager.getActiveOrders().isEmpty())
        assertEquals("0 Aktif", activity.text(R.id.tvOrderTotalBadge))
        // The finished counter shows 3, the size of history: cancelled, finished and rejected.
        assertEquals("3", activity.text(R.id.tvStatSelesai))

        tabs.getTabAt(2)!!.select()
        // History lists the newest first.
        assertEquals(listOf("Ditolak", "Selesai", "Dibatalkan"), rows(rv).map { text(it, R.id.tvOrderStatus) })
        assertTrue(rows(rv).all { it.findViewById<View>(R.id.btnEditOrder).visibility == View.GONE })
        // Only a cancelled order with a reason gets an "Alasan" line.
        assertTrue(text(rows(rv)[2], R.id.tvOrderSubtitle).endsWith("\nAlasan: Salah alamat"))
        assertFalse(text(rows(rv)[0], R.id.tvOrderSubtitle).contains("Alasan"))
    }

    @Test
    fun addMenuNeedsNamePriceAndCategory() {
        val form = Robolectric.buildActivity(AddMenuActivity::class.java).setup().get()
        val save = form.findViewById<TextView>(R.id.btnSaveMenu)
        // Each case leaves one field missing; a category of one space counts as blank.
        for ((name, price, category) in listOf(Triple("", "15000", "Snack"), Triple("Roti $suffix", "", "Snack"),
                Triple("Roti $suffix", "15000", " "))) {
            form.findViewById<EditText>(R.id.etMenuName).setText(name)
            form.findViewById<EditText>(R.id.etMenuPrice).setText(price)
            form.findViewById<EditText>(R.id.etMenuCategory).setText(category)
            save.performClick()
            assertEquals("Nama, harga, dan kategori wajib diisi!", latestToast())
            // A refused save keeps the button enabled, so the user can try again.
            assertTrue(save.isEnabled)
        }
        assertFalse(form.isFinishing)
        // No refused form reached the server.
        assertFalse(menus().any { suffix in it.name })
    }

    @Test
    fun adminPasswordChangeRules() {
        val activity = dashboard(R.id.admin_profile)
        // Fills old, new and confirm in the dialog, presses save and returns the toast.
        fun change(old: String, new: String, confirm: String): String? {
            activity.findViewById<View>(R.id.btnAdminChangePassword).performClick()
            val dialog = latestAlert()
            dialog.window!!.decorView.all<EditText>().zip(listOf(old, new, confirm)).forEach { (et, s) -> et.setText(s) }
            tap(dialog, DialogInterface.BUTTON_POSITIVE)
            return latestToast()
        }
        // The checks run in this order: blank old, wrong old, a new password under 6 characters
        // ("12345" has 5), mismatch.
        assertEquals("Masukkan password lama", change(" ", "baru123", "baru123"))
        assertEquals("Password lama salah", change("salah99", "baru123", "baru123"))
        assertEquals("Password baru minimal 6 karakter", change("rahasia1", "12345", "12345"))
        assertEquals("Konfirmasi password tidak cocok", change("rahasia1", "baru123", "baru124"))
        assertEquals("rahasia1", UserPreferences(ctx).userPassword)
        assertEquals("Password admin berhasil diubah!", change("rahasia1", "baru123", "baru123"))
        assertEquals("baru123", UserPreferences(ctx).userPassword)
    }
}
