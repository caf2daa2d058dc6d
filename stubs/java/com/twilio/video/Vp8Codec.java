/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class Vp8Codec extends VideoCodec {

    public Vp8Codec() {
    }

    /**
     * Simulcast is dropped here, whereas the SDK keeps it.
     */
    public Vp8Codec(boolean simulcast) {
    }
}
