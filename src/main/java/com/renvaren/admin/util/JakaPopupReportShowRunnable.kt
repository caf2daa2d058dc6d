/*
 * Runnable that shows the given popup at the bottom position when it runs.
 */
package com.renvaren.admin.util

import com.popuplayout.PopupLayout

internal class ReportShowRunnable internal constructor(private val popupLayout: PopupLayout) :
    Runnable {
    override fun run() {
        popupLayout.show(PopupLayout.POSITION_BOTTOM)
    }
}
