/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoTrack {

    private final List<VideoRenderer> renderers = new ArrayList<>();

    /**
     * The renderer is only stored here and no frames ever reach it, unlike the SDK.
     */
    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }
}
