/*
 * Copies the remote settings document into the activity's preferences, then decides whether to
 * show the welcome bonus popup. Each setting is written only when its key is present, so a missing
 * key keeps the value already stored. While openFirstApp is false, the first-run branch fixes the
 * bonus end time, may show the popup, opens the info alert, makes the main screen's views
 * clickable and then sets openFirstApp. Later runs only show the popup again for a bonus that is
 * already running.
 */
package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.renvaren.admin.R
import com.renvaren.admin.databinding.ActivityMainBinding
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.visible
import java.util.Date
import com.github.ajalt.timberkt.Timber

internal class SettingsSuccessListener(
    private val activity: MainActivity,
) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {
        // A null snapshot leaves every preference and view unchanged.
        if (documentSnapshot != null) {
            Timber.wtf { "settings-document ===> ${documentSnapshot.data}" }
            // Values arrive as Any and are parsed from their toString text, so a stored 5 becomes
            // 5.0 as a float. Text that does not parse makes toFloat, toLong or toInt throw
            // NumberFormatException, and the rest of the method does not run.
            val goldToBeEarnedPerSec = documentSnapshot.get("gold_to_be_earned_per_sec")
            if (goldToBeEarnedPerSec != null)
                activity.pref.goldToBeEarnedPerSec = goldToBeEarnedPerSec.toString().toFloat()
            val howManyDollarAGold = documentSnapshot.get("how_many_dollar_a_gold")
            if (howManyDollarAGold != null)
                activity.pref.howManyDollarAGold = howManyDollarAGold.toString().toFloat()
            val minimumSecondsToEarnGold = documentSnapshot.get("minimum_seconds_to_earn_gold")
            if (minimumSecondsToEarnGold != null)
                activity.pref.minumumSecondsToEarnGold = minimumSecondsToEarnGold.toString().toLong()
            val whichMeetingWillBeVip = documentSnapshot.get("which_meeting_will_be_vip")
            if (whichMeetingWillBeVip != null)
                activity.pref.whichMeetingWillBeVip = whichMeetingWillBeVip.toString().toInt()
            val welcomeBonusX = documentSnapshot.get("welcome_bonus_x")
            if (welcomeBonusX != null)
                activity.pref.welcomeBonusX = welcomeBonusX.toString().toInt()
            val welcomeBonusTime = documentSnapshot.get("welcome_bonus_time")
            if (welcomeBonusTime != null)
                activity.pref.welcomeBonusTime = welcomeBonusTime.toString().toLong()
            Timber.wtf { "\n gold_to_be_earned_per_sec: ${activity.pref.goldToBeEarnedPerSec}\n\n how_many_dollar_a_gold: ${activity.pref.howManyDollarAGold}\n\n minimum_seconds_to_earn_gold: ${activity.pref.minumumSecondsToEarnGold}\n\n which_meeting_will_be_vip: ${activity.pref.whichMeetingWillBeVip}\n" }
            Timber.d { "welcome-1-${activity.pref.welcomeBonusEnd}" }
            if (!activity.pref.openFirstApp) {
                // Computed only here, because openFirstApp is set at the end of this branch. Later
                // snapshots read this stored end time instead.
                activity.pref.endWelcomeBonusTimeMillis =
                    Date().time + activity.pref.welcomeBonusTime
                Timber.d { "welcome-1-${activity.pref.welcomeBonusEnd}" }
                // The popup shows only when the multiplier is above 1 and isWelcomeCount is still
                // 0. The increment after the popup stops later snapshots from showing it again.
                if (activity.pref.welcomeBonusX > 1 && activity.isWelcomeCount == 0) {
                    val remaining = activity.pref.endWelcomeBonusTimeMillis - Date().time
                    // Read right after the end time was set, remaining is about welcomeBonusTime.
                    // Integer division picks the largest whole unit: for 5400000, 5400000/86400000
                    // = 0 and 5400000/3600000 = 1, so the text is "1" followed by the hour string.
                    val remainingPrint =
                        if (remaining / 86400000 >= 1) "${remaining / 86400000} ${activity.getString(R.string.gun)}"
                        else if (remaining / 3600000 >= 1) "${remaining / 3600000} ${activity.getString(R.string.saat)}"
                        else if (remaining / 60000 >= 1) "${remaining / 60000} ${activity.getString(R.string.dakika_)}"
                        else if (remaining / 1000 >= 1) "${remaining / 1000} ${activity.getString(R.string.saniye)}"
                        else "$remaining ${activity.getString(R.string.milisaniye)}"
                    Timber.d { "welcome-1-${activity.pref.welcomeBonusEnd}" }
                    JakaPopup.welcomeBonus(activity, activity.pref.welcomeBonusX, remainingPrint, object : JakaPopup.WelcomeBonusClickListener() {
                        // Dismissing the popup makes viewInfoBg visible, whereas this branch hides
                        // it below.
                        override fun dismissListener() {
                            (activity.binding as ActivityMainBinding).viewInfoBg.visible()
                        }
                    })
                    activity.isWelcomeCount += 1
                }
                activity.pref.alertVisible = true
                activity.openInfoAlert()
                (activity.binding as ActivityMainBinding).viewInfoBg.gone()
                (activity.binding as ActivityMainBinding).viewInfoBg.setOnTouchListener { _, _ -> false }
                (activity.binding as ActivityMainBinding).imgQuestion.isClickable = true
                (activity.binding as ActivityMainBinding).lottieMatch.isClickable = true
                (activity.binding as ActivityMainBinding).imgQuestion.isClickable = true
                (activity.binding as ActivityMainBinding).rndUserPp.isClickable = true
                (activity.binding as ActivityMainBinding).llMatchStart.isClickable = true
                (activity.binding as ActivityMainBinding).imgCamera.isClickable = true
                (activity.binding as ActivityMainBinding).slPayments.isClickable = true
                // Set last, so every later snapshot takes the else branch while this preference
                // stays true.
                activity.pref.openFirstApp = true
            } else {
                Timber.d { "welcome-2-${activity.pref.welcomeBonusEnd}" }
                // All four conditions must hold: the bonus is flagged as running, the multiplier
                // is above 1, an end time is stored, and this activity has not yet shown the
                // popup.
                if (activity.pref.welcomeBonusEnd && activity.pref.welcomeBonusX > 1 && activity.pref.endWelcomeBonusTimeMillis > 0L && activity.isWelcomeCount == 0) {
                    //welcome bonus başlamış
                    val remaining = activity.pref.endWelcomeBonusTimeMillis - Date().time
                    // Units are chosen as on the first run. If the end time has already passed,
                    // remaining is negative, every quotient is below 1, and the raw negative
                    // millisecond count is shown.
                    val remainingPrint =
                        if (remaining / 86400000 >= 1) "${remaining / 86400000} ${activity.getString(R.string.gun)}"
                        else if (remaining / 3600000 >= 1) "${remaining / 3600000} ${activity.getString(R.string.saat)}"
                        else if (remaining / 60000 >= 1) "${remaining / 60000} ${activity.getString(R.string.dakika_)}"
                        else if (remaining / 1000 >= 1) "${remaining / 1000} ${activity.getString(R.string.saniye)}"
                        else "$remaining ${activity.getString(R.string.milisaniye)}"
                    Timber.d { "welcome-2-${activity.pref.welcomeBonusEnd}" }
                    JakaPopup.welcomeBonus(activity, activity.pref.welcomeBonusX, remainingPrint, object : JakaPopup.WelcomeBonusClickListener() {
                        // Dismissing this popup changes no views, unlike the first-run popup.
                        override fun dismissListener() {}
                    })
                    activity.isWelcomeCount += 1
                }
            }
        }
    }
}
