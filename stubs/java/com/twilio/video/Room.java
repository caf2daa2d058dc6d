/* Plain stand-in for Twilio Video's Room: see Video. */
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Room {

    public interface Listener {
        void onConnected(Room room);
        void onConnectFailure(Room room, TwilioException twilioException);
        void onReconnecting(Room room, TwilioException twilioException);
        void onReconnected(Room room);
        void onDisconnected(Room room, TwilioException twilioException);
        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);
        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
        void onRecordingStarted(Room room);
        void onRecordingStopped(Room room);
    }

    private final String name;
    private final LocalParticipant localParticipant;
    private final Listener listener;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private boolean connected;

    Room(String name, LocalParticipant localParticipant, Listener listener) {
        this.name = name;
        this.localParticipant = localParticipant;
        this.listener = listener;
    }

    void reportConnected() {
        connected = true;
        listener.onConnected(this);
    }

    public String getName() {
        return name;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    /**
     * This is always empty here, since no one joins and onParticipantConnected never fires; the
     * SDK keeps the list current.
     */
    public List<RemoteParticipant> getRemoteParticipants() {
        return remoteParticipants;
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            new Handler(Looper.getMainLooper()).post(() -> listener.onDisconnected(this, null));
        }
    }
}
