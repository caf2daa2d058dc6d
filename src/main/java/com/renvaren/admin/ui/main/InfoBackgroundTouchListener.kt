/*
 * The single shared instance that MainActivity sets on viewInfoBg whenever openInfoAlert shows the
 * info panel.
 */
package com.renvaren.admin.ui.main

import android.view.MotionEvent
import android.view.View

/**
 * Returns false for every event, so the touch stays unconsumed and the view's own handling still
 * runs.
 */
object InfoBackgroundTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return false
    }
}
