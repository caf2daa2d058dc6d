package com.renvaren.admin.ui.main

/**
 * Wraps accept() as a Runnable so it can be posted or delayed.
 */
internal class MatchAlertRunnable(private val matchAlertClickListener: MainActivity.MatchAlertClickListener) : Runnable {
    override fun run() {
        matchAlertClickListener.accept()
    }

}
