/*
 * Groups event payload classes under one holder. Each nested class carries one event's arguments:
 * activity or permission results, a call record, or a finished match's timing and gold values.
 */
package com.renvaren.admin.model

import android.content.Intent

import java.util.Date

class EventBusDataEvent {

    class onActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
    class onStandart(var type: Boolean)

    class onRequestPermission(val requestCode: Int, val permissions: Array<String>, val grantResults: IntArray)

    class directVideoCall(
        val callOneToOne: CallOneToOne
    )

    class matchFinish(val matchServerId: String, val roomId: String, val startDate: Date?, val endDate: Date?, val end_seconds: String, val timerGold: Double, val extraGold: Long, val result: String)
}
