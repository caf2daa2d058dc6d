/*
 * Receives this user's accept state from the listener that MatchTimerMainCallback started. If
 * accept reads "0" and isVideoCallingRun is still true, it shows the match alert for the other
 * user and wires acceptance to MatchAlertAcceptListener. Other values are only logged. A null
 * state is logged at wtf level.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.AcceptVideo
import com.github.ajalt.timberkt.Timber

class MatchTimerVideoCallback(val parent: MatchTimerMainCallback) : (AcceptVideo?) -> Unit {
    override fun invoke(video: AcceptVideo?) {
        if (video != null) {
            val acceptVideo = video.accept.toString()
            Timber.d { "acceptVideo: ${video}" }
            // Once the flag has been cleared, for example by MatchAcceptVideoCallback on "2", a
            // late "0" shows no alert.
            if (acceptVideo == "0" && parent.activity.isVideoCallingRun) {
                // A null user shows nothing. gender.toInt() throws NumberFormatException for
                // non-numeric text. toBoolean() is true only for "true", ignoring case.
                video.user?.also { user ->
                    parent.activity.onMatchAlert(
                        user.avatar.toString(),
                        user.gender.toString().toInt(),
                        user.populer_user.toString().toBoolean(),
                        user.region_code.toString(),
                        user.name.toString(),
                        MatchAlertAcceptListener(video, this)
                    )
                }
            }else{
                Timber.d { "kendi acceptim $acceptVideo oldu" }
            }
        }else{
            Timber.wtf { "VIDEO ACCEPT DATA NULL GELDI" }
        }
    }
}
