/*
 * Logs the exception of a failed delete task at debug level and takes no other action.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import com.github.ajalt.timberkt.Timber

internal object DeleteFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.d { "Error deleting document:   $e" }
    }
}
