/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class H264Codec extends VideoCodec {
}
