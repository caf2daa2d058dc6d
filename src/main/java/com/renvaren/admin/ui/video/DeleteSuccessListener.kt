package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

internal object DeleteSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        // Skips the log call when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("DocumentSnapshot successfully deleted!")
        }
    }
}
