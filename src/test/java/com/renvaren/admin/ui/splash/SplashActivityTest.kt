/*
 * Checks where SplashActivity sends the app on start. A fresh install, or a settings document
 * without image_check, leads to login. A signed-in agent whose device passes the ban check goes to
 * MainActivity. A banned device sees a ban popup, and the activity then finishes. stopKoin runs
 * after each test so the next Device.start() begins without a Koin context left over.
 */
package com.renvaren.admin.ui.splash

import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.ui.login.LoginActivity
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallGoesToLogin() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Three seconds pass before the started activity is read.
        Device.waitSeconds(3)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsWithoutTheImageCheckStillLeadToLogin() {
        val settings = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("settings").document("settings")
        // image_check is cleared on the shared settings document and restored to false in finally,
        // so later tests see it again.
        settings.update("image_check", null)
        try {
            val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            Device.waitSeconds(3)
            // Safe calls here make a screen that started nothing fail on the assert rather than
            // with a null-pointer exception.
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            settings.update("image_check", false)
        }
    }

    @Test
    fun signedInAgentPassesTheBanCheckAndGoesToMain() {
        SignedInAgent()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The dollar rate must also be stored on the way; a delta of 0f requires exactly 0.01f.
        assertEquals(0.01f, PreferencesHelper.getInstance(activity).howManyDollarAGold, 0f)
    }

    @Test
    fun bannedDeviceShowsTheBanPopupAndCloses() {
        // System.nanoTime makes the device id new on every run, so no earlier ban applies to it.
        val device = "BANNED-${System.nanoTime()}"
        SignedInAgent(device = device)
        Backend.ban(device)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Device.until { Device.popupText(R.id.txt_alert_content) != null }
        assertEquals(activity.getString(R.string.renvaren_ban_content), Device.popupText(R.id.txt_alert_content))
        // After five more seconds the activity must be finishing.
        Device.waitSeconds(5)
        assertTrue(activity.isFinishing)
    }
}
