/*
 * Runs when the popup is dismissed. If the shared isPopupType holder reads 1 at that moment, it
 * sets agentType to "2" and opens the info alert. In every case it then restarts matching through
 * onMatch.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.EventBusDataEvent
import com.popuplayout.PopupLayout
import java.util.Date
import kotlin.jvm.internal.Ref

class MatchFinishDismissListener(private val isPopupType: Ref.IntRef, private val sDate: Date, private val activity: MainActivity, private val event: EventBusDataEvent.matchFinish) : PopupLayout.DismissListener {
    override fun onDismiss() {
        // IntRef is shared with whoever created this listener, so the value checked is the one
        // held at dismissal, not at construction.
        if (isPopupType.element == 1) {
            activity.pref.agentType = "2"
            activity.openInfoAlert()
        }
        activity.onMatch()
    }
}
