/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

import android.content.Context;

public class CameraCapturer implements VideoCapturer {

    public enum CameraSource { FRONT_CAMERA, BACK_CAMERA }

    private CameraSource cameraSource;

    public CameraCapturer(Context context, CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    /**
     * This is always true here, whereas the SDK checks whether the device has that camera.
     */
    public static boolean isSourceAvailable(CameraSource source) {
        return true;
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    public void switchCamera() {
        cameraSource = cameraSource == CameraSource.FRONT_CAMERA ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
    }
}
