package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

internal object DeleteFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Skips the log call when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("Error deleting document:   $e")
        }
    }
}
