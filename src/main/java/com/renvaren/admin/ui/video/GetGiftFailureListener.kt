package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

object GetGiftFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Logs only when a Timber tree is planted; otherwise the failure is silently dropped.
        if (Timber.treeCount() > 0) {
            Timber.d("F_USERS_GIFT userGift Çekilimedi  Güncellenemedi bir hata var: ${e.stackTrace}")
        }
    }
}
