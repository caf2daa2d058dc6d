/*
 * Drives a login screen: two text watchers check the mail and password fields on every keystroke
 * and show an ok or close icon next to each. They also keep the `mail` and `password` properties
 * filled only with accepted input and empty otherwise. Every keystroke then calls `validControl`,
 * which resets the button visuals and rebinds the click listener on `slLogin`. A click re-checks
 * both properties and calls `viewModel.getLogin`. The callback either copies the returned user
 * fields into `pref` and opens `MainActivity`, or shows an alert and returns the button to its
 * idle state.
 */
package com.renvaren.admin.ui.login.login_fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseMVVMFragment
import com.renvaren.admin.databinding.FragmentLoginBinding
import com.renvaren.admin.ui.forgot_password.ForgotPasswordActivity
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.openKeyboard
import com.renvaren.admin.util.visible
import org.koin.android.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber

class LoginFragment : BaseMVVMFragment<LoginFragmentViewModel, FragmentLoginBinding>() {
    /**
     * Koin supplies this instance, and `onCreateFinished` assigns it to the base class's
     * `viewModel`. That assignment must happen before any click, because the login handler calls
     * `viewModel.getLogin`.
     */
    val loginFragmentViewModel by viewModel<LoginFragmentViewModel>()

    override fun viewModelClass(): Class<LoginFragmentViewModel> = LoginFragmentViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.fragment_login

    /**
     * Holds the typed address only while the whole text matches `Patterns.EMAIL_ADDRESS`, and is
     * empty otherwise. The click handler treats empty as "no valid mail".
     */
    var mail = ""
    /**
     * Holds the typed text only when it is longer than six characters. For example, "abcdef" (6)
     * leaves this empty, while "abcdefg" (7) is stored.
     */
    var password = ""

    override fun onCreateFinished() {

        viewModel = loginFragmentViewModel

        binding.txtForgotPassword.clickListener {
            startActivity(Intent(requireContext(), ForgotPasswordActivity::class.java))
        }

        // For each edit the platform calls `onTextChanged` before `afterTextChanged`, so `mail` is
        // already updated when the icon is chosen.
        binding.edtMail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                        binding.imgMailResult.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_result_ok
                            )
                        )
                    } else {
                        binding.imgMailResult.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_baseline_close_24
                            )
                        )
                    }
                } else {
                    // On empty text only `mail` is cleared. The icon keeps whatever drawable it
                    // had last and is still made visible below.
                    mail = ""
                }
                binding.imgMailResult.visible()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If `s` is null, `s.toString()` yields "null", which does not match the pattern,
                // so `mail` becomes empty.
                if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    mail = s.toString()
                } else {
                    mail = ""
                }
                // Called on every change in either field, so the button's idle visuals and click
                // listener are re-applied each time.
                validControl()
            }
        })

        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    // Uses the same strict `> 6` test as `onTextChanged`, so the icon agrees with
                    // whether `password` was stored.
                    if (s.length > 6) {
                        binding.imgPasswordResult.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_result_ok
                            )
                        )
                    } else {
                        binding.imgPasswordResult.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_baseline_close_24
                            )
                        )
                    }
                } else {
                    // Unlike the mail field, an empty password shows the close icon.
                    binding.imgPasswordResult.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_baseline_close_24
                        )
                    )
                }
                binding.imgPasswordResult.visible()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isNotEmpty() == true) {
                    if (s.length > 6) {
                        password = s.toString()
                    } else {
                        password = ""
                    }
                } else {
                    password = ""
                }
                validControl()
            }
        })
    }

    // Runs the block; a thrown exception is only logged when a Timber tree is planted.
    private inline fun ignoreException(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Timber.d {
                e.printStackTrace()
                "error: $e"
            }
        }
    }

    /**
     * Shows the arrow and label, hides the spinner, and replaces the click listener. The listener
     * reads `mail` and `password` at click time, not at bind time.
     */
    fun validControl() {
        binding.imgIcoNext.visible()
        binding.txtLogin.visible()
        binding.loading.gone()

        binding.slLogin.clickListener {
            // Mail is checked first, so when both fields are invalid only the mail alert appears.
            if (mail.isNotEmpty()) {
                if (password.isNotEmpty()) {
                    binding.imgIcoNext.gone()
                    binding.txtLogin.gone()
                    binding.loading.visible()
                    // Blocks repeat taps so a second request is not sent while one is pending.
                    // Only the three failure branches set it back to true.
                    binding.slLogin.isClickable = false

                    // `responsePosition` selects the outcome: 1 saves the user and navigates, -1
                    // and -2 show their own alerts, and any other value shows the connection
                    // alert.
                    viewModel.getLogin(mail, password) { responsePosition, userResponse ->
                        if (responsePosition == 1) {

                            // If `userResponse` or its `response` is null, nothing is saved, no
                            // screen opens, and the button stays in its loading state.
                            userResponse?.response?.let {

                                // `gender.toInt()` throws on non-numeric text. Each assignment has
                                // its own `ignoreException`, so one failure does not stop the
                                // remaining fields from being saved.
                                it.gender?.let { gender ->
                                    ignoreException {
                                        pref.gender = gender.toInt()
                                    }
                                }

                                it.id?.let { id ->
                                    ignoreException {
                                        // The same applies here: an `id` that cannot be parsed as
                                        // a Long leaves `userId` untouched while later fields are
                                        // still written.
                                        pref.userId = id.toLong()
                                    }
                                }

                                ignoreException {
                                    pref.userAvatar = it.avatar
                                }

                                ignoreException {
                                    pref.birthdate = it.birthdate
                                }

                                ignoreException {
                                    pref.userName = it.name
                                }

                                ignoreException {
                                    pref.userRegionCode = it.regionCode
                                }

                                ignoreException {
                                    pref.userRegion = it.region
                                }

                                ignoreException {
                                    // The token is stored together with the other profile fields
                                    // before navigation, so `MainActivity` starts with them
                                    // already in `pref`.
                                    pref.accessToken = it.token
                                }

                                ignoreException {
                                    pref.firebaseUUID = it.firebase_id
                                }

                                ignoreException {
                                    pref.email = it.email
                                }

                                // Runs only after every `pref` write has been attempted. The
                                // fragment does not close itself here.
                                startActivity(Intent(requireContext(), MainActivity::class.java))
                            }
                        } else if (responsePosition == -1) {
                            // Result -1 shows a mail-related message. Its `ok` callback does
                            // nothing, so the user stays on the form.
                            JakaPopup.alert(
                                requireContext(),
                                getString(R.string.basarisiz),
                                getString(R.string.mail_adresiniz_yanlis_lutfen_kontrol_edin),
                                object : JakaPopup.AlertClickListener() {
                                    override fun ok() {

                                    }
                                })

                            // Restores the same idle state that `validControl` sets and makes the
                            // button clickable again, allowing a retry.
                            binding.imgIcoNext.visible()
                            binding.txtLogin.visible()
                            binding.loading.gone()
                            binding.slLogin.isClickable = true
                        } else if (responsePosition == -2) {
                            JakaPopup.alert(
                                requireContext(),
                                getString(R.string.basarisiz),
                                getString(R.string.bir_hata_olustu),
                                object : JakaPopup.AlertClickListener() {
                                    override fun ok() {

                                    }
                                })

                            binding.imgIcoNext.visible()
                            binding.txtLogin.visible()
                            binding.loading.gone()
                            binding.slLogin.isClickable = true
                        } else {
                            // Catches every code other than 1, -1 and -2 (for example 0) with the
                            // connection message.
                            JakaPopup.alert(
                                requireContext(),
                                getString(R.string.basarisiz),
                                getString(R.string.internetinizi_kontrol_edin),
                                object : JakaPopup.AlertClickListener() {
                                    override fun ok() {

                                    }
                                })
                            binding.imgIcoNext.visible()
                            binding.txtLogin.visible()
                            binding.loading.gone()
                            binding.slLogin.isClickable = true
                        }
                    }
                } else {
                    // An empty `password` means fewer than seven characters were typed. Pressing
                    // ok moves focus to the password field and opens the keyboard.
                    JakaPopup.alert(
                        requireContext(),
                        getString(R.string.basarisiz),
                        getString(R.string.password_error),
                        object : JakaPopup.AlertClickListener() {
                            override fun ok() {
                                binding.edtPassword.requestFocus()
                                openKeyboard(requireActivity(), binding.edtPassword)
                            }
                        })
                }
            } else {
                // Pressing ok here focuses the mail field and opens the keyboard so the address
                // can be corrected.
                JakaPopup.alert(
                    requireContext(),
                    getString(R.string.basarisiz),
                    getString(R.string.mail_error),
                    object : JakaPopup.AlertClickListener() {
                        override fun ok() {
                            binding.edtMail.requestFocus()
                            openKeyboard(requireActivity(), binding.edtMail)
                        }
                    })
            }
        }
    }
}
