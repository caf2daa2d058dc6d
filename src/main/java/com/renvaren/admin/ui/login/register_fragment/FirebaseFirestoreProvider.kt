/*
 * Returns the default FirebaseFirestore instance each time it is invoked as a no-argument
 * function.
 */
package com.renvaren.admin.ui.login.register_fragment

import com.google.firebase.firestore.FirebaseFirestore

internal object FirebaseFirestoreProvider : Function0<FirebaseFirestore> {
    override fun invoke() = FirebaseFirestore.getInstance()
}
