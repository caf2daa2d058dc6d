/*
 * Delayed check that ends the call through onFinish when the activity is still disconnected.
 */
package com.renvaren.admin.ui.video

class ReconnectingTimeoutTask(private val listener: RoomListener) : Runnable {
    override fun run() {
        if(!listener.activity.isConnected){
            listener.activity.onFinish()
        }
    }
}
