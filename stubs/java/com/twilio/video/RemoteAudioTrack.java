/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class RemoteAudioTrack {

    /**
     * These getters give fixed values here, whereas the SDK reports the live track's own.
     */
    public String getName() {
        return "";
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isPlaybackEnabled() {
        return false;
    }
}
