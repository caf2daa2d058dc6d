/*
 * Robolectric tests of sign-in through LoginFragment. signIn types the mail and password and taps
 * the login button as a user would, returning at once without waiting. With the right password the
 * app must start MainActivity and store the backend's token, id and mail in prefs. With a wrong
 * one it must show the failure popup and start nothing.
 */
package com.renvaren.admin.ui.login

import android.widget.EditText
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.ui.login.login_fragment.LoginFragment
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    private fun signIn(mail: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        fragment.requireView().findViewById<EditText>(R.id.edt_mail).setText(mail)
        fragment.requireView().findViewById<EditText>(R.id.edt_password).setText(password)
        // Clicking the bound button runs the same listener a tap would, rather than calling the
        // sign-in code directly.
        fragment.binding.slLogin.performClick()
        return activity
    }

    @Test
    fun registeredAgentSignsInAndReachesMain() {
        val mail = Backend.newMail()
        val agent = Backend.register(mail, "secret123")
        val activity = signIn(mail, "secret123")
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent the wait just saw.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val pref = PreferencesHelper.getInstance(activity)
        assertEquals(agent.getString("token"), pref.accessToken)
        assertEquals(agent.getLong("id"), pref.userId)
        assertEquals(mail, pref.email)
    }

    @Test
    fun wrongPasswordShowsTheFailurePopup() {
        val mail = Backend.newMail()
        Backend.register(mail, "secret123")
        val activity = signIn(mail, "wrong-password")
        Device.until { Device.popupText(R.id.txt_alert_content) != null }
        assertEquals(activity.getString(R.string.mail_adresiniz_yanlis_lutfen_kontrol_edin), Device.popupText(R.id.txt_alert_content))
        // Checked after the popup, so a screen started alongside it would be caught.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
