/*
 * Closes the age popup when its okay view is tapped, without reporting anything.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class AgeSelectOkay internal constructor(private val popupLayout: PopupLayout) : (View) -> Unit {
    override fun invoke(view: View) {
        popupLayout.dismiss()
    }
}
