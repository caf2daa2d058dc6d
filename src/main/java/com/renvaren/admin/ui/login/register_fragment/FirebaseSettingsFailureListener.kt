/*
 * A failure listener that only logs the exception's stack trace array at debug level; it does not
 * rethrow or report the error anywhere else.
 */
package com.renvaren.admin.ui.login.register_fragment

import com.google.android.gms.tasks.OnFailureListener
import com.github.ajalt.timberkt.Timber

internal object FirebaseSettingsFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Timber.d { "ayarlar çekilirken hata: ${exception.stackTrace}" }
    }
}
