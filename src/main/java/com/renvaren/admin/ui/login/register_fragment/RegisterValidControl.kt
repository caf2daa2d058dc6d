/*
 * Validates the registration form fields one by one, stopping at the first empty one. The order is
 * name, phone, birthdate, mail and password. Every field is read from the fragment that owns this
 * handler. A loading indicator is shown first, and each path below hides it again. Each failure
 * shows an alert whose ok action refocuses the faulty field and opens the keyboard. For the
 * birthdate it reopens the picker instead. A non-empty mail triggers a server check through the
 * fragment's view model. The password is checked only inside that check's callback. Success opens
 * a photo-add popup.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.birdeveloper.rapi.Rapi
import com.esafirm.imagepicker.features.ImagePicker
import com.renvaren.admin.R
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.openKeyboard
import com.github.ajalt.timberkt.Timber
import java.util.WeakHashMap

/**
 * Implementing (View) -> Unit lets an instance be passed anywhere a function taking a View is
 * expected, such as a click listener.
 */
class RegisterValidControl(private val fragment: RegisterFragment) : (View) -> Unit {


    /**
     * The clicked view is ignored; all input comes from the fragment's properties.
     */
    override fun invoke(it: View) {
        // Shown before any check, so any new branch added below must call loadingHide or the
        // indicator stays up.
        fragment.loadingShow()

        if (fragment.nameSurname.isNotEmpty()) {
            if (fragment.phone.isNotEmpty()) {
                if (fragment.birthdate.isNotEmpty()) {
                    Timber.d { "mail adresi --> ${fragment.mail}" }

                    // Only emptiness is tested here; the mail's format and availability are left
                    // to the server call below.
                    if (fragment.mail.isNotEmpty()) {
                        // Rapi is initialized on every click that reaches this point, always
                        // before getEmailCheck is called.
                        Rapi.init(
                            fragment.requireContext(),
                            "https://services.example/",
                            WeakHashMap(),
                            120
                        )

                        // The check is asynchronous, so the loading indicator stays visible until
                        // this callback runs. The password is only checked after the mail is
                        // accepted. For example, a taken mail with an empty password reports the
                        // mail error, not the password error.
                        fragment.viewModel.getEmailCheck(fragment.mail) { isMailUseable ->
                            if (isMailUseable) {
                                if (fragment.password.isNotEmpty()) {
                                    // On success no registration is sent here; the user is only
                                    // offered a photo through the popup, and only photoSelect is
                                    // overridden.
                                    JakaPopup.photoAdd(
                                        fragment.requireContext(),
                                        object : JakaPopup.PhotoAddClickListener() {
                                            override fun photoSelect() {
                                                // Only WRITE_EXTERNAL_STORAGE is tested, though both
                                                // storage permissions are requested below.
                                                if (ContextCompat.checkSelfPermission(
                                                        fragment.requireContext(),
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    )
                                                    == PackageManager.PERMISSION_GRANTED
                                                ) {
                                                    // Opens a single-image picker with the camera
                                                    // hidden, styled by PickerTheme, started on the
                                                    // fragment's activity.
                                                    ImagePicker.create(fragment.requireActivity())
                                                        .showCamera(false).single()
                                                        .theme(R.style.PickerTheme)
                                                        .start()
                                                } else {
                                                    // Asks for write and read storage access under
                                                    // PermissionUtil.REQ_STORAGE_PERMISSION; this branch
                                                    // does not open the picker itself.
                                                    ActivityCompat.requestPermissions(
                                                        fragment.requireActivity(),
                                                        arrayOf(
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                                        ),
                                                        PermissionUtil.REQ_STORAGE_PERMISSION
                                                    )
                                                }
                                            }
                                        })
                                    // Runs right after the popup is shown, without waiting for the
                                    // user to pick anything.
                                    fragment.loadingHide()
                                } else {
                                    fragment.loadingHide()
                                    // Reached when the mail was accepted but the password is
                                    // empty.
                                    JakaPopup.alert(
                                        fragment.requireContext(),
                                        fragment.getString(R.string.basarisiz),
                                        fragment.getString(R.string.password_error),
                                        object : JakaPopup.AlertClickListener() {
                                            override fun ok() {
                                                fragment.binding.edtPassword.requestFocus()
                                                fragment.requireActivity()
                                                    .openKeyboard(fragment.binding.edtPassword)
                                            }
                                        })
                                }
                            } else {
                                fragment.loadingHide()
                                // Reached when the server reports the mail as not usable.
                                JakaPopup.alert(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.basarisiz),
                                    fragment.getString(R.string.mail_already),
                                    object : JakaPopup.AlertClickListener() {
                                        override fun ok() {
                                            // Focuses the same mail field as the empty-mail alert;
                                            // only the message, mail_already versus mail_error,
                                            // tells the two cases apart.
                                            fragment.binding.edtMail.requestFocus()
                                            fragment.requireActivity()
                                                .openKeyboard(fragment.binding.edtMail)
                                        }
                                    })
                            }
                        }
                    } else {
                        fragment.loadingHide()
                        JakaPopup.alert(
                            fragment.requireContext(),
                            fragment.getString(R.string.basarisiz),
                            fragment.getString(R.string.mail_error),
                            object : JakaPopup.AlertClickListener() {
                                override fun ok() {
                                    fragment.binding.edtMail.requestFocus()
                                    fragment.requireActivity()
                                        .openKeyboard(fragment.binding.edtMail)
                                }
                            })
                    }
                } else {
                    fragment.loadingHide()
                    JakaPopup.alert(
                        fragment.requireContext(),
                        fragment.getString(R.string.basarisiz),
                        fragment.getString(R.string.dogum_tarihi_error),
                        object : JakaPopup.AlertClickListener() {
                            override fun ok() {
                                // The birthdate alert reopens the date entry instead of focusing a
                                // text field.
                                fragment.initBirthdate()
                            }
                        })
                }
            } else {
                fragment.loadingHide()
                // Because checks nest in order, a form with both name and phone empty reports only
                // the name error. The phone alert appears only once the name is filled.
                JakaPopup.alert(
                    fragment.requireContext(),
                    fragment.getString(R.string.basarisiz),
                    fragment.getString(R.string.telefon_numarasi_error),
                    object : JakaPopup.AlertClickListener() {
                        override fun ok() {
                            fragment.binding.edtPhone.requestFocus()
                            fragment.requireActivity().openKeyboard(fragment.binding.edtPhone)
                        }
                    })
            }
        } else {
            fragment.loadingHide()
            // First failure point: an empty name stops validation before any other field or
            // network call is touched.
            JakaPopup.alert(
                fragment.requireContext(),
                fragment.getString(R.string.basarisiz),
                fragment.getString(R.string.isim_soyisim_error),
                object : JakaPopup.AlertClickListener() {
                    override fun ok() {
                        fragment.binding.edtNameSurname.requestFocus()
                        fragment.requireActivity().openKeyboard(fragment.binding.edtNameSurname)
                    }
                })
        }
    }
}
