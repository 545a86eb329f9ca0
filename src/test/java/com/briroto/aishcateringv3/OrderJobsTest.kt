/*
 * Drives the customer's orders tab in HomeActivity under Robolectric. Orders are placed through
 * OrderManager, and their cards are found in llOrdersContainer by the id text. Clicks on card
 * buttons, dialogs and sheets are then followed to their results: OrderManager's active and
 * history lists, OrderChatManager, and the server's review list. Every test first logs in through
 * logInCustomer with an email made distinct by the nanoTime suffix. Menus created on the server
 * carry the same suffix, so their reviews can be looked up by name alone. Dialog buttons post
 * their listeners, so the main looper is idled before their effects are checked.
 */
package com.briroto.aishcateringv3

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test reads the clock again and gets its
     * own suffix for emails and menu names.
     */
    private val suffix = System.nanoTime().toString()

    @Before
    fun logInCustomer() {
        logIn(app, "pesanan$suffix@mail.example", name = "Sari Pembeli")
    }

    /** Places an order as checkout does and returns it (the newest order comes first). */
    private fun placeOrder(vararg items: CartItem): SubmittedOrder {
        // The total is always 47000 and the address is always this street, whatever the items
        // cost; the detail dialog check below expects exactly this total.
        OrderManager.placeOrder(app, "Sari Pembeli", items.toList(), 47000, "Jl. Niaga No. 12, Singkawang")
        // first() throws on an empty active list, and it returns an older order if placeOrder
        // added nothing.
        return OrderManager.getActiveOrders().first()
    }

    /**
     * The caller can pass its own controller when it must drive the activity's lifecycle later, as
     * the retry test does to destroy it.
     */
    private fun openOrdersTab(controller: ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java)): HomeActivity {
        val activity = controller.setup().get()
        activity.findViewById<View>(R.id.nav_order).performClick()
        // The tab switch is not finished when the click returns, so the test waits until the
        // fragment container holds an OrderFragment.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is OrderFragment }
        return activity
    }

    private fun card(activity: HomeActivity, orderId: String): View {
        val list = activity.findViewById<LinearLayout>(R.id.llOrdersContainer)
        // single throws if no card, or more than one card, shows this id, so the order must appear
        // exactly once in the tab on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvOrderId)?.text == orderId }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    // J9
    @Test
    fun receivedOrderMovesToHistoryAndItsReviewReachesServer() {
        val name = "Soto Uji $suffix"
        // The menu exists on the server so the review from the sheet has a menu to attach to; its
        // unique name lets getReviews find only this test's review.
        RetrofitClient.instance.saveMenu(null, name, 20000, "Nasi Box", "🍲", "menu uji").execute()
        val order = placeOrder(CartItem(name, "🍲", 20000, 2))
        // The kitchen sends it out, as the admin's orders tab does.
        OrderManager.saveActiveOrders(OrderManager.getActiveOrders().map { if (it.id == order.id) it.copy(status = "Dikirim") else it })
        // The tab is opened only after the status change, so the card is drawn from the Dikirim
        // order.
        val activity = openOrdersTab()

        val button = card(activity, order.id).findViewById<TextView>(R.id.btnCancelOrder)
        // Once an order is Dikirim, its cancel button reads Selesai and confirms receipt instead
        // of cancelling.
        assertEquals("Selesai", button.text.toString())
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog posts its button's listener
        // After the confirmation's listener has run, the newest dialog is the review sheet.
        val sheet = ShadowDialog.getLatestDialog()
        // The fourth star sets the rating to 4, which the review on the server must carry.
        sheet.findViewById<View>(R.id.ivStar4).performClick()
        sheet.findViewById<EditText>(R.id.etReviewComment).setText("Kuahnya segar")
        sheet.findViewById<View>(R.id.btnGofoodSubmit).performClick()
        // The server's reviews are read only after the sheet has closed.
        awaitMain { !sheet.isShowing }

        // single fails if the review was sent twice or not at all.
        val review = RetrofitClient.instance.getReviews(0, name).execute().body()!!.reviews.single()
        assertEquals(4, review.rating)
        assertEquals("Kuahnya segar", review.review_text)
        assertEquals("Sari Pembeli", review.user_name)
        // Receiving the order removes it from the active list; the history tab must then show it.
        assertTrue(OrderManager.getActiveOrders().none { it.id == order.id })
        activity.findViewById<View>(R.id.tabHistory).performClick()
        val done = card(activity, order.id)
        assertEquals("Selesai", text(done, R.id.tvOrderStatus))
        // In history, a finished order's edit button reads Beri Ulasan.
        assertEquals("Beri Ulasan", text(done, R.id.btnEditOrder))
    }

    @Test
    fun reviewThatFailsIsToldAndItsRetryLandsAfterTheScreenCloses() {
        val name = "Sop Uji $suffix"
        RetrofitClient.instance.saveMenu(null, name, 20000, "Nasi Box", "🍲", "menu uji").execute()
        val order = placeOrder(CartItem(name, "🍲", 20000, 1))
        // The order is put straight into history as Selesai, so its card in the history tab offers
        // the review button without going through receipt.
        OrderManager.saveActiveOrders(emptyList())
        OrderManager.saveHistoryOrders(listOf(order.copy(status = "Selesai")))
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        val activity = openOrdersTab(controller)
        activity.findViewById<View>(R.id.tabHistory).performClick()
        card(activity, order.id).findViewById<View>(R.id.btnEditOrder).performClick()
        // btnEditOrder on a finished history card opens the review sheet, the newest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val submit = sheet.findViewById<View>(R.id.btnGofoodSubmit)

        // The first submit runs inside offline, and it must end in the failure toast.
        offline {
            submit.performClick()
            awaitMain { latestToast() == "Gagal mengirim ulasan. Coba lagi ya." }
        }
        assertTrue(sheet.isShowing) // the rating stays for another try

        // The second submit is sent outside offline, and the activity is destroyed right after,
        // before any reply is handled.
        submit.performClick()
        controller.pause().stop().destroy() // the customer leaves before the server answers
        // The success toast still appears once the activity is gone, so the reply is handled
        // without the screen.
        awaitMain { latestToast() == "Terima kasih! Ulasan hidangan berhasil terkirim. ⭐" }
        // Exactly one review is on the server: the failed attempt added none.
        assertEquals(1, RetrofitClient.instance.getReviews(0, name).execute().body()!!.reviews.size)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun cancelWithReasonMovesOrderToHistoryAndDetailListsItems() {
        // These items add up to 42000, but the helper stores 47000, which the detail dialog shows
        // with dots as thousands separators.
        val order = placeOrder(CartItem("Nasi Box Rendang", "🍛", 30000, 1), CartItem("Jus Alpukat", "🥤", 12000, 1))
        val activity = openOrdersTab()

        card(activity, order.id).performClick()
        val detail = ShadowDialog.getLatestDialog()
        // One row per cart item.
        assertEquals(2, detail.findViewById<LinearLayout>(R.id.llDetailItems).childCount)
        assertEquals("Rp 47.000", detail.findViewById<TextView>(R.id.tvDetailTotal).text.toString())
        // Dismissed so that getLatestDialog next returns the cancel dialog.
        detail.dismiss()

        card(activity, order.id).findViewById<View>(R.id.btnCancelOrder).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 of the reason list is picked; the stored cancelReason shows that it reads
        // Berubah pikiran.
        dialog.listView.performItemClick(null, 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog posts its button's listener

        // The cancelled order must appear once in history with status Dibatalkan and its reason.
        val cancelled = OrderManager.getHistoryOrders().single { it.id == order.id }
        assertEquals("Dibatalkan", cancelled.status)
        assertEquals("Berubah pikiran", cancelled.cancelReason)
        assertTrue(OrderManager.getActiveOrders().none { it.id == order.id })
        activity.findViewById<View>(R.id.tabHistory).performClick()
        // The history card's subtitle ends with the cancel reason.
        assertTrue(text(card(activity, order.id), R.id.tvOrderSubtitle).endsWith("Alasan: Berubah pikiran"))
    }

    @Test
    fun orderChatKeepsMessagesOfThatOrder() {
        val order = placeOrder(CartItem("Snack Box Premium", "🧁", 15000, 4))
        val activity = openOrdersTab()

        // On an active order, btnEditOrder starts OrderChatActivity. The intent it starts is
        // captured and used to build that activity.
        card(activity, order.id).findViewById<View>(R.id.btnEditOrder).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderChatActivity::class.java.name, intent.component?.className)
        val chat = Robolectric.buildActivity(OrderChatActivity::class.java, intent).setup().get()
        chat.findViewById<EditText>(R.id.etOrderChatInput).setText("Bisa diantar jam 11?")
        chat.findViewById<View>(R.id.btnSendOrderChat).performClick()

        // The message is stored under this order's id with sender consumer.
        val saved = OrderChatManager.getChatForOrder(app, order.id).single()
        assertEquals("consumer", saved.senderId)
        assertEquals("Bisa diantar jam 11?", saved.text)
        // One bubble is drawn for the one message.
        assertEquals(1, chat.findViewById<LinearLayout>(R.id.llOrderChatContainer).childCount)

        // The 3 s poll leaves a reader where she scrolled to; a new message brings her down.
        repeat(30) { OrderChatManager.addMessage(app, order.id, OrderChatMessage("admin", "Pesan $it", 0)) }
        // The 30 admin messages make the content taller than the view, so it can scroll.
        val scroll = chat.findViewById<ScrollView>(R.id.scrollOrderChat)
        scroll.isSmoothScrollingEnabled = false // the host draws no frames to run an animated scroll
        // Moving the clock 3 s lets one poll run and draw the new messages.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(scroll.scrollY > 0)
        // Scrolling to the top stands for a reader going back; the next poll brings no new message
        // and must leave her at 0.
        scroll.scrollTo(0, 0)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0, scroll.scrollY)
        // A new message arrives, so the next poll must scroll down again.
        OrderChatManager.addMessage(app, order.id, OrderChatMessage("admin", "Sudah dikirim", 0))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(scroll.scrollY > 0)
    }

    @Test
    fun placeOrderNamesOrderSummarisesItemsAndNotifies() {
        // Same three items every round; only the number passed changes.
        val a = CartItem("Nasi Box Rendang", "🍛", 30000, 2)
        val b = CartItem("Jus Alpukat", "🥤", 12000, 1)
        val c = CartItem("Snack Box Premium", "🧁", 15000, 3)
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
        // One item gives an empty subtitle. Two give the second item with its quantity. Three give
        // the second item plus a count of the rest. The title always names the first item with its
        // quantity.
        for ((items, subtitle) in listOf(listOf(a) to "", listOf(a, b) to "Jus Alpukat x1",
                listOf(a, b, c) to "Jus Alpukat x1, +1 lainnya")) {
            // No address is passed, so the order takes the fallback address checked below.
            OrderManager.placeOrder(app, "Sari", items, 1000)
            val order = OrderManager.getActiveOrders().first()
            // The id is "Pesanan #" followed by 4 to 7 digits; the id itself is the assertion's
            // message.
            assertTrue(order.id, order.id.matches(Regex("Pesanan #\\d{4,7}")))
            assertEquals("Nasi Box Rendang x2", order.itemsTitle)
            assertEquals(subtitle, order.itemsSubtitle)
            assertEquals("Alamat tidak dicantumkan", order.address)
            // android.text is the Notification.EXTRA_TEXT key; a notice thanking the customer by
            // name for this order id must have been posted.
            assertTrue(notes.allNotifications.any {
                it.extras.getCharSequence("android.text").toString() == "Terima kasih Sari, ${order.id} sedang diproses." })
        }

        val count = OrderManager.getActiveOrders().size
        // An empty item list places no order, so the active count is unchanged.
        OrderManager.placeOrder(app, "Sari", emptyList(), 0)
        assertEquals(count, OrderManager.getActiveOrders().size)
    }
}
