/*
 * Supplier that looks up the PreferencesHelper instance for the stored context on every invoke,
 * instead of keeping one.
 */
package com.renvaren.admin.util

import android.content.Context

/**
 * Reads the user's coins from the prefs each time it is called.
 */
internal class GiftEmojiCoins internal constructor(private val context: Context) : () -> PreferencesHelper {
    override fun invoke(): PreferencesHelper = PreferencesHelper.getInstance(context)
}
