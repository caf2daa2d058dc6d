/*
 * Countdown that closes the given popup once millisInFuture has passed, unless cancel() is called
 * first. countDownInterval has no visible effect here.
 */
package com.renvaren.admin.util

import android.os.CountDownTimer
import com.popuplayout.PopupLayout

internal class VideoCallTimer internal constructor(
    private val popupLayout: PopupLayout,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Ticks do nothing; only expiry matters, and it dismisses the popup.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        popupLayout.dismiss()
    }
}
