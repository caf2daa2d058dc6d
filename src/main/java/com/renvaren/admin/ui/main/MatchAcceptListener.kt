/*
 * Boolean callback that ignores its argument and acts on the AcceptVideo it was built with. If the
 * matched user has a non-empty userFireId, it asks the activity's view model to listen to that
 * user's accept state and hands the results to a MatchAcceptVideoCallback. That callback points
 * back to this object. If the id is null or empty, it returns the activity to onMatch. A null user
 * does nothing.
 */
package com.renvaren.admin.ui.main

import com.renvaren.admin.model.AcceptVideo
import com.github.ajalt.timberkt.Timber

class MatchAcceptListener(val activity: MainActivity, val acceptVideo: AcceptVideo) : (Boolean) -> Unit {
    val owner: MainActivity
        get() = activity

    override fun invoke(result: Boolean) {
        acceptVideo.user?.also { user ->
            if (!user.userFireId.isNullOrEmpty()) {
                Timber.d { "karşının video accepti dinleniyor ---> " }
                // Passing this lets the next callbacks reach both activity and acceptVideo through
                // their parent chain.
                activity.viewModel.getListenMatchVideoAccept(user.userFireId.toString(),MatchAcceptVideoCallback(user, this))
            } else {
                activity.onMatch()
            }
        }
    }
}
