package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnFailureListener

/**
 * Discards the task failure. Nothing is logged or retried here.
 */
internal object OnResumeFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
    }
}
