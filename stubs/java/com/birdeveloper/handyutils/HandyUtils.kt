/*
 * Stand-in for the handyutils helpers (com.birdeveloper.handyutils), which no registry here
 * serves: the log set-up and the two user messages the app shows.
 */
package com.birdeveloper.handyutils

import android.content.Context
import android.widget.Toast
import timber.log.Timber

fun initializeLog(debug: Boolean) {
    if (debug) Timber.plant(Timber.DebugTree())
}

fun success(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun error(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
