/*
 * Click handler that calls the listener's click callback first and then dismisses the popup.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class UserBlockedClick internal constructor(
    private val listener: JakaPopup.SingleDialogListener,
    private val popupLayout: PopupLayout
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.click()
        popupLayout.dismiss()
    }
}
