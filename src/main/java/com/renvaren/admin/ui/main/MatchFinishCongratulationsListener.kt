/*
 * Congratulations popup click handler whose continueWith action runs no code.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.util.JakaPopup

class  MatchFinishCongratulationsListener : JakaPopup.CongratulationsClickListener() {
    override fun continueWith() {

    }
}
