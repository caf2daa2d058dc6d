/*
 * Adapts Firestore document events to GiftEventListener, which handles every change.
 */
package com.renvaren.admin.ui.video

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * Follows the gift document read by GetGiftSuccessListener and hands each change to
 * GiftEventListener, starting from the gifts that read found.
 */
internal class GetGiftSnapshotListener(parent: GetGiftSuccessListener) : EventListener<DocumentSnapshot> {

    /**
     * The activity and both gift lists are taken from the parent once, at construction, and shared
     * by every later event through one GiftListenState.
     */
    private val giftEventListener = GiftEventListener(
        GiftListenState(parent.activity, parent.userGifts.element, parent.latestGifts.element)
    )

    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) =
        giftEventListener.onEvent(snapshot, e)
}
