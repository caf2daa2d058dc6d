/*
 * Stateless failure callback for the agentErrorMatchCount update; it logs one fixed wtf message
 * and ignores the exception.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnFailureListener
import com.github.ajalt.timberkt.Timber

object ErrorMatchFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        Timber.wtf { "GÖRÜŞME ERRORMATCHCOUNT GÜNCELLENİRKEN HATA OLUŞTU" }
    }
}
