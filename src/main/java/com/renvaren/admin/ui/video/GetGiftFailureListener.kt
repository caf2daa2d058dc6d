/*
 * Stateless failure callback that only logs a debug message including the exception's stackTrace
 * array.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import com.github.ajalt.timberkt.Timber

object GetGiftFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.d { "F_USERS_GIFT userGift Çekilimedi  Güncellenemedi bir hata var: ${e.stackTrace}" }
    }
}
