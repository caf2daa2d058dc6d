/*
 * Pass tap of the video call popup. It records its choice in the shared flag before dismissing, so
 * the dismiss listener can read it.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout
import kotlin.jvm.internal.Ref

private class JakaPopupVideoCallPass internal constructor(
    private val clickIsAccept: Ref.IntRef,
    private val popupLayout: PopupLayout
) : (View) -> Unit {
    /**
     * Stores 2; the dismiss listener treats anything but 1 as pass.
     */
    override fun invoke(view: View) {
        clickIsAccept.element = 2
        popupLayout.dismiss()
    }
}
