/*
 * Opens the report popup for the matched user. When the user confirms, it sends the report through
 * the view model, then watches isReported to show a blocked-user confirmation whose button ends
 * the call through onFinish.
 */
package com.renvaren.admin.ui.video

import android.view.View
import androidx.lifecycle.Observer
import com.renvaren.admin.util.JakaPopup
import okhttp3.MultipartBody

internal class VideoActivityReportClickListener(private val videoActivity: VideoActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        JakaPopup.meetingReport(videoActivity, 100L)
        { report: Boolean, message: String?, reportReason: Int?, part: MultipartBody.Part? ->
            if (report) {
                // A confirmed report must carry a message, a reason and a part; a null in any of
                // them throws here.
                videoActivity.viewModel.setReport(
                    videoActivity.getMatchUserID.toLong(),
                    message!!,
                    reportReason!!,
                    part!!
                )
                // Each confirmed report adds another observer tied to the activity's lifecycle; a
                // message of "block" selects mode 1 in the confirmation popup, and any other
                // message selects 0.
                videoActivity.viewModel.isReported.observe(videoActivity,
                    Observer<Boolean> { reported ->
                        if (reported) {
                            JakaPopup.userBlockedSucces(
                                videoActivity,
                                if (message == "block") 1 else 0,
                                videoActivity.getMatchAvatar,
                                "${videoActivity.getMatchName} , ${videoActivity.getMatchAge}"
                            ,
                                object : JakaPopup.SingleDialogListener() {
                                    override fun click() {
                                        videoActivity.onFinish()
                                    }
                                })
                        }
                    })

            }
        }
    }
}
