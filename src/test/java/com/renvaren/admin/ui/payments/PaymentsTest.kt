/*
 * Drives PaymentsActivity, PaymentsNotFoundActivity and PaymentAdapter under Robolectric. The
 * tests cover balance rows loaded for a signed-in agent, saving or refusing a payment ID in the
 * edit popup, and changing the avatar through the image picker and cropper. setUp signs an agent
 * in and keeps a PreferencesHelper on Device.context, so values the screens store are read
 * straight from it. Photo tests chain three helpers. photoEdit taps the popup's photo button and
 * returns the picker request, and photo builds the file the picker would return. uploadAPhoto
 * feeds that result back, runs a real CropImageActivity on the crop request, returns its result
 * and confirms the completed-photo popup.
 */
package com.renvaren.admin.ui.payments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.model.BalanceDetail
import com.renvaren.admin.ui.payments_not_found.PaymentsNotFoundActivity
import com.renvaren.admin.util.PreferencesHelper
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Set anew in setUp before every test, so no test sees another's agent.
     */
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
        // The edit popup may appear only after the click returns, so the test waits for its Save
        // button before typing.
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_edit_information_save) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).setText(id)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_edit_information_save).performClick()
    }

    @Test
    fun balanceRowsComeFromTheBackend() {
        // Backend.call with the agent's token gives the account one balance entry before the
        // screen loads, so the list is expected to hold exactly one row.
        Backend.call(agent.data.getString("token"))
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        Device.until { activity.binding.recyclerPayments.adapter?.itemCount == 1 }
        val row = activity.binding.recyclerPayments.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the completed-status string, and the not-found panel stays hidden because
        // the list is not empty.
        assertEquals(activity.getString(R.string.tamamlandi), row.findViewById<TextView>(R.id.txt_payment_status).text.toString())
        assertEquals(View.GONE, activity.binding.slPaymentNotFound.visibility)
    }

    @Test
    fun savedPaymentMethodIsStoredAndShown() {
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        activity.binding.txtEdit.performClick()
        saveInPopup("agent@paypal.example")
        Device.until { pref.payoneerID == "agent@paypal.example" }
        // Saving an e-mail style ID stores the method name asserted here, and the header shows
        // them together as "id (method)".
        assertEquals("Paypal", pref.paymentMethod)
        assertEquals("agent@paypal.example (Paypal)", activity.binding.txtPayoneerId.text.toString())
    }

    @Test
    fun emptyIdIsRefused() {
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        activity.binding.txtEdit.performClick()
        saveInPopup("")
        // An empty ID is refused three ways: a prompt toast, the popup left open, and payoneerID
        // still empty.
        assertEquals(activity.getString(R.string.paypal_mail_adresini_gir), ShadowToast.getTextOfLatestToast())
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", pref.payoneerID)
    }

    /** A photo as the system's chooser returns it. */
    private fun photo(activity: Activity): Intent {
        // Writes a 200x200 bitmap as JPEG at quality 90 into the cache dir; the returned Intent
        // carries only the file's Uri as data.
        val photo = File(activity.cacheDir, "new.jpg")
        photo.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Intent().setData(Uri.fromFile(photo))
    }

    /** Taps photo edit in the edit popup; gives the picker request it started. */
    private fun photoEdit(activity: PaymentsActivity): Intent {
        activity.binding.txtEdit.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_edit_information_add_photo).performClick()
        // nextStartedActivityForResult also removes the request from the shadow's queue, so each
        // call sees the next request the activity started.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** Picks and crops a photo, then confirms it in the popup; gives the cropped file. */
    private fun uploadAPhoto(activity: PaymentsActivity): File {
        // The picker result is answered against the exact request the activity started, so its
        // request code matches.
        shadowOf(activity).receiveResult(photoEdit(activity), Activity.RESULT_OK, photo(activity))
        // The activity responds to the picked photo with a crop request, which is then run through
        // a real CropImageActivity.
        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        ((crop.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // The crop screen's own result intent is handed back under the crop request.
        shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        Device.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sl_photo_add_completed_continue) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sl_photo_add_completed_continue).performClick()
        // The cropped file's path comes from the crop result's Uri, so the caller can compare its
        // bytes with what the server stored.
        return File(CropImage.getActivityResult(shadowOf(crop).resultIntent).uri.path!!)
    }

    @Test
    fun photoUpdateStoresTheNewAvatar() {
        pref.settingsImageCheck = false
        // Storage is granted up front so the photo button opens the picker directly, unlike the
        // not-found screen test below, which has to ask first.
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        val cropped = uploadAPhoto(activity)
        // Only the URL prefix is checked: the agent's numeric id followed by an underscore; the
        // rest of the name is free.
        Device.until { pref.userAvatar.orEmpty().startsWith("https://services.backend.example/avatars/${agent.data.getLong("id")}_") }
        val user = FirebaseFirestore.getInstance().collection("chat").document("1").collection("lnfirebaseuser")
            .document(agent.firebaseUid).get().result
        // The same URL must be in the agent's Firestore user document, the server's picture must
        // match the cropped file byte for byte, and the loader must be closed.
        assertEquals(pref.userAvatar, user.get("avatar"))
        assertArrayEquals(cropped.readBytes(), Backend.picture(pref.userAvatar!!))
        assertFalse(activity.loading.isShowing)
    }

    @Test
    fun photoTheServerRefusesShowsTheFailure() {
        pref.settingsImageCheck = false
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        // The session ended on the server meanwhile.
        pref.accessToken = "ended-session"
        uploadAPhoto(activity)
        // A refused upload must close the loader and then show the not-updated toast.
        Device.until { !activity.loading.isShowing }
        assertEquals(activity.getString(R.string.profil_resmi_guncellenemedi), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backingOutOfThePickerOrTheCropHidesTheLoader() {
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PaymentsActivity::class.java).setup().get()
        // Cancelling the picker must close the loader at once, with no wait.
        shadowOf(activity).receiveResult(photoEdit(activity), Activity.RESULT_CANCELED, null)
        assertFalse(activity.loading.isShowing)
        Device.waitSeconds(2)
        shadowOf(activity).receiveResult(photoEdit(activity), Activity.RESULT_OK, photo(activity))
        // The second try gets past the picker but cancels the crop request, which must also leave
        // the loader closed.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertFalse(activity.loading.isShowing)
    }

    @Test
    fun rowReusedForAMessageShowsIt() {
        // The first item has an empty description and the second has text. Binding both into one
        // holder checks that a view hidden for the first is shown again for the second.
        val adapter = PaymentAdapter(mutableListOf(BalanceDetail(5, null, "", "earn"), BalanceDetail(5, null, "Call with 7", "earn")))
        // The RecyclerView serves only as the parent to inflate the row into.
        val holder = adapter.onCreateViewHolder(RecyclerView(Device.context).apply { layoutManager = LinearLayoutManager(Device.context) }, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<TextView>(R.id.txt_row_payment_description).visibility)
    }

    @Test
    fun noPaymentMethodScreenOpensThePickerOnceStorageIsAllowed() {
        val activity = Robolectric.buildActivity(PaymentsNotFoundActivity::class.java).setup().get()
        activity.binding.slInformationDone.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_edit_information_add_photo).performClick()
        // Without the storage grant, the photo button asks for WRITE_EXTERNAL_STORAGE instead of
        // opening the picker.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // The user allows it.
        shadowOf(Device.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission answer is delivered by hand with request code 1, after which the activity
        // starts the picker.
        activity.onRequestPermissionsResult(1, shadowOf(activity).lastRequestedPermission.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The picked photo leads to a crop request, which is answered next.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, photo(activity))
        // The cropper fails: its error result holds no image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 204, Intent())
        assertFalse(activity.loading.isShowing)
    }

    @Test
    fun noPaymentMethodScreenAddsOneAndOpensPayments() {
        val activity = Robolectric.buildActivity(PaymentsNotFoundActivity::class.java).setup().get()
        activity.binding.slInformationDone.performClick()
        saveInPopup("agent@paypal.example")
        // With a payment ID saved, this screen opens PaymentsActivity and stores the ID.
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("agent@paypal.example", pref.payoneerID)
    }
}
