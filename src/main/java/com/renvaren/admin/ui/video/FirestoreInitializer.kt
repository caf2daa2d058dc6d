/*
 * Implements a no-argument function type, so it can be passed wherever a lambda that supplies
 * FirebaseFirestore is expected.
 */
package com.renvaren.admin.ui.video

import com.google.firebase.firestore.FirebaseFirestore

/**
 * Function object returning the default FirebaseFirestore instance, the same shared instance on
 * every call.
 */
object FirestoreInitializer : () -> FirebaseFirestore{
    override fun invoke(): FirebaseFirestore {
        return FirebaseFirestore.getInstance()

    }
}
