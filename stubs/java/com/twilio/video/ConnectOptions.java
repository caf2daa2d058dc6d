/* Plain stand-in for Twilio Video's ConnectOptions: see Video. */
package com.twilio.video;

import java.util.List;

public class ConnectOptions {

    final String roomName;

    private ConnectOptions(Builder builder) {
        roomName = builder.roomName;
    }

    public static class Builder {
        private String roomName;

        /**
         * The token is dropped here, and every setter below but roomName is ignored, whereas the
         * SDK uses each of them when connecting.
         */
        public Builder(String accessToken) {
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder enableNetworkQuality(boolean enable) {
            return this;
        }

        public Builder region(String region) {
            return this;
        }

        public Builder iceOptions(IceOptions iceOptions) {
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> audioTracks) {
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            return this;
        }

        public Builder preferAudioCodecs(List<AudioCodec> codecs) {
            return this;
        }

        public Builder preferVideoCodecs(List<VideoCodec> codecs) {
            return this;
        }

        public Builder encodingParameters(EncodingParameters encodingParameters) {
            return this;
        }

        public Builder enableAutomaticSubscription(boolean enable) {
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
