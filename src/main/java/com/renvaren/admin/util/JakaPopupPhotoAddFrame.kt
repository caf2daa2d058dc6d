/*
 * Tap handler for the frame of the add-photo popup. It dismisses the popup and leaves
 * photoSelect() to the dismissal callback, so the caller is told by PopupLayout rather than by the
 * click.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class PhotoAddFrame internal constructor(
    private val popupLayout: PopupLayout,
    private val photoAddClickListener: JakaPopup.PhotoAddClickListener
) : (View) -> Unit {
    /**
     * Closes the popup and registers a listener that calls photoSelect() once the dismissal is
     * reported.
     */
    override fun invoke(view: View) {
        popupLayout.dismiss()
        popupLayout.setDismissListener(object : PopupLayout.DismissListener {
            override fun onDismiss() {
                photoAddClickListener.photoSelect()
            }
        })
    }
}
