/*
 * Walks the customer's shopping path under Robolectric: HomeActivity's menu tab, the menu detail
 * and reviews sheets, CartActivity and PaymentActivity. Shown prices are checked against
 * CartManager, OrderManager, AddressManager and posted notifications. Each test logs in a customer
 * with a nanoTime-unique email and starts with an empty cart, and menus it needs are created on
 * the server under unique names. Activities are chained by hand: the intent one starts is read
 * from its shadow and used to build the next, and results come back through receiveResult.
 * Expected totals add eveningFee for the current hour, so the assertions hold at any time of day.
 */
package com.briroto.aishcateringv3

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShoppingJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val suffix = System.nanoTime().toString()

    @Before
    fun logInCustomerWithEmptyCart() {
        logIn(app, "belanja$suffix@mail.example", name = "Sari Pembeli")
        CartManager.clearCart(app)
    }

    /**
     * Formats the way the screens show rupiah. With comma grouping, 57000 becomes "57,000" and
     * then "Rp 57.000".
     */
    private fun rp(value: Int) = "Rp " + String.format("%,d", value).replace(',', '.')
    private fun text(root: Activity, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** PaymentActivity's evening service fee for the hour the clock reads now. */
    private fun eveningFee() = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6..17) 0 else 5000

    /** A menu of its own on the server, so no other test's edits reach it. */
    private fun newMenu(name: String): MenuItem {
        RetrofitClient.instance.saveMenu(null, name, 30000, "Nasi Box", "🍛", "menu uji").execute()
        return RetrofitClient.instance.getMenus().execute().body()!!.menus.single { it.name == name }
    }

    private fun openMenuTab(): HomeActivity {
        // setup runs create, start and resume before the tab is switched.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_menu).performClick()
        // The tab switch is not finished when the click returns, so the test waits until the
        // container holds a MenuFragment.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MenuFragment }
        return activity
    }

    /** Lays the whole list out so every row exists as a view, as frames would. */
    private fun rows(rv: RecyclerView): List<View> {
        // The width is exactly 1080 and the height unspecified, so the RecyclerView creates a view
        // for every item, not only those a screen could fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** CartActivity's checkout button, then PaymentActivity started with the intent it sent. */
    private fun openPayment(): PaymentActivity {
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        cart.findViewById<View>(R.id.btnOrder).performClick()
        // The captured intent carries what the cart sent, such as total_price, into the new
        // PaymentActivity.
        val intent = shadowOf(cart).nextStartedActivity
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    private fun chooseAddress(payment: PaymentActivity, index: Int) {
        payment.findViewById<View>(R.id.llAddressSelector).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // index picks a saved address in the dialog's order. The tests use 0, a home address at 4
        // km, then 1, which starts with Kantor, then 2, which is outside Singkawang.
        dialog.findViewById<LinearLayout>(R.id.llAddrListContainer).getChildAt(index)
            .findViewById<View>(R.id.llAddrItemContainer).performClick()
        dialog.findViewById<Button>(R.id.btnSelectAddress).performClick()
    }

    private fun chooseVoucher(payment: PaymentActivity, code: String) {
        payment.findViewById<View>(R.id.llVoucherSelector).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val group = dialog.findViewById<RadioGroup>(R.id.rgVouchers)
        // The voucher rows are filled in later, so the row showing "Kode: <code>" is looked up
        // again until it exists.
        val row = { (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.tvVoucherDescDynamic)?.text?.contains("Kode: $code") == true } }
        awaitMain { row() != null }
        row()!!.performClick()
        dialog.findViewById<Button>(R.id.btnSelectVoucher).performClick()
    }

    /**
     * True if any posted notification's text, the EXTRA_TEXT key, contains the order id.
     */
    private fun orderNotified(id: String) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .any { it.extras.getCharSequence("android.text").toString().contains(id) }

    // J5
    @Test
    fun menuTabFiltersAndDetailSheetAddsToCart() {
        val menu = newMenu("Nasi Uji $suffix")
        val served = RetrofitClient.instance.getMenus().execute().body()!!.menus
        val activity = openMenuTab()
        val rvMenu = activity.findViewById<RecyclerView>(R.id.rvMenu)
        // The test waits until the adapter holds every menu the server served, including the new
        // one.
        awaitMain { rvMenu.adapter!!.itemCount == served.size }

        activity.findViewById<View>(R.id.chipSnack).performClick()
        // The Snack chip narrows the list to that category and renames the title.
        assertEquals(served.count { it.category == "Snack" }, rvMenu.adapter!!.itemCount)
        assertEquals("Snack", text(activity, R.id.tvMenuTitle))
        // The popular list holds available menus rated 4.5 or more, at most 6 of them.
        val popular = served.filter { it.is_available == 1 && it.rating >= 4.5f }.size.coerceAtMost(6)
        assertEquals(popular, activity.findViewById<RecyclerView>(R.id.rvPopuler).adapter!!.itemCount)

        activity.findViewById<View>(R.id.chipAll).performClick()
        val search = activity.findViewById<EditText>(R.id.etMenuSearch)
        // A search matching nothing shows the empty state and hides the list.
        search.setText("tidak ada $suffix")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmptyState).visibility)
        assertEquals(View.GONE, rvMenu.visibility)

        // The unique name leaves exactly one row, whose click opens the detail sheet.
        search.setText(menu.name)
        assertEquals(View.VISIBLE, rvMenu.visibility)
        rows(rvMenu).single().performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Two plus clicks take the sheet's quantity from 1 to 3.
        repeat(2) { sheet.findViewById<View>(R.id.bsBtnPlus).performClick() }
        sheet.findViewById<View>(R.id.bsBtnAddCart).performClick()

        // 3 × 30000 gives the 90000 total shown in the cart bar.
        assertEquals(listOf(CartItem(menu.name, "🍛", 30000, 3)), CartManager.items)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cartBar).visibility)
        assertEquals("3 item di keranjang", text(activity, R.id.tvCartItemCount))
        assertEquals("Rp 90.000", text(activity, R.id.tvCartTotal))
        activity.findViewById<View>(R.id.btnViewCart).performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // J6
    @Test
    fun reviewsSheetShowsAverageAndStarsOrEmptyState() {
        val menu = newMenu("Sate Uji $suffix")
        val activity = openMenuTab()
        val rvMenu = activity.findViewById<RecyclerView>(R.id.rvMenu)
        activity.findViewById<EditText>(R.id.etMenuSearch).setText(menu.name)
        awaitMain { rvMenu.adapter!!.itemCount == 1 }

        // Tapping a row's rating opens its reviews sheet, which loads after it shows.
        rows(rvMenu).single().findViewById<View>(R.id.tvMenuRating).performClick()
        val empty = ShadowDialog.getLatestDialog()
        awaitMain { empty.findViewById<TextView>(R.id.tvSummaryCount).text == "Berdasarkan 0 ulasan" }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.llReviewsEmptyState).visibility)

        // Two reviews, of 5 and 4, go straight to the server for this menu.
        RetrofitClient.instance.addReview(menu.id, menu.name, "Ani", "ani@mail.example", 5, "Enak").execute()
        RetrofitClient.instance.addReview(menu.id, menu.name, "Budi", "budi@mail.example", 4, "").execute()
        rows(rvMenu).single().findViewById<View>(R.id.tvMenuRating).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        awaitMain { sheet.findViewById<TextView>(R.id.tvSummaryCount).text == "Berdasarkan 2 ulasan" }
        // (5 + 4) / 2 is shown as 4.5, and the star text shows four stars for it.
        assertEquals("4.5", sheet.findViewById<TextView>(R.id.tvAvgRating).text.toString())
        assertEquals("⭐⭐⭐⭐", sheet.findViewById<TextView>(R.id.tvRatingStars).text.toString())
        val list = sheet.findViewById<LinearLayout>(R.id.llReviewsContainer)
        assertEquals(2, list.childCount)
        // The first row is the review sent last, and its empty text is replaced by a sentence
        // naming its rating.
        assertEquals("Memberikan rating 4 bintang.",
            list.getChildAt(0).findViewById<TextView>(R.id.tvReviewText).text.toString())
    }

    // J7
    @Test
    fun cartChangesQuantitiesAndChecksOut() {
        // Each add puts one unit in the cart, so all three rows start at quantity 1.
        CartManager.addToCart(app, "Nasi Box Ayam Goreng", "🍱", 25000)
        CartManager.addToCart(app, "Snack Box Premium", "🧁", 15000)
        CartManager.addToCart(app, "Jus Alpukat", "🥤", 12000)
        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        val rows = cart.findViewById<LinearLayout>(R.id.llCartItems)

        // Plus on row 0 takes Ayam Goreng to 2. Minus on row 1 drops Snack Box from 1 unit out of
        // the cart, which moves Jus Alpukat to row 1, where delete removes it.
        rows.getChildAt(0).findViewById<View>(R.id.btnPlus).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.btnMinus).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()

        assertEquals(listOf(CartItem("Nasi Box Ayam Goreng", "🍱", 25000, 2)), CartManager.items)
        assertEquals("2", rows.getChildAt(0).findViewById<TextView>(R.id.tvQuantity).text.toString())
        assertEquals("Total (2 item)", text(cart, R.id.tvTotalItems))
        // 2 × 25000 gives the Rp 50.000 total.
        assertEquals("Rp 50.000", text(cart, R.id.tvTotalPrice))

        cart.findViewById<View>(R.id.btnOrder).performClick()
        val intent = shadowOf(cart).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component?.className)
        assertEquals(50000, intent.getIntExtra("total_price", 0))
        // A RESULT_OK answer from payment makes the cart finish.
        shadowOf(cart).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(cart.isFinishing)

        CartManager.clearCart(app)
        val empty = Robolectric.buildActivity(CartActivity::class.java).setup().get()
        // An empty cart refuses checkout with a toast and starts nothing.
        empty.findViewById<View>(R.id.btnOrder).performClick()
        assertEquals("Keranjang Anda masih kosong", latestToast()!!)
        assertNull(shadowOf(empty).nextStartedActivity)
    }

    // J8
    @Test
    fun checkoutPlacesCodOrderWithVoucherAndNotifies() {
        // Two adds of the same name make one item with quantity 2.
        repeat(2) { CartManager.addToCart(app, "Nasi Box Ayam Goreng", "🍱", 25000) }
        val payment = openPayment()

        chooseAddress(payment, 0)
        assertEquals(View.GONE, payment.findViewById<View>(R.id.tvAddressWarning).visibility)
        chooseVoucher(payment, "ONGKIRGRATIS")
        // 50000 subtotal, plus 7000 delivery to address 0, plus the evening fee, minus 10000 from
        // ONGKIRGRATIS, whose 50000 minimum is just met.
        val total = 50000 + 7000 + eveningFee() - 10000
        assertEquals(rp(total), text(payment, R.id.tvPaymentTotal))

        // Cash on delivery places the order as soon as it is confirmed.
        payment.findViewById<View>(R.id.llPayCod).performClick()
        payment.findViewById<View>(R.id.btnConfirmPayment).performClick()

        val order = OrderManager.getActiveOrders().first()
        assertEquals("Sari Pembeli", order.customerName)
        assertEquals(total, order.totalPrice)
        assertEquals("Diproses", order.status)
        // The order keeps the street of address 0.
        assertTrue(order.address.contains("Jl. Raya Singkawang No. 123"))
        assertEquals(listOf(CartItem("Nasi Box Ayam Goreng", "🍱", 25000, 2)), order.items)
        assertTrue(orderNotified(order.id))
        assertTrue(CartManager.items.isEmpty())
        // Payment returns RESULT_OK and finishes, which closes the cart as in the cart test.
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
        assertTrue(payment.isFinishing)
    }

    @Test
    fun simulatedPaymentPlacesOrderWithMemberDiscount() {
        // The member flag turns on the 10% member discount.
        UserPreferences(app).setMember(true)
        CartManager.addToCart(app, "Tumpeng Kuning", "🎂", 350000)
        val payment = openPayment()
        chooseAddress(payment, 1)
        // 350000, plus 13000 delivery to address 1, plus the evening fee, minus 35000, which is
        // 10% of the subtotal.
        val total = 350000 + 13000 + eveningFee() - 35000
        assertEquals("-Rp 35.000 (Member 10%)", text(payment, R.id.tvDiscount))
        assertEquals(rp(total), text(payment, R.id.tvPaymentTotal))

        // Bank payment opens a simulated payment dialog, and its success button places the order.
        payment.findViewById<View>(R.id.llPayBank).performClick()
        payment.findViewById<View>(R.id.btnConfirmPayment).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSimulateMidtransSuccess).performClick()

        val order = OrderManager.getActiveOrders().first()
        assertEquals(total, order.totalPrice)
        assertTrue(order.address.startsWith("Kantor"))
        assertTrue(orderNotified(order.id))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog posts its button's listener
        // The cart is emptied and the screen finishes only after the success dialog's button.
        assertTrue(CartManager.items.isEmpty())
        assertTrue(payment.isFinishing)
    }

    @Test
    fun deliveryFeeTiersPickUpAndOutOfRange() {
        // 4 km (home): a motor takes 3 km in its base fare; from 11 items a box car, heavier loads cost more.
        lateinit var payment: PaymentActivity
        // The evening fee is shown inside the shipping line, so each expected fee adds it. payment
        // keeps the last activity for the steps after the loop.
        for ((qty, fee) in listOf(5 to 7000, 6 to 12000, 11 to 40000, 16 to 70000)) {
            CartManager.clearCart(app)
            repeat(qty) { CartManager.addToCart(app, "Snack Box Premium", "🧁", 15000) }
            payment = openPayment()
            chooseAddress(payment, 0)
            assertEquals("$qty items", rp(fee + eveningFee()), text(payment, R.id.tvSummaryShipping))
        }

        val ordersBefore = OrderManager.getActiveOrders().size
        // Address 2 lies outside the delivery area: a warning shows and the method reads Tidak
        // Didukung.
        chooseAddress(payment, 2)
        assertEquals(View.VISIBLE, payment.findViewById<View>(R.id.tvAddressWarning).visibility)
        assertEquals("Tidak Didukung", text(payment, R.id.tvShippingMethod))
        // Confirming is refused with a toast, so no order is added and the screen stays open.
        payment.findViewById<View>(R.id.llPayCod).performClick()
        payment.findViewById<View>(R.id.btnConfirmPayment).performClick()
        assertEquals("Pengiriman hanya ke area Singkawang", latestToast()!!)
        assertEquals(ordersBefore, OrderManager.getActiveOrders().size)
        assertFalse(payment.isFinishing)

        // A click on the shipping selector switches to pick-up, with Rp 0 shipping and no evening
        // fee on that line, and clears the warning.
        payment.findViewById<View>(R.id.llShippingSelector).performClick()
        assertEquals("Ambil Sendiri", text(payment, R.id.tvShippingMethod))
        assertEquals("Rp 0", text(payment, R.id.tvSummaryShipping))
        assertEquals(View.GONE, payment.findViewById<View>(R.id.tvAddressWarning).visibility)
    }

    @Test
    fun addressAddedAtCheckoutIsSavedAndPricedByItsDistance() {
        CartManager.addToCart(app, "Jus Alpukat", "🥤", 12000)
        val payment = openPayment()
        payment.findViewById<View>(R.id.llAddressSelector).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAddAddress).performClick()
        // The add button starts AddAddressActivity for a result, whose request is captured here.
        val request = shadowOf(payment).nextStartedActivityForResult
        assertEquals(AddAddressActivity::class.java.name, request.intent.component?.className)

        // What AddAddressActivity hands back: a spot 10 km north of the kitchen.
        val added = Intent().putExtra("new_name", "Gudang").putExtra("new_phone", "08123456789")
            .putExtra("new_city", "Singkawang").putExtra("new_address", "Jl. Gunung Sari No. 8")
            .putExtra("new_latitude", 0.998).putExtra("new_longitude", 108.9882)
        // The base fare works out to 5000, since 4 km costs 7000 = 5000 + 1 × 2000; 10 km then
        // costs 5000 + 7 × 2000 = 19000.
        shadowOf(payment).receiveResult(request.intent, Activity.RESULT_OK, added)

        // The leading 0 of the phone is dropped behind (+62): 08123456789 shows as 8123456789, and
        // it is saved the same way.
        assertEquals("Gudang | (+62) 8123456789\nJl. Gunung Sari No. 8, Singkawang", text(payment, R.id.tvUserAddress))
        assertTrue(AddressManager.getAddresses(app).any { it.address == "Jl. Gunung Sari No. 8" && it.phone == "8123456789" })
        // A motor's base fare covers 3 km; the other 7 km cost Rp 2.000 each.
        assertEquals(rp(19000 + eveningFee()), text(payment, R.id.tvSummaryShipping))
    }

    @Test
    fun voucherBelowItsMinimumSpendIsRefused() {
        CartManager.addToCart(app, "Nasi Box Ayam Goreng", "🍱", 25000)
        val payment = openPayment()
        chooseAddress(payment, 0)
        // The total before the voucher, which must stay unchanged.
        val before = text(payment, R.id.tvPaymentTotal)

        chooseVoucher(payment, "ONGKIRGRATIS")

        // 25000 is below ONGKIRGRATIS's 50000 minimum, so a toast refuses it, and the total and
        // the selector text stay as they were.
        assertTrue(latestToast()!!.startsWith("Minimal belanja Rp"))
        assertEquals(before, text(payment, R.id.tvPaymentTotal))
        assertEquals("Pilih Voucher >", text(payment, R.id.tvVoucherSelected))
    }

    @Test
    fun cartMergesByExactNameAndDropsZeroQuantity() {
        // Items merge only on an exact name match. The second add raises the first entry to 2 and
        // keeps its emoji and price. The lowercase name starts a new entry.
        CartManager.addToCart(app, "Jus Alpukat", "🥤", 12000)
        CartManager.addToCart(app, "Jus Alpukat", "🍹", 99000)
        CartManager.addToCart(app, "jus alpukat", "🥤", 12000)
        assertEquals(listOf(CartItem("Jus Alpukat", "🥤", 12000, 2), CartItem("jus alpukat", "🥤", 12000, 1)),
            CartManager.items)

        // Setting a quantity of 0 removes the item.
        CartManager.updateQuantity(app, CartManager.items[1], 0)
        assertEquals(listOf(CartItem("Jus Alpukat", "🥤", 12000, 2)), CartManager.items)
        // The cart is stored as JSON under cart_items in aish_cart_prefs (mode 0 is MODE_PRIVATE),
        // and the stored copy must match the list after the removal.
        val saved = app.getSharedPreferences("aish_cart_prefs", 0).getString("cart_items", null)!!
        assertTrue(saved.contains("\"quantity\":2") && !saved.contains("jus alpukat"))
    }
}
