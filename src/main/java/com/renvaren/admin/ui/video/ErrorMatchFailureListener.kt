package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

object ErrorMatchFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        // Only this fixed message is logged; the exception itself is not.
        if (Timber.treeCount() > 0) {
            Timber.wtf("GÖRÜŞME ERRORMATCHCOUNT GÜNCELLENİRKEN HATA OLUŞTU")
        }
    }
}
