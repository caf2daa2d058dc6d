/*
 * Maps the integer result of a match request to the next step. 1 sets isVideoCallingRun and starts
 * listening for this user's accept state through MatchTimerVideoCallback. 0, 2 and 3 send the
 * activity back to onMatch. Any other value shows an alert built from two string resources and
 * returns to onStandart.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.R
import com.renvaren.admin.util.JakaPopup
import com.github.ajalt.timberkt.Timber

class MatchTimerMainCallback(val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(result: Int) {
        when (result) {
            1 -> {
                // This is set before listening starts because MatchTimerVideoCallback shows the
                // alert only while the flag is true.
                activity.isVideoCallingRun = true
                Timber.d { "match isteği başarılı" }
                activity.viewModel.getListenVideoAccept(MatchTimerVideoCallback(this))
            }
            0 -> {
                activity.onMatch()
            }
            2 -> {
                activity.onMatch()
            }
            3 -> {
                Timber.d { "kullanıcı zaten sırada bekliyor" }
                activity.onMatch()
            }
            else -> {
                // Reached for any unlisted value, such as -1 or 4.
                JakaPopup.alert(
                    activity,
                    activity.getString(R.string.basarisiz),
                    activity.getString(R.string.internetinizi_kontrol_edin),
                    MatchTimerAlertListener()
                )
                activity.onStandart()
            }
        }
    }
}
