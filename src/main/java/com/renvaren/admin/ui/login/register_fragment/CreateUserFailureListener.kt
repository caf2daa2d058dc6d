/*
 * Logs a failed Firebase user-creation call, then schedules firebaseCreatelnuser again with the
 * same User on the calling thread's looper.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.os.Handler
import com.google.android.gms.tasks.OnFailureListener
import com.renvaren.admin.model.User
import com.github.ajalt.timberkt.Timber

internal class CreateUserFailureListener(
    private val registerFragment: RegisterFragment,
    private val user: User
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Timber.d { "kayıt olurken firebase register olmadı : ${exception.printStackTrace()} " }
        // Retry after five seconds
        Handler().postDelayed({registerFragment.firebaseCreatelnuser(user)}, 5000)
    }
}
