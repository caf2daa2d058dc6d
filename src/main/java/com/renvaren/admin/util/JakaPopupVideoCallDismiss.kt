/*
 * Turns the flag left by the accept or pass tap into a single accept() or pass() call when the
 * popup closes. A close with no tap leaves the flag unset, so it also counts as pass.
 */
package com.renvaren.admin.util

import com.popuplayout.PopupLayout
import kotlin.jvm.internal.Ref

private class JakaPopupVideoCallDismiss internal constructor(
    private val clickIsAccept: Ref.IntRef,
    private val matchingClickListener: JakaPopup.VideoCallClickListener
) : PopupLayout.DismissListener {
    override fun onDismiss() {
        // Only 1 counts as accept; any other value, including 2, is reported as pass.
        if (clickIsAccept.element == 1) {
            matchingClickListener.accept()
        } else {
            matchingClickListener.pass()
        }

        // Stops the shared video call timer.
        JakaPopup.videoCallCountDownTimer?.cancel()
    }
}
