/*
 * Drives the per-second match clock of a video call. While isTimer is set, each run adds one
 * second to the activity's timer and shows it. It fires one-time Adjust events at 5 and 60 seconds
 * and accrues timer gold. Once the minimum-seconds threshold is reached, it shows the coin total
 * and counts the match once. While isTimer is false it shows a waiting text. Every run ends by
 * calling getMatchTimer on the activity.
 */
package com.renvaren.admin.ui.video

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.renvaren.admin.R
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.timeString
import com.renvaren.admin.util.visible

internal class VideoActivityMatchTimerRunnable(private val videoActivity: VideoActivity) :
    Runnable {
    override fun run() {
        if (videoActivity.isTimer) {
            // timer counts milliseconds in steps of 1000, so starting from zero the fifth and
            // sixtieth runs hit the exact equality checks below.
            videoActivity.timer += 1000
            videoActivity.binding.txtMatchTime.text = timeString(videoActivity.timer)

            if (videoActivity.timer == 60_000L) {
                if (videoActivity.pref.firstMinuteCompleted == true) {
                    val adjEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_1")
                    Adjust.trackEvent(adjEvent)
                    videoActivity.pref.firstMinuteCompleted = false
                }
            }
            if (videoActivity.timer == 5_000L) {
                if (videoActivity.pref.firstVideoCall == true) {
                    val adjEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_2")
                    Adjust.trackEvent(adjEvent)
                    videoActivity.pref.firstVideoCall = false
                }
            }

            // Gold accrues on every ticking second, even below the earning threshold, so the first
            // total shown already includes those early seconds.
            videoActivity.timerGold += videoActivity.pref.goldToBeEarnedPerSec

            // Both sides are compared in whole seconds; with a 30000 ms minimum, this branch opens
            // when timer reaches 30000.
            if (videoActivity.timer / 1000 >= videoActivity.pref.minumumSecondsToEarnGold / 1000) {
                // Show the integer part of the earned gold plus one; fall back to the raw value if parsing fails
                videoActivity.binding.txtCoin.text = try {
                    // A total of 12.7 splits to "12" and shows 13, and a whole 12.0 also shows 13.
                    val gold = (videoActivity.extraGold + videoActivity.timerGold).toString()
                        .split(".")[0].toLong() + 1
                    gold.toString()
                } catch (ex: Exception) {
                    (videoActivity.extraGold + videoActivity.timerGold).toString()
                }
                videoActivity.binding.slCoin.alpha = 1f
                videoActivity.binding.txtCoin.visible()
                // isCountMatch makes this block run once per match, so the local match count, the
                // remote agentMatchCount and result change only on the first qualifying tick.
                if (!videoActivity.isCountMatch) {
                    videoActivity.pref.matchCount =
                        videoActivity.pref.matchCount + 1
                    videoActivity.mLNFirebaseUser?.let { lnFirebaseUser ->
                        lnFirebaseUser.document(
                            videoActivity.pref.firebaseUUID.toString()
                        ).get().addOnSuccessListener {
                            // The remote counter is read and then written back plus one; if the
                            // field is missing, nothing is written.
                            it.getLong("agentMatchCount")?.let { count ->
                                lnFirebaseUser.document(
                                    videoActivity.pref.firebaseUUID.toString()
                                )
                                    .update(
                                        "agentMatchCount",
                                        count + 1
                                    )
                            }
                        }
                    }
                    videoActivity.result = "success"
                    videoActivity.isCountMatch = true
                }
            } else {
                // Below the threshold the coin area is dimmed and its text is hidden.
                videoActivity.binding.slCoin.alpha = 0.3f
                videoActivity.binding.txtCoin.gone()
            }
        } else {
            videoActivity.binding.txtMatchTime.text =
                videoActivity.getString(R.string.baglanti_bekleniyor)
        }
        // This call is made on every run, whether timing or waiting.
        videoActivity.getMatchTimer()
    }

}
