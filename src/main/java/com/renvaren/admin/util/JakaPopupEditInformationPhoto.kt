/*
 * Tap handler on the edit-information popup: it dismisses the popup, then calls photoEdit() on the
 * caller's listener in the same tap.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class EditInformationPhoto internal constructor(
    private val popupLayout: PopupLayout,
    private val editInformationClickListener: JakaPopup.EditInformationClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupLayout.dismiss()
        editInformationClickListener.photoEdit()
    }
}
