/*
 * Reads agentLittleMatchCount from a fetched document and writes it back plus one to the
 * activity's firebaseUUID document in the given collection. The listeners attached to the update
 * only log the result.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot

class LittleMatchCountListener(val collection : CollectionReference, val activity: VideoActivity) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(p0: DocumentSnapshot?) {
        val count = p0!!.getLong("agentLittleMatchCount")
        if(count != null){
            collection.document(activity.pref.firebaseUUID.toString()).update("agentLittleMatchCount", count + 1L)
                .addOnSuccessListener(LittleMatchUpdateSuccessListener(count, this))
                .addOnFailureListener(LittleMatchFailureListener)
        }

    }
}
