/*
 * Receives a one-to-one call result and, only when success is true, code is 0 and data is
 * non-null, posts it as a sticky directVideoCall event; any other outcome is just logged.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.CallOneToOne
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.util.getEventBus

import com.github.ajalt.timberkt.Timber

internal object DirectVideoCallHandler : (Boolean, Int, CallOneToOne?) -> Unit {
    override fun invoke(success: Boolean, code: Int, data: CallOneToOne?) {
        // A true success flag is not enough on its own, since code must also be 0.
        if (success && code == 0) {
            try {
                if (data != null) {
                    Timber.d { data.user?.name.toString() + " seni görüntülü arıyorrr" }
                    getEventBus().postSticky(EventBusDataEvent.directVideoCall(data))
                }
            } catch (e: Exception) {
                Timber.d { "error: ${e.printStackTrace()}" }
            }
        } else {
            Timber.d { "arayan yok" }
        }
    }
}
