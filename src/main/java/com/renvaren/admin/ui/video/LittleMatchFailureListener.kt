package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

object LittleMatchFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        if (Timber.treeCount() > 0) {
            // The stack trace is printed only when a Timber tree is planted.
            it.printStackTrace()
            Timber.wtf("LITTLEMATCHCOUNT HATA : $it")
        }
    }
}
