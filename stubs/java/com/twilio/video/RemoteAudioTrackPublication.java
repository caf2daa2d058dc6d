/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class RemoteAudioTrackPublication {

    /**
     * These getters give fixed values here, whereas the SDK reports the live publication's own.
     */
    public String getTrackSid() {
        return "";
    }

    public String getTrackName() {
        return "";
    }

    public boolean isTrackSubscribed() {
        return false;
    }

    public boolean isTrackEnabled() {
        return false;
    }
}
