/*
 * Decides whether this user may enter a video room once its tokens arrive. Only if the room has
 * exactly two tokens, one of them matches the stored firebaseUUID, and no video has started yet,
 * does it build a VideoActivity intent. The intent carries the room id, this user's token, both
 * UIDs and the accept data. It then refreshes the welcome bonus flag, starts the activity and sets
 * the activity's video flags. It reaches MainActivity through parent.parent, so it relies on the
 * MatchAcceptListener to MatchAcceptVideoCallback chain that created it.
 */
package com.renvaren.admin.ui.main

import android.content.Intent
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.model.VideoRooms
import com.renvaren.admin.ui.video.VideoActivity
import java.io.Serializable
import java.util.Date
import com.github.ajalt.timberkt.Timber

class MatchAcceptVideoRoomsCallback(private val parent: MatchAcceptVideoCallback, private val video: AcceptVideo) : (VideoRooms?) -> Unit  {
     override fun invoke(rooms: VideoRooms?) {
        if (rooms != null) {
            Timber.d { "videoRoomsSize: ${rooms.tilioTokens.size} ---- ${parent.parent.acceptVideo.TwilioRoomId}" }
            // Any other count, such as 1 or 3, ends the callback with no action. The extras below
            // read indexes 0 and 1 directly.
            if (rooms.tilioTokens.size == 2) {
                for (i in 0 until rooms.tilioTokens.size) {
                    // Only the entry whose firebaseUID matches this device's stored user supplies
                    // the token. If neither entry matches, nothing happens.
                    if (rooms.tilioTokens[i].firebaseUID == parent.parent.activity.pref.firebaseUUID) {
                        Timber.wtf { "HERŞEY BAŞARILI ODAYA GİREBİLİRSİN!!!!!!!!!" }
                        // Blocks a second launch, for example if the rooms listener reports again.
                        // The flag is set to true right after startActivity.
                        if(!parent.parent.activity.isStartVideo) {
                            val intent = Intent(parent.parent.activity, VideoActivity::class.java).apply {
                                putExtra("TwilioRoomId", parent.parent.acceptVideo.TwilioRoomId.toString())
                                putExtra("TwilioToken",  rooms.tilioTokens[i].token.toString())
                                putExtra("rooms_token_0",  rooms.tilioTokens[0].firebaseUID.toString())
                                putExtra("rooms_token_1",  rooms.tilioTokens[1].firebaseUID.toString())
                                // The cast throws ClassCastException at runtime if AcceptVideo
                                // does not implement Serializable.
                                putExtra("accept_data", parent.parent.acceptVideo as Serializable)
                                Timber.d { "userID: ${parent.matchUser.user_id}" }
                                Timber.d { "userName: ${parent.matchUser.name}" }
                            }
                            // Refresh the welcome bonus flag; once it has just run out, record that in Firestore
                            if (parent.parent.activity.pref.welcomeBonusEnd) {
                                // The flag stays true only while now <= endWelcomeBonusTimeMillis.
                                // For example, an end of 1000 and a now of 1001 gives false, which
                                // triggers the write below.
                                parent.parent.activity.pref.welcomeBonusEnd = Date().time <= parent.parent.activity.pref.endWelcomeBonusTimeMillis
                                if(!parent.parent.activity.pref.welcomeBonusEnd) {
                                    // Sets welcomeBonusEarn to true on this user's document under
                                    // chat/1/lnfirebaseuser. The write is asynchronous, so
                                    // VideoActivity starts before it completes. Failures go to the
                                    // no-op MatchAcceptFailureListener.
                                    parent.parent.activity.mFirestore.collection("chat").document("1").collection("lnfirebaseuser").document(parent.parent.activity.pref.firebaseUUID.toString()).update("welcomeBonusEarn", true)
                                        .addOnSuccessListener(
                                            MatchAcceptSuccessListener(MatchAcceptInner(parent))
                                        ).addOnFailureListener(MatchAcceptFailureListener)
                                }
                            } else {
                                // The flag is recomputed the same way here, but no write follows,
                                // so Firestore is updated only when the flag goes from true to
                                // false.
                                parent.parent.activity.pref.welcomeBonusEnd = Date().time <= parent.parent.activity.pref.endWelcomeBonusTimeMillis
                            }
                            // isStartVideo now stops later launches through the check above.
                            // isVideoCallingRun is also read by MatchTimerVideoCallback before it
                            // shows match alerts.
                            parent.parent.activity.startActivity(intent)
                            parent.parent.activity.isStartVideo = true
                            parent.parent.activity.isVideoCallingRun = true
                            parent.parent.activity.onStandart()
                        }
                    }
                }
            }
        }
    }
}
