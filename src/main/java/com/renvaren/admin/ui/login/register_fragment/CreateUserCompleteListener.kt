/*
 * Reacts to the result of creating a Firebase Authentication account. Success stores the current
 * user on the fragment, clears isFirebaseSignIn, passes the register response to
 * createFirebaseUser and saves the birthdate and UID to preferences. Failure sets isFirebaseSignIn
 * and schedules firebaseCreateUser again with the same response.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.os.Handler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.renvaren.admin.model.RegisterResponse
import com.github.ajalt.timberkt.Timber

internal class CreateUserCompleteListener(
    private val registerFragment: RegisterFragment,
    private val userResponse: RegisterResponse
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult?>) {
        if (task.isSuccessful) {
            Timber.d { "createUserWithEmailAndPassword" }
            // The UID saved at the end of this branch is read from this field, so the field must
            // be set first.
            registerFragment.mFirebaseUser = registerFragment.mAuth.currentUser!!
            registerFragment.pref.isFirebaseSignIn = false
            registerFragment.createFirebaseUser(userResponse)
            registerFragment.pref.birthdate = registerFragment.birthdate
            registerFragment.pref.firebaseUUID = registerFragment.mFirebaseUser.uid
        } else {
            Timber.d { "createUserWithEmailAndPassword: " + task.exception!!.printStackTrace() }
            registerFragment.pref.isFirebaseSignIn = true
            // Retry after five seconds
            Handler().postDelayed({registerFragment.firebaseCreateUser(userResponse)}, 5000)
        }
    }
}
