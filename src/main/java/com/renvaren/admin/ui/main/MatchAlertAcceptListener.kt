/*
 * Click handler for the match alert. accept passes the shown AcceptVideo to the activity's
 * matchAccept, reaching the activity through MatchTimerVideoCallback and MatchTimerMainCallback.
 * pass runs no code.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.AcceptVideo

class MatchAlertAcceptListener(private val acceptVideo: AcceptVideo, private val parent: MatchTimerVideoCallback) : MainActivity.MatchAlertClickListener() {
    override fun accept() {
        parent.parent.activity.matchAccept(acceptVideo)
    }

    override fun pass() {

    }
}
