/*
 * Logs once the error-match counter update succeeds; count is the value read before the update, so
 * the message shows count + 1, the value written.
 */
package com.renvaren.admin.ui.video

import com.google.android.gms.tasks.OnSuccessListener
import com.github.ajalt.timberkt.Timber

class ErrorMatchUpdateSuccessListener(val count : Long) : OnSuccessListener<Void?> {
    override fun onSuccess(p0: Void?) {
        Timber.wtf { "GÖRÜŞME'de bir hata olduğu için bağlanamadı ve errorMatchCount ${count + 1} olarak güncellendi." }
    }
}
