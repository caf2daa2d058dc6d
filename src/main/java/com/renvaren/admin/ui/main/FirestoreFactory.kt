/*
 * Supplies the default FirebaseFirestore instance each time it is invoked as a function.
 */
package com.renvaren.admin.ui.main

import com.google.firebase.firestore.FirebaseFirestore

internal object FirestoreFactory : Function0<FirebaseFirestore> {
    override operator fun invoke(): FirebaseFirestore = FirebaseFirestore.getInstance()
}
