/*
 * Logs a debug message when a delete task succeeds; the Void result is ignored.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.github.ajalt.timberkt.Timber

internal object DeleteSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        Timber.d { "DocumentSnapshot successfully deleted!" }
    }
}
