/*
 * Turns the integer result of createUserProfile into UI and preference updates. A result of 1
 * saves the fragment's birthdate. Any other value restores the Continue button, clears
 * addedProfilePhoto and shows a failure popup. A result of 2 uses the mail_already message, and
 * every other value uses bir_hata_olustu. Confirming either popup focuses the email field and
 * opens the keyboard.
 */
package com.renvaren.admin.ui.login.register_fragment

import com.renvaren.admin.R
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.openKeyboard
import com.renvaren.admin.util.visibleAlpha

internal class CreateUserProfileResultHandler(
    private val registerFragment: RegisterFragment
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // Only 1 counts as success, so 0 or any unexpected code falls through to the generic error
        // branch.
        if (value == 1)
            registerFragment.pref.birthdate = registerFragment.birthdate
        else if(value == 2) {
            // Undoes the loading state that RegisterContinueClickHandler set: the text and arrow
            // return, the spinner hides and slContinue accepts clicks again.
            registerFragment.binding.apply {
                txtContinue.visibleAlpha()
                imgIcoNext.visibleAlpha()
                loading.goneAlpha()
                slContinue.isClickable = true
            }
            // Reverts the flag that RegisterContinueClickHandler set to true before the request.
            registerFragment.pref.addedProfilePhoto = false
            JakaPopup.alert(
                registerFragment.requireContext(),
                registerFragment.getString(R.string.basarisiz),
                registerFragment.getString(R.string.mail_already),
                object : JakaPopup.AlertClickListener() {
                    override fun ok() {
                        registerFragment.binding.edtMail.requestFocus()
                        openKeyboard(registerFragment.requireActivity(), registerFragment.binding.edtMail)
                    }
                })
        }else {
            registerFragment.binding.apply {
                txtContinue.visibleAlpha()
                imgIcoNext.visibleAlpha()
                loading.goneAlpha()
                slContinue.isClickable = true
            }
            registerFragment.pref.addedProfilePhoto = false
            JakaPopup.alert(
                registerFragment.requireContext(),
                registerFragment.getString(R.string.basarisiz),
                registerFragment.getString(R.string.bir_hata_olustu),
                object : JakaPopup.AlertClickListener() {
                    override fun ok() {
                        registerFragment.binding.edtMail.requestFocus()
                        openKeyboard(registerFragment.requireActivity(), registerFragment.binding.edtMail)
                    }
                })
        }
    }
}
