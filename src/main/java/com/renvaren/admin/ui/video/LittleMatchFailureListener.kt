/*
 * Stateless failure callback for the agentLittleMatchCount update that logs the exception at wtf
 * level.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import com.github.ajalt.timberkt.Timber

object LittleMatchFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        Timber.wtf {
            // The stack trace goes to standard error as a side effect of building the log message.
            it.printStackTrace()
            "LITTLEMATCHCOUNT HATA : $it"
        }
    }
}
