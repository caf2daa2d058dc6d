/*
 * Click listener that closes the congratulations popup and then calls continueWith(), so the
 * caller acts after dismiss() has been requested.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class CongratulationsClick internal constructor(
    private val popupLayout: PopupLayout,
    private val congratulationsClickListener: JakaPopup.CongratulationsClickListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        popupLayout.dismiss()
        congratulationsClickListener.continueWith()
    }
}
