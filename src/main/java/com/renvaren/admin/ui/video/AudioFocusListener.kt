/*
 * Stateless singleton focus-change callback, so one shared instance serves every registration.
 */
package com.renvaren.admin.ui.video

import android.media.AudioManager

object AudioFocusListener : AudioManager.OnAudioFocusChangeListener{
    override fun onAudioFocusChange(p0: Int) {
        // Focus changes are ignored.
    }
}
