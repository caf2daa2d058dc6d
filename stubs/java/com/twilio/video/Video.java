/*
 * Plain stand-in for Twilio Video (com.twilio.video). The served video-android needs its native
 * media engine and Twilio's cloud, neither of which runs here. connect gives a Room that reports
 * itself connected to its listener on the main thread; no media flows and no one else joins.
 */
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Video {

    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        // Connecting never fails here, so onConnectFailure never fires, unlike the SDK.
        Room room = new Room(options.roomName, new LocalParticipant(), listener);
        new Handler(Looper.getMainLooper()).post(room::reportConnected);
        return room;
    }

    /** No engine logs here. */
    public static void setLogLevel(LogLevel level) {}
}
