/*
 * Logs once the little-match counter update succeeds, showing count + 1 and
 * outer.activity.pref.goldToBeEarnedPerSec divided by 1000; 15000 appears as 15.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.github.ajalt.timberkt.Timber

class LittleMatchUpdateSuccessListener(val count : Long, val outer : LittleMatchCountListener) : OnSuccessListener<Void?> {
    override fun onSuccess(p0: Void?) {
        Timber.wtf { "GÖRÜŞME ${outer.activity.pref.goldToBeEarnedPerSec / 1000}sn'den kısa ama başarısız olmadığı için littleMatchCount ${count + 1} olarak güncellendi." }
    }
}
