/*
 * Robolectric tests of registration in LoginActivity's RegisterFragment. fillIn types the form,
 * picks an age in the picker dialog and taps continue. pickAndCrop then answers the photo dialog,
 * the chooser and the crop screen with a generated picture, and taps the last continue. Each step
 * waits for the dialog or started activity that the step before it produced, so the helpers only
 * work in this order. The tests check what a successful registration leaves in prefs, Firestore
 * and the backend, and the mail-taken popup whether the mail is taken before the form is sent or
 * while the photo step is open.
 */
package com.renvaren.admin.ui.login

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.ui.login.register_fragment.RegisterFragment
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.PreferencesHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.zyyoona7.wheel.WheelView
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private lateinit var pref: PreferencesHelper

    @Before
    fun setUp() {
        Device.start()
        // Fetched after Device.start dropped the old singleton, so this is the instance the app
        // will use in this test.
        pref = PreferencesHelper.getInstance(Device.context)
        // What the splash stores from the device and the settings document.
        pref.localCountryCode = "TR"
        pref.settingsImageCheck = false
        // Granted before any screen starts, so the app finds the storage permission already held.
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = stopKoin()

    private fun fillIn(mail: String): Pair<LoginActivity, RegisterFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().single()
        fragment.binding.edtNameSurname.setText("Elif Kaya")
        fragment.binding.edtPhone.setText("5012345678")
        fragment.binding.edtMail.setText(mail)
        fragment.binding.edtPassword.setText("secret123")
        fragment.binding.viewEdtAge.performClick()
        // The age picker stays the latest dialog until continue opens the next one, so it is read
        // right after the click.
        val wheel = ShadowDialog.getLatestDialog().findViewById<WheelView<Int>>(R.id.wheel_view)
        wheel.value = 7
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_age_picker_select).performClick()
        fragment.binding.slContinue.performClick()
        return activity to fragment
    }

    /** Picks a photo in the system's chooser and crops it; gives the cropped file's bytes. */
    private fun pickAndCrop(activity: LoginActivity): ByteArray {
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_photo_add) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_photo_add).performClick()
        Device.until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val photo = File(activity.cacheDir, "face.jpg")
        // Writes a 300 by 400 red JPEG at quality 90 as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the chooser's request with the file's uri, as if the user had chosen it there.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Device.until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        // Runs the crop screen with the app's own request, then taps the first child of the first
        // row in its layout to confirm.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        ((crop.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as LinearLayout)
            .getChildAt(0).let { (it as Button).performClick() }
        // Passes the crop result back to the register screen under the same request.
        shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_photo_add_completed_continue) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_photo_add_completed_continue).performClick()
        // The cropped file's bytes are returned so a test can compare them with what the backend
        // serves.
        return File(CropImage.getActivityResult(shadowOf(crop).resultIntent).uri.path!!).readBytes()
    }

    @Test
    fun newAgentRegistersWithAPhotoAndReachesMain() {
        // The settings document offers a welcome gold, which registration stores as such.
        val settings = FirebaseFirestore.getInstance().collection("settings").document("settings")
        // Sets welcome_gold before the flow starts, so registration reads 50.
        settings.update("welcome_gold", 50L)
        try {
            val mail = "elif-${System.nanoTime()}@mail.example"
            val (activity, _) = fillIn(mail)
            val cropped = pickAndCrop(activity)
            Device.until {
                // generateSequence drains every intent started so far, since nextStartedActivity
                // removes each one. The wait ends once one of them is MainActivity, and intents
                // drained before that are gone.
                generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
            }
            assertEquals(mail, pref.email)
            assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(Device.context).all.containsValue("secret123"))
            val user = FirebaseFirestore.getInstance().collection("chat").document("1").collection("lnfirebaseuser")
                .document(pref.firebaseUUID!!).get().result
            assertEquals("Elif Kaya", user.get("name"))
            assertEquals(pref.userId.toString(), user.get("serverId"))
            assertEquals(pref.userAvatar, user.get("avatar"))
            // The avatar URL must serve exactly the cropped bytes, fetched without a token.
            assertArrayEquals(cropped, Backend.picture(pref.userAvatar!!))
            assertEquals(50, pref.settingsWelcomeGold)
        } finally {
            // Runs even if an assertion fails, setting welcome_gold back to null for later tests.
            settings.update("welcome_gold", null)
        }
    }

    @Test
    fun mailTakenWhileRegisteringShowsItsPopupOnEachContinue() {
        val mail = "race-${System.nanoTime()}@mail.example"
        val (activity, fragment) = fillIn(mail)
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_photo_add) != null }
        // Registered after the form passed and the photo dialog opened, so the app's own
        // registration meets the mail already taken.
        Backend.register(mail, "secret123")
        pickAndCrop(activity)
        for (taps in 1..2) {
            // Counts every shown dialog with the mail-taken text. The count must be 1 after the
            // photo step and 2 after one more continue, so each continue shows its own popup.
            Device.until { ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.txt_alert_content)?.text == activity.getString(R.string.mail_already) } == taps }
            // The continue button must still accept taps after the failure.
            assertTrue(fragment.binding.slContinue.isClickable)
            fragment.binding.slContinue.performClick()
        }
    }

    @Test
    fun takenMailShowsItsPopup() {
        val mail = "taken-${System.nanoTime()}@mail.example"
        // Registered before the form is filled, so the popup is awaited right after fillIn, with
        // no photo step.
        Backend.register(mail, "secret123")
        fillIn(mail)
        Device.until { Device.popupText(R.id.txt_alert_content) != null }
        assertEquals(Device.context.getString(R.string.mail_already), Device.popupText(R.id.txt_alert_content))
    }
}
