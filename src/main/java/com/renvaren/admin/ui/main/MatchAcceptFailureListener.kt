/*
 * Shared failure listener for a Play services task: the exception is received and ignored, so a
 * failed update leaves no log and is not retried.
 */
package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnFailureListener

object MatchAcceptFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {

    }
}
