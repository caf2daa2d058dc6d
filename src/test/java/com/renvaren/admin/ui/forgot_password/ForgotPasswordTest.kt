/*
 * Robolectric tests of the reset request on ForgotPasswordActivity. requestReset types a mail,
 * taps continue and returns the alert text. That text must be the check-your-mail message for a
 * registered mail, the check-your-internet message for an unknown one and the mail error for a
 * malformed address.
 */
package com.renvaren.admin.ui.forgot_password

import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Before
    fun setUp() = Device.start()

    @After
    fun tearDown() = stopKoin()

    private fun requestReset(mail: String): String? {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.binding.edtMail.setText(mail)
        activity.binding.slContinue.performClick()
        // Waiting for the title means the content is read from the popup this tap produced; it is
        // null if that popup has no content view.
        Device.until { Device.popupText(R.id.txt_alert_title) != null }
        return Device.popupText(R.id.txt_alert_content)
    }

    @Test
    fun knownMailGetsTheResetMessage() {
        val mail = Backend.newMail()
        Backend.register(mail, "secret123")
        assertEquals(Device.context.getString(R.string.mail_adresinizi_kontrol_edin), requestReset(mail))
    }

    @Test
    fun unknownMailIsRefused() {
        assertEquals(Device.context.getString(R.string.internetinizi_kontrol_edin), requestReset(Backend.newMail()))
    }

    @Test
    fun malformedMailIsNotSent() {
        assertEquals(Device.context.getString(R.string.mail_error), requestReset("not-a-mail"))
    }
}
