package com.renvaren.admin.ui.main

import com.renvaren.admin.util.JakaPopup

import com.github.ajalt.timberkt.Timber

internal class UnderstoodListener : JakaPopup.HowWinCoinClickListener() {
    /**
     * Does nothing beyond a debug log, and only when a tree is planted.
     */
    override fun understood() {
        Timber.d { " " }
    }
}
