/*
 * Submit handler for the report popup. With at least one reason selected, it dismisses the popup,
 * captures rootView as a JPEG upload part, and passes the first reason, the block flag and that
 * part to onComplete. With no reason selected, it shows an error message instead.
 */
package com.renvaren.admin.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.birdeveloper.handyutils.error
import com.renvaren.admin.R
import com.popuplayout.PopupLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

private class JakaPopupReportSubmit internal constructor(
    private val arraylist: Ref.ObjectRef<ArrayList<String>>,
    private val popupLayout: PopupLayout,
    private val rootView: View,
    private val context: AppCompatActivity,
    private val selectBlock: Ref.BooleanRef,
    val onComplete: (isAdd: Boolean, reportType: String, block: Int, profil_picture: MultipartBody.Part) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The spam, wrong and block toggles fill this list, so an empty list means no option is
        // ticked.
        if (arraylist.element.size > 0) {
            Timber.d("popupLayout.isShowing() 1: " + popupLayout.isShowing())
            popupLayout.dismiss()
            Timber.d("popupLayout.isShowing() 2: " + popupLayout.isShowing())

            // Work continues only when the popup reports itself hidden after dismiss(). If it
            // still reports showing, nothing is built or sent.
            if (!popupLayout.isShowing()) {
                val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
                val currentDateandTime = format.format(Date())
                val fileName = "$currentDateandTime.jpg"
                val viewToBitmap = getScreenShot(rootView)
                val file = bitmapToFile(viewToBitmap, context)
                val requestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
                // The part is named "profil_picture", and its file name follows the
                // yyyy_MM_dd_HH_mm_ss.jpg pattern taken from the current time.
                val photoBody = MultipartBody.Part.createFormData("profil_picture", fileName, requestBody)
                Timber.d("engel type: " + if (selectBlock.element) 0 else 1)
                // For example, ticking spam and then block gives ["spam", "block"], so reportType
                // is "spam" and block is 1.
                onComplete.invoke(true, arraylist.element[0], if (selectBlock.element) 1 else 0, photoBody)
            }
        } else {
            error(
                context,
                context.getString(R.string.lutfen_bir_sik_secin)
            )
        }
    }
}
