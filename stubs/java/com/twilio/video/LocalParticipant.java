/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class LocalParticipant {

    /**
     * Nothing is sent here, and the result is always true, unlike the SDK.
     */
    public boolean publishTrack(LocalVideoTrack track) {
        return true;
    }

    public boolean unpublishTrack(LocalVideoTrack track) {
        return true;
    }

    public void setEncodingParameters(EncodingParameters encodingParameters) {
    }
}
