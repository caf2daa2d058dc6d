/*
 * Click handler that dismisses the popup and then installs a dismiss listener that forwards to
 * anotherPhotoAdd on the given photo-added listener. Each click creates a new listener object.
 */
package com.renvaren.admin.util

import android.view.View
import com.popuplayout.PopupLayout

internal class PhotoAddCompletedAnother internal constructor(
    private val popupLayout: PopupLayout,
    private val photoAddCompletedClickListener: JakaPopup.PhotoAddCompletedClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        popupLayout.dismiss()
        popupLayout.setDismissListener(object : PopupLayout.DismissListener {
            override fun onDismiss() {
                photoAddCompletedClickListener.anotherPhotoAdd()
            }
        })
    }
}
