/*
 * Forwards Twilio Room events to VideoActivity, keeping its isConnected and isTimer flags, room
 * and localParticipant in step with the connection. Connecting adopts one remote participant
 * already present and starts the match timer, while participants joining or leaving add or remove
 * their views and switch isTimer. Reconnecting shows the camera animation and schedules
 * ReconnectingTimeoutTask, which finishes the call after 3 seconds unless onReconnected has set
 * isConnected again. Disconnection clears the activity's references and calls onFinish.
 */
package com.renvaren.admin.ui.video

import android.os.Handler
import com.twilio.video.Room
import com.twilio.video.RemoteParticipant
import com.twilio.video.TwilioException
import com.github.ajalt.timberkt.Timber

class RoomListener(val activity: VideoActivity) : Room.Listener{
    override fun onConnected(room: Room) {
        activity.localParticipant = room.localParticipant
        Timber.d { "Connected to " + room.name }
        activity.title = room.name
        // Only the first remote participant is added; any others already in the room are not shown
        // here.
        room.remoteParticipants?.firstOrNull()?.let { participant ->
            activity.addRemoteParticipant(participant)
        }

        activity.isConnected = true

        activity.getMatchTimer()
    }

    override fun onReconnected(room: Room) {
        Timber.d { "onReconnected to ${room.name}" }
        activity.lottieCamVisibility(false)
        activity.isConnected = true
        activity.isTimer = true
    }

    override fun onReconnecting(
        room: Room,
        twilioException: TwilioException
    ) {
        Timber.d { "Reconnecting to " + room.name }
        activity.lottieCamVisibility(true)

        // Finish the call if the connection is not back within 3 seconds; onReconnected sets
        // isConnected again.
        activity.isConnected = false
        val task = ReconnectingTimeoutTask(this)
        Handler().postDelayed(task, 3000)
        activity.isTimer = false
    }

    override fun onConnectFailure(room: Room, e: TwilioException) {
        Timber.d { "Failed to connect" }
        // A failed connection turns audio off and clears the flags but does not call onFinish.
        activity.configureAudio(false)
        activity.isConnected = false
        activity.isTimer = false

    }

    override fun onDisconnected(room: Room, e: TwilioException?) {
        activity.localParticipant = null
        Timber.d { "Disconnected from " + room.name }
        activity.lottieCamVisibility(false)
        activity.room = null
        // When onDestroy caused the disconnect, the audio reset and the view move are skipped.
        if (!activity.disconnectedFromOnDestroy) {
            activity.configureAudio(false)
            activity.moveLocalVideoToPrimaryView()
        }

        // Runs on every disconnect, before isConnected and isTimer are cleared.
        activity.onFinish()

        activity.isConnected = false
        activity.isTimer = false
    }

    override fun onParticipantConnected(
        room: Room,
        participant: RemoteParticipant
    ) {
        activity.addRemoteParticipant(participant)
        activity.isTimer = true
    }

    override fun onParticipantDisconnected(
        room: Room,
        participant: RemoteParticipant
    ) {
        activity.removeRemoteParticipant(participant)
        activity.isTimer = false
    }

    override fun onRecordingStarted(room: Room) {

        Timber.d { "onRecordingStarted" }
    }

    override fun onRecordingStopped(room: Room) {
        Timber.d { "onRecordingStopped" }
    }
}
