/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

public class IceOptions {

    public static class Builder {
        public Builder iceServersTimeout(long timeout) {
            return this;
        }

        public Builder abortOnIceServersTimeout(boolean abort) {
            return this;
        }

        public Builder iceTransportPolicy(IceTransportPolicy policy) {
            return this;
        }

        /**
         * The options are built empty here, so the settings above are dropped; the SDK keeps them.
         */
        public IceOptions build() {
            return new IceOptions();
        }
    }
}
