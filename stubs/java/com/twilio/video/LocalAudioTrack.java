/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {

    public static LocalAudioTrack create(Context context, boolean enabled) {
        // No audio is captured here, whereas the SDK records from the microphone.
        return new LocalAudioTrack();
    }

    public void release() {
    }
}
