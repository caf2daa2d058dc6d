package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.renvaren.admin.model.UserGifts
import kotlin.jvm.internal.Ref

class GetGiftSuccessListener (val activity: VideoActivity, val userGifts : Ref.ObjectRef<UserGifts?>, val firebaseUid: String, val latestGifts: Ref.ObjectRef<UserGifts?>) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot) {
        // Holds null when the document does not exist; the snapshot listener below then keeps
        // following later changes to that gift document until the screen is destroyed.
        userGifts.element  = documentSnapshot.toObject(UserGifts::class.java)
        activity.giftListenerRegistration?.remove()
        activity.giftListenerRegistration = activity.mFirestore.collection("userGifts").document(firebaseUid).addSnapshotListener(
            GetGiftSnapshotListener(this))

    }
}
