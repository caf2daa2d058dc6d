package com.renvaren.admin.ui.main

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.pm.PackageManager
import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.esafirm.imagepicker.features.ImagePicker
import com.renvaren.admin.R
import com.renvaren.admin.ui.payments.PaymentsActivity
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.start
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.ajalt.timberkt.Timber

internal class EditInformationOnClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        JakaPopup.editInformation(activity, 1, activity.pref.userAvatar.toString(), activity.pref.payoneerID, activity.pref.paymentMethod, object : JakaPopup.EditInformationClickListener() {
            override fun save(payoneer_id: String, payment_method: String) {
                activity.loadingShow()
                // The loader shown just above is hidden in both branches of this callback, so
                // every save outcome clears it.
                activity.viewModel.payoneerUpdate(activity, payoneer_id, payment_method) { success: Boolean ->
                    var message: String?
                    if (success) {
                        // firstPaymentMethodAdd makes the Adjust event fire on the first
                        // successful save only, because the flag is cleared right after it.
                        if (activity.pref.firstPaymentMethodAdd) {
                            Adjust.trackEvent(AdjustEvent("rb9l5z"))
                            activity.pref.firstPaymentMethodAdd = false
                        }
                        // The label names the field the user filled in. It uses the mail-address
                        // string when payment_method is "paypal" and the payoneer_id string for
                        // any other value, and it is substituted into the success template.
                        val idLabel = if (payment_method == "paypal") activity.getString(R.string.mail_adresi) else activity.getString(R.string.payoneer_id)
                        message = activity.getString(R.string.payoneer_id_success, idLabel)
                        success(activity, message)
                        activity.loadingHide()
                        // Navigation happens only here, so a failed save leaves the user on the
                        // current screen with the popup's result message.
                        start(activity, PaymentsActivity::class.java)
                    } else {
                        // This uses the same label choice as the success branch, fed into the
                        // payoneer_id_error2 template instead.
                        val idLabel = if (payment_method == "paypal") activity.getString(R.string.mail_adresi) else activity.getString(R.string.payoneer_id)
                        message = activity.getString(R.string.payoneer_id_error2, idLabel)
                        error(activity, message)
                        activity.loadingHide()
                    }
                }
            }

            // Dismissing the popup changes no state and only writes a debug log.
            override fun giveUp() {
                Timber.d { "giveUpgiveUpgiveUpgiveUpgiveUpgiveUp" }
            }

            override fun photoEdit() {
                // Only write access is checked, but both read and write are requested under
                // PermissionUtil.REQ_STORAGE_PERMISSION. Nothing here reopens the picker after a
                // grant, so the user has to tap again.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        ImagePicker.create(activity).showCamera(false).single().theme(R.style.PickerTheme).start()
                    } catch (e: Exception) {
                    }
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE), PermissionUtil.REQ_STORAGE_PERMISSION)
                }
            }
        })
    }
}
