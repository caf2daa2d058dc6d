/*
 * Reads agentErrorMatchCount from a fetched document and writes it back plus one to the document
 * keyed by the activity's firebaseUUID in the given collection. The listeners attached to the
 * update only log the outcome.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot

class ErrorMatchCountListener(
    private val collection: CollectionReference,
    private val activity: VideoActivity
) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(p0: DocumentSnapshot?) {
        val count = p0!!.getLong("agentErrorMatchCount")
        // A missing field gives null, so nothing is written; a stored 4 is written back as 5.
        if(count != null){
            collection.document(activity.pref.firebaseUUID.toString()).update("agentErrorMatchCount", count + 1L)
                .addOnSuccessListener(ErrorMatchUpdateSuccessListener(count))
                .addOnFailureListener(ErrorMatchFailureListener)
        }
    }
}
