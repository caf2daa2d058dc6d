/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack extends VideoTrack {

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer capturer) {
        // The capturer goes unused here, whereas the SDK starts it.
        return new LocalVideoTrack();
    }

    public void release() {
    }
}
