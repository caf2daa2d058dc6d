package com.renvaren.admin.ui.login.register_fragment

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * Only logs the failure; nothing is retried or shown.
 */
internal object FirebaseSettingsFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (Timber.treeCount() > 0) Timber.d("ayarlar çekilirken hata: ${exception.stackTrace}")
    }
}
