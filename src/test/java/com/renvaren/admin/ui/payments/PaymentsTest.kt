package com.renvaren.admin.ui.payments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renvaren.admin.Backend
import com.renvaren.admin.Device
import com.renvaren.admin.R
import com.renvaren.admin.SignedInAgent
import com.renvaren.admin.ui.payments_not_found.PaymentsNotFoundActivity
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
    fun noPaymentMethodScreenAddsOneAndOpensPayments() {
        val activity = Robolectric.buildActivity(PaymentsNotFoundActivity::class.java).setup().get()
        activity.binding.slInformationDone.performClick()
        saveInPopup("agent@paypal.example")
        Device.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("agent@paypal.example", pref.payoneerID)
    }
}
