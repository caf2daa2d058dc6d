/*
 * Failure listener that receives the exception and runs no code.
 */
package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnFailureListener

object MatchFinishFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {

    }
}
