/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This view draws nothing here, whereas the SDK's view renders the track's frames.
 */
public class VideoView extends View implements VideoRenderer {

    private boolean mirror;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1f : 1f);
    }
}
