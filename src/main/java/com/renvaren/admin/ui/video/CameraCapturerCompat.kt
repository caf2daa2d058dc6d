/*
 * Wraps one Twilio CameraCapturer and hands it out as a plain VideoCapturer. cameraSource is read
 * from the capturer on every access, so it follows each switchCamera() call.
 */
package com.renvaren.admin.ui.video

import android.content.Context
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

/**
 * The call's camera, started on the given side and switchable to the other.
 */
class CameraCapturerCompat(context: Context, cameraSource: CameraCapturer.CameraSource) {

    private val camera = CameraCapturer(context, cameraSource)

    val videoCapturer: VideoCapturer
        get() = camera

    val cameraSource: CameraCapturer.CameraSource
        get() = camera.cameraSource

    fun switchCamera() = camera.switchCamera()
}
