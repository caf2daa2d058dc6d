/*
 * Alert click handler whose ok action runs no code.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.util.JakaPopup

class MatchTimerAlertListener : JakaPopup.AlertClickListener() {
    override fun ok() {

    }
}
