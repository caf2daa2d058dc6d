/*
 * Callback contract for hooks run when the app goes to the background or returns to the
 * foreground.
 */
package com.renvaren.admin

interface LifecycleDelegate {

    fun onAppBackgrounded()

    fun onAppForegrounded()

}
