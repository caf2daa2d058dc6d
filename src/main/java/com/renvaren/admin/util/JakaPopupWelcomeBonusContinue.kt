/*
 * Tap handler for the welcome bonus popup: it dismisses the popup, then calls the listener's
 * dismissListener() method directly from the same tap.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class WelcomeBonusContinue internal constructor(
    private val popupLayout: PopupLayout,
    private val welcomeBonusClickListener: JakaPopup.WelcomeBonusClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupLayout.dismiss()
        welcomeBonusClickListener.dismissListener()
    }
}
