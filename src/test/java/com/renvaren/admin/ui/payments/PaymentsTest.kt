package com.renvaren.admin.ui.payments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.ui.payments_not_found.PaymentsNotFoundActivity
import com.renvaren.admin.util.PreferencesHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {

    private lateinit var agent: SignedInAgent
    private lateinit var pref: PreferencesHelper

    @Before
    fun setUp() {
        Device.start()
        agent = SignedInAgent()
        pref = PreferencesHelper.getInstance(Device.context)
    }

    @After
    fun tearDown() = stopKoin()

    private fun saveInPopup(id: String) {
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_edit_information_save) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).setText(id)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_edit_information_save).performClick()
    }

    @Test
    fun balanceRowsComeFromTheBackend() {
        Backend.call(agent.data.getString("token"))
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        Device.until { activity.binding.recyclerPayments.adapter?.itemCount == 1 }
        val row = activity.binding.recyclerPayments.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.tamamlandi), row.findViewById<TextView>(R.id.txt_payment_status).text.toString())
        assertEquals(View.GONE, activity.binding.slPaymentNotFound.visibility)
    }

    @Test
    fun savedPaymentMethodIsStoredAndShown() {
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        activity.binding.txtEdit.performClick()
        saveInPopup("agent@paypal.example")
        Device.until { pref.payoneerID == "agent@paypal.example" }
        assertEquals("Paypal", pref.paymentMethod)
        assertEquals("agent@paypal.example (Paypal)", activity.binding.txtPayoneerId.text.toString())
    }

    @Test
    fun emptyIdIsRefused() {
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        activity.binding.txtEdit.performClick()
        saveInPopup("")
        assertEquals(activity.getString(R.string.paypal_mail_adresini_gir), ShadowToast.getTextOfLatestToast())
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", pref.payoneerID)
    }

    @Test
    fun photoUpdateStoresTheNewAvatar() {
        pref.settingsImageCheck = false
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        activity.binding.txtEdit.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_edit_information_add_photo).performClick()
        val photo = File(activity.cacheDir, "new.jpg")
        photo.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        ((crop.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_photo_add_completed_continue) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_photo_add_completed_continue).performClick()
        Device.until { pref.userAvatar.orEmpty().startsWith("https://services.backend.example/avatars/${agent.data.getLong("id")}_") }
        val user = FirebaseFirestore.getInstance().collection("chat").document("1").collection("lnfirebaseuser")
            .document(agent.firebaseUid).get().result
        assertEquals(pref.userAvatar, user.get("avatar"))
        assertArrayEquals(File(CropImage.getActivityResult(shadowOf(crop).resultIntent).uri.path!!).readBytes(), Backend.picture(pref.userAvatar!!))
    }

    @Test
    fun noPaymentMethodScreenAddsOneAndOpensPayments() {
        val activity = Robolectric.buildActivity(PaymentsNotFoundActivity::class.java).setup().get()
        activity.binding.slInformationDone.performClick()
        saveInPopup("agent@paypal.example")
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("agent@paypal.example", pref.payoneerID)
    }
}
