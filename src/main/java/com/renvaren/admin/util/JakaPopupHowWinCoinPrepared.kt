/*
 * MediaPlayer prepared callback that finds the clip view inside the given popup view by id and
 * starts it, so playback needs no tap.
 */
package com.renvaren.admin.util

import android.media.MediaPlayer
import android.view.View
import com.renvaren.admin.R
import com.yqritc.scalablevideoview.ScalableVideoView

/**
 * Starts the how-to clip as soon as it is prepared.
 */
internal class HowWinCoinPrepared internal constructor(private val view: View) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).start()
    }
}
