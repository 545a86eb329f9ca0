/*
 * Checks the customer home tab in HomeActivity under Robolectric. It covers the greeting built
 * from the logged-in user's name and a category card that switches to the menu tab filtered to
 * that category. It also covers a member sign-up that goes through the payment dialogs and is then
 * confirmed by the API. Each test logs in with a UUID-based email, so no test sees another's user.
 */
package com.briroto.aishcateringv3

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openHome(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fragment is added after setup, so the test waits until the container holds
        // HomeFragment.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment }
        return activity
    }

    @Test
    fun homeTabGreetsTheLoggedInUser() {
        logIn(app, "home-${UUID.randomUUID()}@mail.example", name = "Budi Santoso")
        val activity = openHome()

        assertTrue(activity.findViewById<TextView>(R.id.tvGreeting).text.contains("Budi Santoso"))
        // The initial is the first letter of the name: "B" for "Budi Santoso".
        assertEquals("B", activity.findViewById<TextView>(R.id.tvProfileInitial).text.toString())
    }

    @Test
    fun categoryCardOpensMenuTabFilteredByIt() {
        logIn(app, "home-${UUID.randomUUID()}@mail.example")
        val activity = openHome()

        activity.findViewById<View>(R.id.catSnack).performClick()
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MenuFragment }

        assertEquals("Snack", activity.findViewById<TextView>(R.id.tvMenuTitle).text.toString())
        val shown = activity.findViewById<RecyclerView>(R.id.rvMenu).adapter!!.itemCount
        val snacks = MenuManager.items.count { it.category == "Snack" }
        // There must be more than zero snacks and fewer than all items. An equal count then proves
        // the list was filtered, rather than showing everything or nothing.
        assertTrue(snacks in 1 until MenuManager.items.size)
        assertEquals(snacks, shown)
    }

    @Test
    fun memberSignUpThroughPaymentSheetMakesUserMember() {
        val email = "home-${UUID.randomUUID()}@mail.example"
        // Registered through the API first, so the server has the account that the membership is
        // written to.
        val reg = RetrofitClient.instance.registerUser("Calon Member", email, "081234567890", "Jl. Diponegoro, Singkawang", "rahasia1").execute()
        assertEquals("success", reg.body()?.status)
        logIn(app, email)
        val activity = openHome()
        val btnJoin = activity.findViewById<Button>(R.id.btnJoinMember)

        btnJoin.performClick()
        // Each lookup takes whichever dialog is latest at that moment.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPayWithMidtrans).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSimulateMidtransSuccess).performClick()
        // The button label changing is the awaited sign that the payment result was handled.
        awaitMain { btnJoin.text.toString() == "Perpanjang Member" }

        assertTrue(UserPreferences(app).isMember)
        // A fresh API log-in reads is_member from the server, so the flag must have been stored
        // beyond local preferences.
        val login = RetrofitClient.instance.loginUser(email, "rahasia1").execute().body()!!
        assertEquals(1, login.user!!.is_member)
    }
}
