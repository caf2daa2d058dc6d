/*
 * Lets a user request a password reset by email. A text watcher keeps mail set to the field's text
 * only while that text matches Android's email pattern, and the continue button sends mail through
 * the view model's forgotPassword. While the request runs, the button's label and icon give way to
 * a loading view and clicks are switched off. The callback restores them and shows a popup that
 * either closes the screen or returns focus to the field.
 */
package com.renvaren.admin.ui.forgot_password

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityForgotPasswordBinding
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.openKeyboard
import com.renvaren.admin.util.visible
import org.koin.android.viewmodel.ext.android.viewModel

class ForgotPasswordActivity :
    BaseActivity<ForgotPasswordViewModel, ActivityForgotPasswordBinding>() {

    override fun viewModelClass() = ForgotPasswordViewModel::class.java
    /**
     * Injected by Koin; onCreatedFinished copies it into the base class's viewModel, which the
     * continue handler later calls.
     */
    val forgotPasswordViewModel: ForgotPasswordViewModel by viewModel()

    override fun getLayoutRes() = R.layout.activity_forgot_password

    /**
     * Holds the last text that matched the email pattern, or empty, so an empty value means there
     * is nothing valid to send.
     */
    var mail: String = ""

    override fun onCreatedFinished() {
        viewModel = forgotPasswordViewModel
        clickListener(binding.imgIcoBack) {
            finish()

        }

        binding.edtMail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    mail = s.toString()
                } else {
                    mail=""
                }

            }
        })


        clickListener(binding.slContinue) {
            // Empty mail goes to the else branch, which shows R.string.mail_error instead of
            // sending a request.
            if (mail.isNotEmpty())
            {

                binding.txtContinue.gone()
                binding.imgIcoNext.gone()
                binding.loading.visible()
                // Clicks stay off until the callback answers, so a second tap cannot send another
                // reset request; both result branches switch it back on.
                binding.slContinue.isClickable=false
                viewModel.forgotPassword(mail)
                {

                    // it is true only when the server's status field read as 200.
                    if (it)
                    {
                        binding.txtContinue.visible()
                        binding.imgIcoNext.visible()
                        binding.loading.gone()
                        binding.slContinue.isClickable=true

                        JakaPopup.alert(
                            this,
                            getString(R.string.basarili),
                            getString(R.string.mail_adresinizi_kontrol_edin),
                            object : JakaPopup.AlertClickListener() {
                                // On success the screen closes once the user confirms the popup.
                                override fun ok() {
                                    finish()

                                }
                            })
                    }else
                    {

                        binding.txtContinue.visible()
                        binding.imgIcoNext.visible()
                        binding.loading.gone()
                        binding.slContinue.isClickable=true

                        JakaPopup.alert(
                            this,
                            getString(R.string.basarisiz),
                            getString(R.string.internetinizi_kontrol_edin),
                            object : JakaPopup.AlertClickListener() {
                                // On failure the screen stays open and the field regains focus
                                // with the keyboard shown, so the user can correct the address and
                                // try again.
                                override fun ok() {
                                    binding.edtMail.requestFocus()
                                    openKeyboard(this@ForgotPasswordActivity, binding.edtMail)
                                }
                            })

                    }


                }


            }else
            {



                JakaPopup.alert(
                    this,
                    getString(R.string.basarisiz),
                    getString(R.string.mail_error),
                    object : JakaPopup.AlertClickListener() {
                        override fun ok() {
                            binding.edtMail.requestFocus()
                            openKeyboard(this@ForgotPasswordActivity, binding.edtMail)
                        }
                    })



            }
        }



    }

}
