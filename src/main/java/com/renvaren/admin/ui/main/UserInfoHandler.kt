package com.renvaren.admin.ui.main

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.renvaren.admin.model.User
import com.renvaren.admin.util.JakaPopup

internal class UserInfoHandler(private val activity: MainActivity) : (User?) -> Unit {
    override fun invoke(u: User?) {
        var agentMatchCount: Long
        if (u != null) {
            // When agentEmployee is null, agentType is left unchanged even if a match count
            // exists.
            if (u.agentEmployee != null) {
                if (u.agentEmployee!!) {
                    activity.pref.agentType = "3"
                    if (activity.pref.employeeVisible) {
                        JakaPopup.congratulations(activity, activity.pref.goldToBeEarnedPerSec.toString(), activity.pref.whichMeetingWillBeVip.toString(), object : JakaPopup.CongratulationsClickListener() {
                            override fun continueWith() {
                                activity.openInfoAlert()
                            }
                        })
                        activity.pref.employeeVisible = false
                    }
                } else if (u.agentMatchCount != null) {
                    agentMatchCount = u.agentMatchCount!!
                    // With whichMeetingWillBeVip set to 5, a count of 5 or more gives "2" and a
                    // count of 4 gives "1". A count of exactly 1 also fires an Adjust event.
                    if (agentMatchCount >= activity.pref.whichMeetingWillBeVip) {
                        activity.pref.agentType = "2"
                    } else {
                        activity.pref.agentType = "1"
                    }
                    if (agentMatchCount == 1L) {
                        Adjust.trackEvent(AdjustEvent("u5e3ft"))
                    }
                }
            }
            // matchCount is stored for any user with a count, employees included, regardless of
            // the branches above.
            if (u.agentMatchCount != null) {
                agentMatchCount = u.agentMatchCount!!
                activity.pref.matchCount = agentMatchCount
            }
        }
    }
}
