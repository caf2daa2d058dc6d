/*
 * Reacts to the result of the profile photo upload. On success it shows a success message and
 * reloads the avatar into rndUserPp with a default placeholder. On failure it shows an error
 * message. Both branches end by hiding the loading indicator.
 */
package com.renvaren.admin.ui.main

import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvaren.admin.R

class PhotoUpdateCallback(private val parent: PhotoAddClickListener) : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        if (updated) {
            parent.activity.success(parent.activity.getString(R.string.profil_resmi_basariyla_guncellendi))
            // The avatar URL is read from prefs, so the new photo appears only if the update
            // stored it there before this callback runs.
            Glide.with(parent.activity).load(parent.activity.pref.userAvatar).apply(RequestOptions().placeholder(R.drawable.default_user)).into(parent.activity.binding.rndUserPp)
            parent.activity.loadingHide()
        }else{
            parent.activity.error(parent.activity.getString(R.string.profil_resmi_guncellenemedi))
            parent.activity.loadingHide()
        }
    }
}
