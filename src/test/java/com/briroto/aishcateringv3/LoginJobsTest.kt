/*
 * Exercises start-up, log-in and registration under Robolectric. Tests open the app through
 * launchApp and take the activity it lands on, type into the form fields and click. They then
 * check the next started activity, the latest toast, UserPreferences and, where an account is
 * made, a log-in through RetrofitClient. GoogleSignInStandIn.account is shared static state: one
 * test sets it, and it is cleared after every test.
 */
package com.briroto.aishcateringv3

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.GoogleAccount
import signin.GoogleSignInStandIn

/** J1 start, J2 log in, J3 register. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * Typed as AishApp and passed as the context to UserPreferences and OperationalHoursManager.
     */
    private val app = ApplicationProvider.getApplicationContext<AishApp>()

    @After
    fun forgetGoogleAccount() {
        // Cleared after each test, so an account set in one test can't sign in during another.
        GoogleSignInStandIn.account = null
    }

    /**
     * The pair's second element is the activity the app landed on; the cast fails if a stored
     * login sent it elsewhere.
     */
    private fun loginScreen(): LoginActivity = launchApp().second as LoginActivity

    private fun LoginActivity.logInWith(email: String, password: String) {
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<android.view.View>(R.id.btnLogin).performClick()
    }

    @Test
    fun startSyncsHoursAndOpensLoginForStrangerWithItsLinks() {
        // Sabtu is first saved locally as 01:00 to 02:00 and closed. An entry equal to the
        // server's values afterwards shows the start-up overwrote it.
        OperationalHoursManager.saveDay(app, "Sabtu", "01:00", "02:00", false)
        val login = loginScreen()
        // The splash brought the week's hours from get_schedules.php.
        val server = RetrofitClient.instance.getSchedules().execute().body()!!.schedules.first { it.day_name == "Sabtu" }
        // is_open arrives as a number and becomes the Boolean that DaySchedule keeps, with 1
        // meaning open.
        val synced = OperationalHoursManager.DaySchedule("Sabtu", server.open_time, server.close_time, server.is_open == 1)
        // Index 5 of the local week is expected to hold Sabtu's entry.
        awaitMain { OperationalHoursManager.getSchedule(app)[5] == synced }
        login.findViewById<android.view.View>(R.id.tvRegister).performClick()
        // nextStartedActivity takes intents off a queue, so each check sees the one its click just
        // fired.
        assertEquals(RegisterActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        login.findViewById<android.view.View>(R.id.tvForgotPassword).performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun customerLogsInAndLandsOnHome() {
        val login = loginScreen()
        login.logInWith("siti@mail.example", "siti123")
        // The login screen finishing is the awaited sign that the answer arrived.
        awaitMain { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val prefs = UserPreferences(app)
        assertTrue(prefs.isLoggedIn)
        assertFalse(prefs.isAdmin)
        assertEquals("siti@mail.example", prefs.userEmail)
        // The password is kept in preferences exactly as typed.
        assertEquals("siti123", prefs.userPassword)
        // The next start skips the log-in screen.
        assertTrue(launchApp().second is HomeActivity)
    }

    @Test
    fun adminLogsInAndLandsOnDashboard() {
        val login = loginScreen()
        login.logInWith(ADMIN_EMAIL, "admin123")
        awaitMain { login.isFinishing }
        assertEquals(AdminDashboardActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(UserPreferences(app).isAdmin)
    }

    @Test
    fun wrongOrEmptyInputIsToldAndKeepsTheUserOut() {
        val login = loginScreen()
        login.logInWith("", "")
        // Checked without waiting: empty fields are turned away before any request.
        assertEquals(app.getString(R.string.error_empty_field), latestToast())
        login.logInWith("siti@mail.example", "salah")
        awaitMain { latestToast() == "Password salah" }
        // After the wrong password the screen stays open and no login is stored.
        assertFalse(login.isFinishing)
        assertFalse(UserPreferences(app).isLoggedIn)
    }

    @Test
    fun googleButtonLogsInOnlyWithAnAccount() {
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.btnGoogleLogin).performClick()
        // With no account set, the button only shows this toast.
        assertEquals("Tidak ada akun Google yang tersedia di perangkat ini", latestToast())
        // A nanoTime-based email gives a fresh account on each run.
        GoogleSignInStandIn.account = GoogleAccount("Budi", "budi${System.nanoTime()}@mail.example")
        login.findViewById<android.view.View>(R.id.btnGoogleLogin).performClick()
        awaitMain { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The stored user name comes from the account's first field.
        assertEquals("Budi", UserPreferences(app).userName)
    }

    @Test
    fun registrationChecksFieldsThenCreatesTheAccount() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val email = "baru${System.nanoTime()}@mail.example"
        // Every field except the passwords is filled the same each time, so each toast comes from
        // the password rule under test.
        fun fill(password: String, confirm: String) {
            register.findViewById<EditText>(R.id.etFullName).setText("Dewi")
            register.findViewById<EditText>(R.id.etEmail).setText(email)
            register.findViewById<EditText>(R.id.etPhone).setText("81234567890")
            register.findViewById<EditText>(R.id.etAddress).setText("Jl. Diponegoro 1")
            register.findViewById<EditText>(R.id.etPassword).setText(password)
            register.findViewById<EditText>(R.id.etConfirmPassword).setText(confirm)
            register.findViewById<android.view.View>(R.id.btnRegister).performClick()
        }
        fill("rahasia1", "rahasia2")
        assertEquals(app.getString(R.string.error_password_mismatch), latestToast())
        // Three characters is too short, and the matching pair rules out the mismatch message.
        fill("rah", "rah")
        assertEquals(app.getString(R.string.error_password_short), latestToast())
        fill("rahasia1", "rahasia1")
        // Only the valid form finishes the screen. The API log-in with the new password then
        // returns the name that was typed.
        awaitMain { register.isFinishing }
        assertEquals(app.getString(R.string.success_register), latestToast())
        val login = RetrofitClient.instance.loginUser(email, "rahasia1").execute().body()!!
        assertEquals("Dewi", login.user!!.name)
    }
}
