/*
 * Moves registration on after a boolean result. True goes straight to firebaseCreatelnuser with
 * the same User. False schedules firebaseRegister again after the delay and logs the failure, so
 * user creation starts only once a registration attempt succeeds.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.os.Handler
import com.renvaren.admin.model.User
import com.github.ajalt.timberkt.Timber

internal class RegisterResultHandler(
    private val registerFragment: RegisterFragment,
    private val user: User
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess)
            registerFragment.firebaseCreatelnuser(user)
        else {
            // Retry after five seconds
            Handler().postDelayed({ registerFragment.firebaseRegister(user) }, 5000)
            Timber.d { "firebaseUuid güncellenmedi" }
        }
    }
}
