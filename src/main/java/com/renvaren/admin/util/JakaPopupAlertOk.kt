/*
 * Tap handler for the alert's OK view: it closes the popup first, then tells the caller's listener
 * through ok().
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class AlertOk internal constructor(
    private val popupLayout: PopupLayout,
    private val alertClickListener: JakaPopup.AlertClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupLayout.dismiss()
        alertClickListener.ok()
    }
}
