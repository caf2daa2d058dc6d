/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class EncodingParameters {

    /**
     * Both bitrates are dropped here, whereas the SDK keeps them as fields.
     */
    public EncodingParameters(int maxAudioBitrate, int maxVideoBitrate) {
    }
}
