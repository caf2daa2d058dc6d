/*
 * Tap handler that closes the how-to-win-coins popup. understood() is not called from the tap
 * itself; it waits for the popup's dismissal callback, so the caller hears of it from PopupLayout
 * rather than from the click.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class HowWinCoinContinue internal constructor(
    private val popupLayout: PopupLayout,
    private val howWinCoinClickListener: JakaPopup.HowWinCoinClickListener
) : (View) -> Unit {
    /**
     * Closes the popup and registers a listener that calls understood() once the dismissal is
     * reported.
     */
    override fun invoke(view: View) {
        popupLayout.dismiss()
        popupLayout.setDismissListener(object : PopupLayout.DismissListener {
            override fun onDismiss() {
                howWinCoinClickListener.understood()
            }
        })
    }
}
