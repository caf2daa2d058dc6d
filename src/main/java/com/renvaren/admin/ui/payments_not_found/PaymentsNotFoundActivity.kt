/*
 * Lets the user reach their payment details from a screen that shows the current month and the
 * stored balance. Tapping the information area opens the payments list when a Payoneer ID is
 * stored, and otherwise opens an edit popup. From that popup the user can save a payment method
 * through payoneerUpdate or start a profile photo change. The photo change runs in this order:
 * storage permission, single-image picker, cropper, an optional face check, a confirmation popup,
 * then upload through photoUpdate. photoEdit shows one loading view that stays up through every
 * step until the flow ends.
 */
package com.renvaren.admin.ui.payments_not_found

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityPaymentsNotFoundBinding
import com.renvaren.admin.ui.payments.PaymentsActivity
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.getFilePath
import com.renvaren.admin.util.start
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber

class PaymentsNotFoundActivity : BaseActivity<PaymentsNotFoundViewModel, ActivityPaymentsNotFoundBinding>() {

    /**
     * Injected by Koin, and assigned to the base class's viewModel in onCreatedFinished before any
     * click handler can call payoneerUpdate or photoUpdate on it.
     */
    val paymentsNotFoundViewModel: PaymentsNotFoundViewModel by viewModel()
    /**
     * Holds the absolute path of the last crop the user accepted, and is reset to "" whenever they
     * choose another photo or the face check rejects the image.
     */
    var photo = ""

    override fun getLayoutRes(): Int = R.layout.activity_payments_not_found

    override fun viewModelClass(): Class<PaymentsNotFoundViewModel> =
        PaymentsNotFoundViewModel::class.java

    override fun onCreatedFinished() {
        // Must come first, because every later call goes through the base class's viewModel rather
        // than the delegated property.
        viewModel = paymentsNotFoundViewModel

        binding.imgIcoBack.clickListener {
            finish()
        }

        val date = Date()
        // The pattern gives the full month name followed by a four-digit year, formatted in the
        // default locale because none is passed.
        val dateFormat: DateFormat = SimpleDateFormat("MMMM yyyy")
        binding.txtNowDate.text = dateFormat.format(date)

        binding.slInformationDone.clickListener {

            // A non-empty stored ID means payment details already exist. The payments list is
            // started without finish(), so this screen stays on the back stack; only the save path
            // below finishes it first.
            if (pref.payoneerID.isNotEmpty()) {

                start(PaymentsActivity::class.java)

            } else {

                JakaPopup.editInformation(this, 1, pref.userAvatar.toString(), pref.payoneerID, pref.paymentMethod, object : JakaPopup.EditInformationClickListener() {

                    override fun giveUp() {
                        Timber.d { "giveUpgiveUpgiveUpgiveUpgiveUpgiveUp" }
                    }

                    override fun save(payoneer_id: String, payment_method: String) {
                        // The loading view covers the request, and each branch of the callback
                        // hides it after the same 2000 ms delay.
                        loadingShow()
                        viewModel.payoneerUpdate(this@PaymentsNotFoundActivity, payoneer_id, payment_method) { isSuccess ->
                            if (isSuccess) {

                                // The flag lets the Adjust event be sent only while the preference
                                // is still true, and clearing it right after keeps later saves
                                // from sending it again.
                                if (pref.firstPaymentMethodAdd) {
                                    val event = AdjustEvent("ADJUST_EVENT_TOKEN")
                                    Adjust.trackEvent(event)
                                    pref.firstPaymentMethodAdd = false
                                }

                                // The message argument is chosen by payment_method: "paypal" fills
                                // in the mail-address label, and any other value fills in the
                                // Payoneer ID label.
                                success(this@PaymentsNotFoundActivity, getString(R.string.payoneer_id_success, if (payment_method == "paypal") getString(R.string.mail_adresi) else getString(R.string.payoneer_id)))

                                // The delay keeps the success message visible. This screen then
                                // finishes before PaymentsActivity starts, so back does not return
                                // here.
                                Handler().postDelayed({
                                    loadingHide()
                                    finish()
                                    start(PaymentsActivity::class.java)
                                }, 2000)

                            } else {

                                error(this@PaymentsNotFoundActivity, getString(R.string.payoneer_id_error2))

                                // On failure the screen and popup flow stay open, and only the
                                // loading view is removed, so the user can try again.
                                Handler().postDelayed({
                                    loadingHide()
                                }, 2000)

                            }
                        }
                    }

                    override fun photoEdit() {
                        // This loading view stays up through picking and cropping. The upload
                        // callback hides it, or backing out, or a refused storage permission.
                        loadingShow()
                        // Only the write permission is checked, but the request below asks for
                        // both write and read. Its answer is handled in
                        // onRequestPermissionsResult, which opens the picker or hides the loading
                        // view.
                        if (ContextCompat.checkSelfPermission(
                                this@PaymentsNotFoundActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED) {
                            // Opens a single-image picker without the camera. Its result reaches
                            // onActivityResult through the non-crop branch.
                            ImagePicker
                                .create(this@PaymentsNotFoundActivity)
                                .showCamera(false)
                                .single()
                                .theme(R.style.PickerTheme)
                                .start()
                        } else {
                            ActivityCompat.requestPermissions(
                                this@PaymentsNotFoundActivity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ), PermissionUtil.REQ_STORAGE_PERMISSION
                            )
                        }
                    }

                }
                )

            }

        }

        // The first dollar sign is literal and the second starts the template, so a balance of
        // 12.5 is shown as "$12.5".
        binding.txtBalance.text = "$${pref.balance}"

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Called first so the base class still receives every result before this screen's own
        // handling.
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d { "requestCode: $requestCode --- resultCode: $resultCode ---- data: ${data?.extras.toString()}" }

        // Only two cases are told apart: the cropper's request code, and everything else, which is
        // treated as an image-picker result.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // A cancelled or failed crop only hides the loading view.
            if (data == null || resultCode != RESULT_OK) loadingHide()
            // Only a successful crop that returned data goes on to the face check and upload.
            data?.takeIf { resultCode == RESULT_OK }?.let {

                val result = CropImage.getActivityResult(data)

                // getFilePath is resolved again for each use of the crop URI, and every call is
                // forced non-null, so a URI with no file path throws here.
                val selectedImagePath = File(getFilePath(this, result.uri)!!)
                val photoPath = selectedImagePath.path
                Timber.d { "selected Image -> ${File(getFilePath(this, result.uri)!!).path}" }

                // When this preference is off, the face check is skipped and the flow goes
                // straight to the confirmation popup in the else branch.
                if (pref.settingsImageCheck) {
                    val myBitmap = BitmapFactory.decodeFile(photoPath)

                    // Tracking is turned off because only one still frame is checked. The detector
                    // is released straight after detect, since it is not used again.
                    val detector = FaceDetector.Builder(this).setTrackingEnabled(false).build()
                    val frame = Frame.Builder().setBitmap(myBitmap).build()
                    val faces = detector.detect(frame)
                    detector.release()

                    // Any non-zero count passes, so a photo with two faces is accepted just like
                    // one with a single face.
                    if (faces.size() != 0) {

                        Timber.d { "Bu fotoğrafta ${faces.size()} tane insan var." }

                        // The popup previews the cropped file and offers two choices: continue and
                        // upload, or pick another image.
                        JakaPopup.photoAddCompleted(this, photoPath, object : JakaPopup.PhotoAddCompletedClickListener() {
                            override fun continueClick() {
                                photo = File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!).absolutePath

                                val file = File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!)
                                // The upload is a multipart part under the form field
                                // "profil_picture", carrying the file's own name and the image/jpg
                                // media type. The empty map goes along as the extra-parts
                                // argument.
                                val filePart = MultipartBody.Part.createFormData(
                                    "profil_picture",
                                    file.name,
                                    File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!).asRequestBody("image/jpg".toMediaTypeOrNull())
                                )
                                val imageMap = HashMap<String, RequestBody>()

                                // Both outcomes hide the loading view, which ends the flow that
                                // photoEdit started.
                                viewModel.photoUpdate(imageMap, filePart, onComplete = { b ->
                                    if (b) {
                                        success(this@PaymentsNotFoundActivity, getString(R.string.profil_resmi_basariyla_guncellendi))
                                        loadingHide()
                                    } else {
                                        error(this@PaymentsNotFoundActivity, getString(R.string.profil_resmi_guncellenemedi))
                                        loadingHide()
                                    }
                                })

                            }

                            // Clears the accepted path and repeats photoEdit's permission check.
                            // The loading view is still showing, so it is not shown again.
                            override fun anotherPhotoAdd() {
                                photo = ""

                                if (ContextCompat.checkSelfPermission(
                                        this@PaymentsNotFoundActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED) {
                                    ImagePicker
                                        .create(this@PaymentsNotFoundActivity)
                                        .showCamera(false)
                                        .single()
                                        .theme(R.style.PickerTheme)
                                        .start()
                                } else {
                                    ActivityCompat.requestPermissions(
                                        this@PaymentsNotFoundActivity, arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ), PermissionUtil.REQ_STORAGE_PERMISSION
                                    )
                                }

                            }
                        })

                    } else {
                        // When no face is found, the path is cleared, and the alert's button
                        // reopens the picker directly without checking the permission again.
                        Timber.d { "insan yüzü yok" }
                        photo = ""
                        JakaPopup.alert(this, getString(R.string.basarisiz), getString(R.string.insan_yuzu_yok), object : JakaPopup.AlertClickListener() {
                            override fun ok() {

                                ImagePicker
                                    .create(this@PaymentsNotFoundActivity)
                                    .showCamera(false)
                                    .single()
                                    .theme(R.style.PickerTheme)
                                    .start()

                            }

                        })

                    }

                } else {

                    // Same confirmation-and-upload flow as the face-check branch, run when the
                    // check is turned off.
                    JakaPopup.photoAddCompleted(this, photoPath, object : JakaPopup.PhotoAddCompletedClickListener() {
                        override fun continueClick() {
                            photo = File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!).absolutePath

                            val file = File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!)
                            val filePart = MultipartBody.Part.createFormData(
                                "profil_picture",
                                file.name,
                                File(getFilePath(this@PaymentsNotFoundActivity, result.uri)!!).asRequestBody("image/jpg".toMediaTypeOrNull())
                            )
                            val imageMap = HashMap<String, RequestBody>()

                            viewModel.photoUpdate(imageMap, filePart, onComplete = { b ->
                                if (b) {
                                    success(this@PaymentsNotFoundActivity, getString(R.string.profil_resmi_basariyla_guncellendi))
                                    loadingHide()
                                } else {
                                    error(this@PaymentsNotFoundActivity, getString(R.string.profil_resmi_guncellenemedi))
                                    loadingHide()
                                }
                            })

                        }

                        override fun anotherPhotoAdd() {
                            photo = ""

                            if (ContextCompat.checkSelfPermission(
                                    this@PaymentsNotFoundActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED) {
                                ImagePicker
                                    .create(this@PaymentsNotFoundActivity)
                                    .showCamera(false)
                                    .single()
                                    .theme(R.style.PickerTheme)
                                    .start()
                            } else {
                                ActivityCompat.requestPermissions(
                                    this@PaymentsNotFoundActivity, arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ), PermissionUtil.REQ_STORAGE_PERMISSION
                                )
                            }

                        }
                    })

                }
            }

        } else {
            // Get a list of picked images
            try {
                // Any result other than a crop is treated as a picker result. An empty selection
                // throws on [0] and the catch only hides the loading view.
                ImagePicker.getImages(data)[0]?.let { image ->
                    val sourceImage = image.path
                    // Starts the cropper on the picked file with a rectangular shape and a fixed
                    // aspect ratio, with rotation and flipping turned off. The crop button reads
                    // "Tamam" when localCountryCode is "TR", and "OK" otherwise. The result comes
                    // back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(Uri.fromFile(File(sourceImage))).setGuidelines(CropImageView.Guidelines.ON)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setFixAspectRatio(true)
                        .setCropMenuCropButtonTitle(if (pref.localCountryCode == "TR") "Tamam" else "OK")
                        .setAllowFlipping(false)
                        .setAllowCounterRotation(false)
                        .setAllowRotation(false)
                        .start(this@PaymentsNotFoundActivity)
                }
            } catch (e: Exception) {
                // Any failure while reading the picker result, including an empty selection, ends
                // the flow by only hiding the loading view.
                loadingHide()
            }

        }
    }

    /**
     * Code 1 is photo edit's storage request: the picker opens once it is granted, and otherwise
     * the loader it showed is hidden.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The base call runs before the request-code filter, so results for other codes still
        // reach it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results for other request codes are left entirely to the base class.
        if (requestCode != PermissionUtil.REQ_STORAGE_PERMISSION) return
        // Only the first result is read, which is the write permission because it comes first in
        // the request. An empty result array gives null here, so the loading view is hidden.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            // Opens the same picker setup that photoEdit uses, so the flow continues exactly as if
            // the permission had already been granted.
            ImagePicker.create(this).showCamera(false).single().theme(R.style.PickerTheme).start()
        else loadingHide()
    }

}
