/*
 * Handles the other user's accept state that MatchAcceptListener's listener delivers. An accept
 * whose string form is "1" starts listening on the video rooms for the parent's TwilioRoomId and
 * passes the state on to MatchAcceptVideoRoomsCallback. "2" clears the activity's
 * isVideoCallingRun flag. Null or any other value does nothing.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.AcceptVideo
import com.github.ajalt.timberkt.Timber

class MatchAcceptVideoCallback(val matchUser: AcceptVideo.User, val parent: MatchAcceptListener) : (AcceptVideo?) -> Unit {
    val owner: MatchAcceptListener
        get() = parent

    override fun invoke(video: AcceptVideo?) {
        if (video != null) {
            Timber.d { "karşının video accepti ${video.accept} oldu ---> " }
            // Comparing toString() output means a numeric 1 and a string "1" both take this
            // branch.
            if (video.accept.toString() == "1") {
                parent.activity.viewModel.getListenVideoRooms(twilioRoomId = parent.acceptVideo.TwilioRoomId.toString(),MatchAcceptVideoRoomsCallback(this, video))
            }else if(video.accept.toString() == "2"){
                parent.activity.isVideoCallingRun = false
            }
        }
    }
}
