/*
 * When the Void task succeeds, clears the stored welcomeBonusEnd flag. The type parameter, the
 * date and the event do not affect what happens.
 */
package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnSuccessListener
import com.renvaren.admin.model.EventBusDataEvent
import java.util.Date

class MatchFinishSuccessListener<TResult>(private val sDate: Date, private val activity: MainActivity, private val event: EventBusDataEvent.matchFinish) : OnSuccessListener<Void> {
    override fun onSuccess(v: Void?) {
        activity.pref.welcomeBonusEnd = false
    }
}
