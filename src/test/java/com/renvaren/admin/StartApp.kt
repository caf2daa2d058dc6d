/*
 * Drives the app from its launcher screen as far as the system properties say, printing each
 * screen and popup instead of asserting. Every move goes through next, which waits for the current
 * screen to start an activity or show an alert. It then builds the started activity from its
 * intent, or stays on the current screen. Sign-in, the home wait and the taps each run only when
 * the screen reached so far allows them.
 */
package com.renvaren.admin

import android.app.Activity
import android.widget.EditText
import com.renvaren.admin.ui.login.LoginActivity
import com.renvaren.admin.ui.login.login_fragment.LoginFragment
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the launcher SplashActivity under the real App, in Robolectric as its host, with the
 * backend replacement up. It follows the screens the app opens and prints the one it reaches.
 * With -Demail=... -Dpassword=... it signs in on the login screen as a user would; with
 * -Dregistered=true that agent is first registered at the backend, as if on an earlier day.
 * -Dtap=<view id>,... then taps those views in turn, as a user would, following each screen.
 * Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        Device.start()
        if (System.getProperty("registered") == "true") Backend.register(System.getProperty("email"), System.getProperty("password"))
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Screen: ${screen.javaClass.simpleName}")
        screen = next(screen)
        val mail = System.getProperty("email")
        if (screen is LoginActivity && mail != null) {
            // single throws unless the login screen holds exactly one LoginFragment.
            val login = screen.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
            login.requireView().findViewById<EditText>(R.id.edt_mail).setText(mail)
            login.requireView().findViewById<EditText>(R.id.edt_password).setText(System.getProperty("password", ""))
            login.binding.slLogin.performClick()
            screen = next(screen)
        }
        if (screen is MainActivity) {
            val home = screen
            // Waits up to 20 s for the balance text to be filled in before the three figures are
            // printed.
            Device.until { home.binding.txtTotalBalance.text.isNotEmpty() }
            println("Home: balance ${home.binding.txtTotalBalance.text}, coins ${home.binding.txtCoins.text}, call minutes ${home.binding.txtTotalCallMinutes.text}")
        }
        // Ids are split on commas and blanks are dropped: "a,,b" taps a then b, and an empty
        // property taps nothing.
        for (id in System.getProperty("tap", "").split(",").filter { it.isNotBlank() }) {
            val from = screen
            from.findViewById<android.view.View>(from.resources.getIdentifier(id, "id", from.packageName)).performClick()
            println("Tapped: $id")
            screen = next(from)
        }
        println("Screen reached: ${screen.javaClass.simpleName}")
    }

    private fun next(from: Activity): Activity {
        Device.until { shadowOf(from).peekNextStartedActivity() != null || Device.popupText(R.id.txt_alert_content) != null }
        // nextStartedActivity also removes the intent, so the same start is not followed twice; if
        // the wait ended on a popup it is null and the current screen stays.
        val intent = shadowOf(from).nextStartedActivity ?: run {
            println("Popup: ${Device.popupText(R.id.txt_alert_title)}: ${Device.popupText(R.id.txt_alert_content)}")
            return from
        }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        println("Screen: ${screen.javaClass.simpleName}")
        return screen
    }
}
