/*
 * Handles the two answers to an incoming direct video call popup by writing an accept field to the
 * user's video_oneTOone Firestore document, keyed by pref.firebaseUUID. accept stores "1" and,
 * once that write succeeds, waits for FirebaseUtil.getDirectVideoAcceptGoingCall to report done
 * before opening VideoActivity. pass stores "2" and only logs the result. A failed write is logged
 * and otherwise ignored.
 */
package com.renvaren.admin.ui.main

import android.content.Intent
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.ui.video.VideoActivity
import com.renvaren.admin.util.FirebaseUtil
import com.renvaren.admin.util.JakaPopup
import java.io.Serializable
import com.github.ajalt.timberkt.Timber

class DirectVideoCallClickListener(
    private val activity: MainActivity,
    private val event: EventBusDataEvent.directVideoCall,
) : JakaPopup.VideoCallClickListener() {

    override fun accept() {
        activity.mFirestore.collection("video_oneTOone").document(activity.pref.firebaseUUID.toString())
            .update("accept", "1")
            .addOnSuccessListener {
                // Bundles the call object and its room id and token, as string extras, for
                // VideoActivity. videoCallingRun is set only after startActivity returns.
                val go = Runnable {
                    activity.startActivity(
                        Intent(activity, VideoActivity::class.java)
                            .putExtra("callOneToOne", event.callOneToOne as Serializable)
                            .putExtra("TwilioRoomId", "${event.callOneToOne.TwilioRoomId}")
                            .putExtra("TwilioToken", "${event.callOneToOne.twilioToken}")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    activity.videoCallingRun = true
                }
                // VideoActivity opens only when the callback reports isDone, so a false result
                // launches nothing.
                FirebaseUtil.getDirectVideoAcceptGoingCall(activity.pref.firebaseUUID!!) { isDone, acceptVal, list ->
                    if (isDone) {
                        Timber.d { "callOneToOne ---------->> ${list!!.size} ----- $list" }
                        go.run()
                    }
                }
                Timber.d { "DirectVideoCallActivity accept 1 olarak güncellendi" }
            }
            .addOnFailureListener { e ->
                Timber.d { "DirectVideoCallActivity accept 1 Güncellenemedi bir hata var: ${e.stackTrace}" }
            }
    }
    override fun pass() {
        activity.mFirestore.collection("video_oneTOone").document(activity.pref.firebaseUUID!!)
            .update("accept", "2")
            .addOnSuccessListener {
                Timber.d { "DirectVideoCallActivity accept 2 olarak güncellendi" }
            }
            .addOnFailureListener { e ->
                Timber.d { "DirectVideoCallActivity accept 2 Güncellenemedi bir hata var: ${e.stackTrace}" }
            }
    }
}
