/*
 * Dismisses the popup in a shared ObjectRef if one is set and showing. The ref is read when run()
 * executes, so a popup assigned after this Runnable was created is still dismissed, and a null ref
 * does nothing.
 */
package com.renvaren.admin.ui.main

import com.popuplayout.PopupLayout
import kotlin.jvm.internal.Ref

class MatchFinishDismissRunnable(private val callFinishPopup: Ref.ObjectRef<PopupLayout?>) : Runnable {
    override fun run() {
        if (callFinishPopup.element != null) {
            if (callFinishPopup.element!!.isShowing) {
                callFinishPopup.element!!.dismiss()
            }
        }
    }
}
