package com.renvaren.admin.ui.login.register_fragment

import android.os.Handler
import com.renvaren.admin.model.User
import timber.log.Timber

internal class RegisterResultHandler(
    private val registerFragment: RegisterFragment,
    private val user: User
) : Function1<Boolean, Unit> {
    /**
     * On success moves on to firebaseCreatelnuser; on failure calls firebaseRegister again after
     * five seconds.
     */
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess)
            registerFragment.firebaseCreatelnuser(user)
        else {
            // Retry after five seconds
            Handler().postDelayed({ registerFragment.firebaseRegister(user) }, 5000)
            if (Timber.treeCount() > 0) Timber.d("firebaseUuid güncellenmedi")
        }
    }
}
