/*
 * Handles a Continue click by starting profile creation with the prepared form fields and photo
 * part. It first shows the loading spinner, hides the label and arrow, and makes slContinue
 * unclickable. It then sets addedProfilePhoto and calls createUserProfile with a
 * CreateUserProfileResultHandler, which reverses these changes when the result is a failure.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.view.View
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.visibleAlpha
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class RegisterContinueClickHandler(
    private val registerFragment: RegisterFragment,
    private val map: HashMap<String, String?>,
    private val part: MultipartBody.Part
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        registerFragment.binding.apply {
            txtContinue.goneAlpha()
            imgIcoNext.goneAlpha()
            loading.visibleAlpha()
            slContinue.isClickable = false
        }
        registerFragment.pref.addedProfilePhoto = true

        registerFragment.viewModel.createUserProfile(map, part, registerFragment.requireContext(),
            CreateUserProfileResultHandler(registerFragment))
    }
}
