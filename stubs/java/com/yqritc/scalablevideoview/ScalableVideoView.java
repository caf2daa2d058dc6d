/*
 * Stand-in for ScalableVideoView (com.yqritc.scalablevideoview), which no registry here serves:
 * a TextureView that plays a raw video resource through MediaPlayer, centre-cropped or fitted,
 * until it leaves the window.
 */
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private ScalableType scalableType = ScalableType.FIT_CENTER;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRawData(int id) throws IOException {
        try (AssetFileDescriptor afd = getResources().openRawResourceFd(id)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepare();
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        requestLayout();
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    public void start() {
        mediaPlayer.start();
    }

    /** The video stops, and its player is let go, when the view leaves the window. */
    @Override
    protected void onDetachedFromWindow() {
        mediaPlayer.release();
        super.onDetachedFromWindow();
    }

    /**
     * The scale is worked out only on layout here, whereas the library also rescales when the
     * player reports the video size, so a size learned later waits for the next layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
        float sx = (float) getWidth() / videoWidth;
        float sy = (float) getHeight() / videoHeight;
        float scale = scalableType == ScalableType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale / sx, scale / sy, getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mediaPlayer.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
