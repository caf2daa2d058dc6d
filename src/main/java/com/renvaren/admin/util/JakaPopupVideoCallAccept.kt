/*
 * Accept tap of the video call popup. It shares one Ref.IntRef with the pass tap and the dismiss
 * listener, and the choice is acted on only when the popup is dismissed.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout
import kotlin.jvm.internal.Ref

private class JakaPopupVideoCallAccept internal constructor(
    private val clickIsAccept: Ref.IntRef,
    private val popupLayout: PopupLayout
) : (View) -> Unit {
    /**
     * Stores 1, which the dismiss listener reads as accept, then closes.
     */
    override fun invoke(view: View) {
        clickIsAccept.element = 1
        popupLayout.dismiss()
    }
}
