/*
 * Drives the admin side of the app under Robolectric against whatever API RetrofitClient.instance
 * reaches: the dashboard's tab switching, listing and deleting a menu, a delete whose answer
 * arrives after the screen is destroyed, and a full chat round between a customer and the admin.
 * Each test starts logged in as ADMIN_EMAIL, seeds data through the API with blocking execute()
 * calls, opens screens and clicks views. It then checks both the screen and a fresh API read. The
 * main looper is driven by hand with idle(), runOneTask() or awaitMain, so callbacks land only
 * where the test lets them.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdminScreensTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own nanoTime suffix. Names
     * and emails built from it match nothing left on the server by earlier runs, which the
     * single-row and exact-count checks depend on.
     */
    private val suffix = System.nanoTime().toString()

    @Before
    fun logInAdmin() {
        // Runs before every test; the chat test later switches user with further logIn calls.
        logIn(ApplicationProvider.getApplicationContext(), ADMIN_EMAIL, admin = true)
    }

    /** Lays the whole list out so every row exists as a view, as frames would. */
    private fun rows(rv: RecyclerView): List<View> {
        // An exact 1080 px width with an unspecified height lets the list measure to its full
        // content height, which layout then uses.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // Children come back in layout order; callers pick a row by its text rather than by index.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Throws if the row has no view with that id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardOpensOnHomeAndNavigateToSwitchesTabs() {
        val activity = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        // setup() brings the activity to resumed, but fragment transactions committed on the way
        // are posted to the main looper; idling runs them so the container holds its fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each call reads the container again after the next navigation.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.adminFragmentContainer) }
        assertTrue(shown() is AdminHomeFragment)

        activity.navigateTo(R.id.admin_reports)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is AdminReportFragment)
        // Checks that the bottom bar follows the switch made in code, not only the fragment.
        assertEquals(R.id.admin_reports,
            activity.findViewById<BottomNavigationView>(R.id.adminBottomNav).selectedItemId)
    }

    @Test
    fun menuTabListsServerMenusAndDeletesOne() {
        val name = "Kue Uji $suffix"
        // Seeds the menu through the API and blocks for the reply, so it exists before the screen
        // loads.
        RetrofitClient.instance.saveMenu(null, name, 25000, "Snack", "🍰", "uji").execute()

        val activity = menuTabShowing(name)
        val rv = activity.findViewById<RecyclerView>(R.id.rvAdminMenu)
        // single() fails unless the search left exactly one row, which the unique name ensures.
        val row = rows(rv).single()
        assertEquals(name, text(row, R.id.tvMenuName))
        // 25000 is expected as "Rp 25.000", with a dot between the thousands.
        assertEquals("Rp 25.000", text(row, R.id.tvMenuPrice))

        row.findViewById<View>(R.id.btnDeleteMenu).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An empty filtered list is the awaited sign that the row left the screen; the API read
        // after it confirms the server dropped the menu too.
        awaitMain { rv.adapter?.itemCount == 0 }
        val menus = RetrofitClient.instance.getMenus().execute().body()!!.menus
        assertFalse(menus.any { it.name == name })
    }

    /** The dashboard's menu tab, searched down to the one menu named. */
    private fun menuTabShowing(name: String, controller: ActivityController<AdminDashboardActivity> =
            Robolectric.buildActivity(AdminDashboardActivity::class.java)): AdminDashboardActivity {
        // The default builds a fresh controller; a caller passes its own when it must later drive
        // the lifecycle, as the leave-early test does.
        val activity = controller.setup().get()
        activity.navigateTo(R.id.admin_menu)
        shadowOf(Looper.getMainLooper()).idle()
        // Typing the unique name filters the list. The awaited count of one means both the server
        // load and the search have landed.
        activity.findViewById<EditText>(R.id.etMenuSearch).setText(name)
        val rv = activity.findViewById<RecyclerView>(R.id.rvAdminMenu)
        awaitMain { rv.adapter?.itemCount == 1 }
        return activity
    }

    @Test
    fun menuDeleteAnsweredAfterTheAdminLeftStillLands() {
        val name = "Roti Uji $suffix"
        RetrofitClient.instance.saveMenu(null, name, 18000, "Snack", "🍞", "uji").execute()
        val controller = Robolectric.buildActivity(AdminDashboardActivity::class.java)
        val activity = menuTabShowing(name, controller)

        rows(activity.findViewById(R.id.rvAdminMenu)).single().findViewById<View>(R.id.btnDeleteMenu).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog posts its listener (which sends the delete) and then its dismissal: run just those.
        while (confirm.isShowing) shadowOf(Looper.getMainLooper()).runOneTask()
        controller.pause().stop().destroy() // the admin leaves before the server answers
        // Only the toast is awaited after destroy: it shows the answer was still handled with no
        // activity left. The API read then confirms the menu is gone.
        awaitMain { latestToast() == "Menu berhasil dihapus" }
        assertFalse(RetrofitClient.instance.getMenus().execute().body()!!.menus.any { it.name == name })
    }

    @Test
    fun customerWritesAdminRepliesFromTheListAndTheCustomerSeesIt() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val api = RetrofitClient.instance
        // A second customer whose message must stay out of the first one's conversation and keep
        // its own unread count.
        val customer = "pelanggan$suffix@mail.example"
        val other = "lain$suffix@mail.example"
        // Three messages go in through the API, two from customer and one from other.
        api.sendMessage(customer, "admin@dapur.example", "Halo admin", "USER").execute()
        api.sendMessage(customer, "admin@dapur.example", "Untuk acara kantor", "USER").execute()
        api.sendMessage(other, "admin@dapur.example", "Pesan pelanggan lain", "USER").execute()

        // The customer reopens her chat: every earlier message is there, and a new one is drawn once.
        logIn(app, customer)
        val asked = "Bisa pesan 40 nasi box untuk Sabtu depan?"
        val customerChat = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // Two bubbles means both earlier messages loaded and neither appears twice.
        awaitMain { chatBubbles(customerChat.get()).size == 2 }
        customerChat.get().findViewById<EditText>(R.id.etChatInput).setText(asked)
        customerChat.get().findViewById<View>(R.id.btnSendChat).performClick()
        // The server's count of three is awaited rather than the screen, so the exact list that
        // follows shows the screen holds no duplicate of the sent message.
        awaitMain { api.getChatHistory(customer).execute().body()!!.messages.size == 3 }
        // The Boolean is true for all three, the messages this customer sent; the admin's reply
        // later shows false.
        assertEquals(listOf("Halo admin" to true, "Untuk acara kantor" to true, asked to true), chatBubbles(customerChat.get()))
        customerChat.pause().stop().destroy()

        logIn(app, ADMIN_EMAIL, admin = true)
        val list = Robolectric.buildActivity(AdminChatListActivity::class.java).setup()
        val rvList = list.get().findViewById<RecyclerView>(R.id.rvChatList)
        // The list counts as loaded once it has any row.
        awaitMain { (rvList.adapter?.itemCount ?: 0) > 0 }
        val row = rows(rvList).single { text(it, R.id.tvUserEmail) == customer }
        // All three of the customer's messages are counted unread for the admin.
        assertEquals("3", text(row, R.id.tvUnreadCount))
        row.performClick()
        // nextStartedActivity returns the intent the row click fired; it is reused as-is to build
        // the chat screen, so that screen gets whatever extras the list put in.
        val intent = shadowOf(list.get()).nextStartedActivity
        assertEquals(AdminChatActivity::class.java.name, intent.component?.className)

        // Only this customer's conversation, and the reply is addressed to her.
        val chat = Robolectric.buildActivity(AdminChatActivity::class.java, intent).setup().get()
        // Three, not four: the other customer's message must not show here.
        awaitMain { chat.messages.size == 3 }
        assertEquals(listOf("Halo admin", "Untuk acara kantor", asked), chat.messages.map { it.message })
        val reply = "Bisa, Kak. Pesanan siap Sabtu $suffix"
        chat.findViewById<EditText>(R.id.etChatMessage).setText(reply)
        chat.findViewById<View>(R.id.btnChatSend).performClick()
        awaitMain { chat.messages.any { it.message == reply } }
        // The newest message must be addressed to the customer the list row named.
        assertEquals(customer, chat.messages.last().receiver_email)
        // Pausing and resuming lets the list reload. The customer's unread badge is then expected
        // hidden after the admin read her chat, while the other customer's stays at 1.
        list.pause().resume()
        awaitMain { rows(rvList).single { text(it, R.id.tvUserEmail) == customer }.findViewById<View>(R.id.tvUnreadCount).visibility == View.GONE }
        assertEquals("1", text(rows(rvList).single { text(it, R.id.tvUserEmail) == other }, R.id.tvUnreadCount))

        logIn(app, customer)
        val again = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // A fresh chat screen as the customer must now hold four bubbles, the last being the reply
        // marked false.
        awaitMain { chatBubbles(again).size == 4 }
        assertEquals(reply to false, chatBubbles(again).last())

        // The admin deletes the reply: the server has it, and so does the admin's screen.
        logIn(app, ADMIN_EMAIL, admin = true)
        // The admin's chat screen from earlier is still alive, and its rows are read directly.
        val mine = rows(chat.rvChat).single { text(it, R.id.tvMsg) == reply }
        // The time label is two digits, a colon and two digits, e.g. 09:05.
        assertTrue(text(mine, R.id.tvTime).matches(Regex("\\d\\d:\\d\\d")))
        mine.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        awaitMain { chat.messages.size == 3 }
        assertTrue(rows(chat.rvChat).none { text(it, R.id.tvMsg) == reply })
    }
}
