package com.briroto.aishcateringv3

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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdminScreensTest {

    private val suffix = System.nanoTime().toString()

    @Before
    fun logInAdmin() {
        logIn(ApplicationProvider.getApplicationContext(), ADMIN_EMAIL, admin = true)
    }

    /** Lays the whole list out so every row exists as a view, as frames would. */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardOpensOnHomeAndNavigateToSwitchesTabs() {
        val activity = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.adminFragmentContainer) }
        assertTrue(shown() is AdminHomeFragment)

        activity.navigateTo(R.id.admin_reports)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is AdminReportFragment)
        assertEquals(R.id.admin_reports,
            activity.findViewById<BottomNavigationView>(R.id.adminBottomNav).selectedItemId)
    }

    @Test
    fun menuTabListsServerMenusAndDeletesOne() {
        val name = "Kue Uji $suffix"
        RetrofitClient.instance.saveMenu(null, name, 25000, "Snack", "🍰", "uji").execute()

        val activity = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        activity.navigateTo(R.id.admin_menu)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etMenuSearch).setText(name)
        val rv = activity.findViewById<RecyclerView>(R.id.rvAdminMenu)
        awaitMain { rv.adapter?.itemCount == 1 }

        val row = rows(rv).single()
        assertEquals(name, text(row, R.id.tvMenuName))
        assertEquals("Rp 25.000", text(row, R.id.tvMenuPrice))

        row.findViewById<View>(R.id.btnDeleteMenu).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { rv.adapter?.itemCount == 0 }
        val menus = RetrofitClient.instance.getMenus().execute().body()!!.menus
        assertFalse(menus.any { it.name == name })
    }

    @Test
    fun chatListOpensChatAndSentMessageComesBack() {
        val customer = "pelanggan$suffix@mail.example"
        RetrofitClient.instance.sendMessage(customer, "admin@dapur.example", "Halo admin", "USER").execute()

        val list = Robolectric.buildActivity(AdminChatListActivity::class.java).setup().get()
        val rvList = list.findViewById<RecyclerView>(R.id.rvChatList)
        awaitMain { (rvList.adapter?.itemCount ?: 0) > 0 }
        rows(rvList).single { text(it, R.id.tvUserEmail) == customer }.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(AdminChatActivity::class.java.name, intent.component?.className)

        val chat = Robolectric.buildActivity(AdminChatActivity::class.java, intent).setup().get()
        val reply = "Pesanan siap $suffix"
        chat.findViewById<EditText>(R.id.etChatMessage).setText(reply)
        chat.findViewById<View>(R.id.btnChatSend).performClick()
        awaitMain { chat.messages.any { it.message == reply } }

        // The admin's own message is drawn with its HH:mm time, and a tap on it offers the options.
        val row = rows(chat.rvChat).single { text(it, R.id.tvMsg) == reply }
        assertTrue(text(row, R.id.tvTime).matches(Regex("\\d\\d:\\d\\d")))
        row.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
