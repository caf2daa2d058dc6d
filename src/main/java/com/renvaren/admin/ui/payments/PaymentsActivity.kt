/*
 * Shows a payments screen: the user's stored email, payment account, minimum payment and balances,
 * all read from preferences, plus a list of balance detail entries fetched through the view model
 * on every start. The edit popup either saves a payment method and ID or starts a profile photo
 * change. The photo change runs from the storage permission check, through the image picker and
 * the cropper, then an optional face check and a confirmation popup, to a multipart upload through
 * photoUpdate. The loader shown when the photo change starts stays up across these activity
 * results and is hidden only at one of the exits. onResume, onStart and a successful save all call
 * onRefreshBalances to redraw the screen from preferences.
 */
package com.renvaren.admin.ui.payments

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityPaymentsBinding
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.getFilePath
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.visible
import com.renvaren.admin.util.visibleAlpha
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.android.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * The generic arguments bind the base activity to this view model type and to the binding
 * generated for the layout that getLayoutRes returns.
 */
class PaymentsActivity :
    BaseActivity<PaymentsViewModel, ActivityPaymentsBinding>() {

    override fun viewModelClass(): Class<PaymentsViewModel> =
        PaymentsViewModel::class.java

    override fun getLayoutRes(): Int =
        R.layout.activity_payments

    /**
     * The view model is injected lazily by Koin, and onCreatedFinished copies it into the base
     * viewModel field, so the calls below and the base class share one instance.
     */
    val paymentsViewModel: PaymentsViewModel by viewModel()

    /**
     * Holds the size of the last getBalanceDetail result; in this class it is written and read
     * only inside that callback in onStart.
     */
    var balanceDetailSize = 0

    override fun onCreatedFinished() {
        // This must run before any click handler below calls viewModel.
        viewModel = paymentsViewModel

        binding.imgIcoBack clickListener {
            finish()
        }

        //TXT -----------------------------------------------------------------------------
        val simpleDateFormat = SimpleDateFormat("MMMM yyyy")
        val date = Date()
        binding.txtNowDate.text = simpleDateFormat.format(date)
        //--------------------------------------------------------------------------------------------------------------
        binding.txtEdit clickListener {
            // The popup is seeded with the stored avatar, ID and payment method, and reports back
            // through the three overrides below.
            JakaPopup.editInformation(this, 1, pref.userAvatar.toString(), pref.payoneerID, pref.paymentMethod,
                object : JakaPopup.EditInformationClickListener() {
                    override fun save(payoneer_id: String, payment_method: String) {
                        loadingShow()
                        // The callback gets true on success; onRefreshBalances then redraws from
                        // preferences, so the new ID appears only if the update stored it there.
                        viewModel.payoneerUpdate(this@PaymentsActivity, payoneer_id, payment_method) { it ->
                            if (it) {
                                onRefreshBalances()
                                // The flag makes the event fire only once: after the first
                                // successful save it is set false, so every later save skips
                                // tracking.
                                if(pref.firstPaymentMethodAdd){
                                    val event = AdjustEvent("ADJUST_EVENT_TOKEN")
                                    Adjust.trackEvent(event)
                                    pref.firstPaymentMethodAdd = false
                                }
                                // The label in the message depends on the method: "paypal" inserts
                                // the mail_adresi string, and any other value inserts the
                                // payoneer_id string.
                                success(
                                    this@PaymentsActivity,
                                    getString(R.string.payoneer_id_success, if(payment_method == "paypal") getString(R.string.mail_adresi) else getString(R.string.payoneer_id))
                                )
                                loadingHide()
                            } else {
                                error(
                                    this@PaymentsActivity,
                                    getString(R.string.payoneer_id_error2)
                                )
                                loadingHide()
                                // On failure the error is shown and the screen closes, so the user
                                // returns to the previous screen.
                                finish()
                            }
                        }
                    }

                    override fun giveUp() {
                        // Cancelling only logs; this path showed no loader, so there is nothing to
                        // hide.
                        Timber.d { "giveUpgiveUpgiveUpgiveUpgiveUpgiveUp" }
                    }

                    override fun photoEdit() {
                        // The loader stays up through picking and cropping. It is hidden in the
                        // photoUpdate callbacks, or when the user backs out or refuses storage.
                        loadingShow()
                        // Only write permission is checked here. If it is granted the picker opens
                        // at once, and its result arrives in the non-crop branch of
                        // onActivityResult.
                        if (ContextCompat.checkSelfPermission(
                                this@PaymentsActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            ImagePicker.create(this@PaymentsActivity)
                                .showCamera(false)
                                .single()
                                .theme(R.style.PickerTheme)
                                .start()

                        } else {
                            // Both storage permissions are requested under one code; the answer
                            // arrives in onRequestPermissionsResult, which opens the picker or
                            // hides the loader.
                            ActivityCompat.requestPermissions(
                                this@PaymentsActivity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ), PermissionUtil.REQ_STORAGE_PERMISSION
                            );
                        }
                    }
                })
        }
//---------------------------------------------------------------------------------------
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d { "requestCode: $requestCode --- resultCode: $resultCode ---- data: ${data?.extras}" }

        // The photo flow comes back here twice: first from the picker (the else branch), which
        // starts the cropper, then from the cropper with this request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop or missing data falls through to the final else, which hides the
            // loader that is still showing.
            if (data != null && resultCode == RESULT_OK) {
            val result = CropImage.getActivityResult(data)

            Timber.d { "selected Image -> ${File(this.getFilePath(result.uri)!!).path}" }
            // getFilePath turns the cropped URI into a file path; the !! throws if it returns
            // null.
            val path = File(getFilePath(result.uri)!!).path

            // The setting decides whether the photo must contain a face before the user can
            // confirm it.
            if (pref.settingsImageCheck) {

                // The whole cropped file is decoded into memory, because the detector takes a
                // bitmap frame.
                val myBitmap: Bitmap = BitmapFactory.decodeFile(path)
                // Tracking is off because a single still image is checked, not a video stream.
                val detector = FaceDetector.Builder(this)
                    .setTrackingEnabled(false)
                    .build()
                val frame = Frame.Builder().setBitmap(myBitmap).build()
                val faces = detector.detect(frame)
                // The detector is released straight after its one use.
                detector.release()

                // Any non-zero count passes; a photo with two faces is accepted the same as one
                // with a single face.
                if (faces.size() != 0) {
                    Timber.d { "Bu fotoğrafta ${faces.size()} tane insan var." }
                    // The confirmation popup previews the cropped file and lets the user upload it
                    // or pick again.
                    JakaPopup.photoAddCompleted(this, path,
                        object : JakaPopup.PhotoAddCompletedClickListener() {
                            override fun continueClick() {
                                val file = File(getFilePath(result.uri)!!)
                                val fileName = file.name
                                // The file is sent as-is under the "image/jpg" media type,
                                // whatever format the cropper wrote.
                                val mFile = File(
                                    getFilePath(result.uri)!!
                                ).asRequestBody("image/jpg".toMediaTypeOrNull())
                                // The form field name "profil_picture" and the file's own name go
                                // into the multipart part.
                                val fileUpload = MultipartBody.Part.createFormData("profil_picture", fileName, mFile)
                                // The map is empty, so the upload carries no text fields besides
                                // the file.
                                val hashMap = HashMap<String, RequestBody>()
                                // Both outcomes hide the loader, which has been showing since
                                // photoEdit.
                                viewModel.photoUpdate(hashMap, fileUpload){ it ->
                                    if (it) {
                                        success(
                                            this@PaymentsActivity,
                                            getString(R.string.profil_resmi_basariyla_guncellendi)
                                        )
                                        loadingHide()
                                    } else {
                                        error(
                                            this@PaymentsActivity,
                                            getString(R.string.profil_resmi_guncellenemedi)
                                        )
                                        loadingHide()
                                    }
                                }
                            }

                            // Picking another photo repeats the permission check from photoEdit.
                            // The loader is still up, so it is not shown again.
                            override fun anotherPhotoAdd() {
                                if (ContextCompat.checkSelfPermission(
                                        this@PaymentsActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    ImagePicker.create(this@PaymentsActivity)
                                        .showCamera(false)
                                        .single()
                                        .theme(R.style.PickerTheme)
                                        .start()

                                } else {
                                    ActivityCompat.requestPermissions(
                                        this@PaymentsActivity,
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ),
                                        PermissionUtil.REQ_STORAGE_PERMISSION
                                    );
                                }
                            }
                        })
                } else {
                    Timber.d { "insan yüzü yok" }
                    // With no face found, the alert's ok reopens the picker directly, and the
                    // loader stays visible through the new pick.
                    JakaPopup.alert(this, getString(R.string.basarisiz),
                        getString(R.string.insan_yuzu_yok),
                        object : JakaPopup.AlertClickListener() {
                            override fun ok() {
                                ImagePicker.create(this@PaymentsActivity)
                                    .showCamera(false)
                                    .single()
                                    .theme(R.style.PickerTheme)
                                    .start()
                            }

                        })
                }
            } else {
                // With the face check off, the cropped photo goes straight to the same
                // confirmation popup and upload as the checked branch.
                JakaPopup.photoAddCompleted(this, path,
                    object : JakaPopup.PhotoAddCompletedClickListener() {
                        override fun continueClick() {
                            val file = File(getFilePath(result.uri)!!)
                            val fileName = file.name
                            val mFile = File(
                                getFilePath(result.uri)!!
                            ).asRequestBody("image/jpg".toMediaTypeOrNull())
                            val fileUpload = MultipartBody.Part.createFormData(
                                "profil_picture",
                                fileName,
                                mFile
                            )
                            val hashMap = HashMap<String, RequestBody>()
                            // As in the face-checked branch, success and failure both end by
                            // hiding the loader.
                            viewModel.photoUpdate(hashMap, fileUpload){ it ->
                                if (it) {
                                    success(
                                        this@PaymentsActivity,
                                        getString(R.string.profil_resmi_basariyla_guncellendi)
                                    )
                                    loadingHide()
                                } else {
                                    error(
                                        this@PaymentsActivity,
                                        getString(R.string.profil_resmi_guncellenemedi)
                                    )
                                    loadingHide()
                                }
                            }
                        }
                        // This repeats the same permission check as the face-checked branch, and
                        // the loader again stays up.
                        override fun anotherPhotoAdd() {
                            if (ContextCompat.checkSelfPermission(
                                    this@PaymentsActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                ImagePicker.create(this@PaymentsActivity)
                                    .showCamera(false)
                                    .single()
                                    .theme(R.style.PickerTheme)
                                    .start()

                            } else {
                                ActivityCompat.requestPermissions(
                                    this@PaymentsActivity,
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ),
                                    PermissionUtil.REQ_STORAGE_PERMISSION
                                );
                            }
                        }
                    })
            }
            } else loadingHide()

        } else {
            // If the picker returns nothing, images is null and File(null) throws. An empty list
            // makes get(0) throw. The catch absorbs both, so backing out of the picker only hides
            // the loader.
            try {
                // getImages reads the picker's result; single() mode means at most the first entry
                // is used.
                val images: List<Image>? = ImagePicker.getImages(data)
                val image: Image? = images?.get(0)
                var path = image?.path
                // The cropper starts on the picked file with a fixed aspect ratio and no rotation
                // or flipping. The button reads "Tamam" only for country code "TR" and "OK"
                // otherwise. Its result returns to this method under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(Uri.fromFile(File(path)))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setFixAspectRatio(true)
                    .setCropMenuCropButtonTitle(
                        if (pref.localCountryCode == "TR") "Tamam" else "OK"
                    )
                    .setAllowFlipping(false)
                    .setAllowCounterRotation(false)
                    .setAllowRotation(false)
                    .start(this@PaymentsActivity)

            } catch (e: Exception) {
                loadingHide()
            }
        }
    }

    /**
     * Code 1 is photo edit's storage request: the picker opens once it is granted, and otherwise
     * the loader it showed is hidden.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the base class.
        if (requestCode != PermissionUtil.REQ_STORAGE_PERMISSION) return
        // firstOrNull makes an empty result array, as from an interrupted request, count as a
        // denial, so the loader is hidden. Only the first entry, the write permission, is checked.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            ImagePicker.create(this).showCamera(false).single().theme(R.style.PickerTheme).start()
        else loadingHide()
    }

    override fun onResume() {
        super.onResume()
        // Redraws from preferences each time the screen returns to the foreground; onStart has
        // just done the same, so the fields are written twice per start.
        onRefreshBalances()
    }

    /**
     * Kullanıcının kayıtlı bakiye ve ödeme bilgilerini ekrana yazar.
     */
    fun onRefreshBalances() {
        binding.txtMail.text = pref.email
        // An empty ID hides both the title and the value rather than showing a blank row.
        if (pref.payoneerID.length > 0) {
            binding.txtPayoneerIdTitle.visible()
            binding.txtPayoneerId.visible()
            // For example, ID "12345" with method "paypal" shows "12345 (paypal)".
            binding.txtPayoneerId.text = "${pref.payoneerID} (${pref.paymentMethod})"
        } else {
            binding.txtPayoneerIdTitle.gone()
            binding.txtPayoneerId.gone()
        }
        // The stored value gets a trailing dollar sign, so 50 shows as "50$".
        binding.txtMinPayment.text = "${pref.minumumPayment}$"
        //BALANCES ---------------------------------------------------------------------------
        binding.txtNowBalance.text = pref.nowMonthBalance
        binding.txtLastBalance.text = pref.lastMonthBalance
        binding.txtTotalBalance.text = pref.balance
        //--------------------------------------------------------------------------------------------------------------
        //TXT -----------------------------------------------------------------------------
        val simpleDateFormat = SimpleDateFormat("MMMM yyyy")
        val date = Date()
        binding.txtNowDate.text = simpleDateFormat.format(date)
        val calendar = Calendar.getInstance()
        // Subtracting a month rolls the year back when needed, so in January this shows December
        // of the year before. Only month and year are formatted, so clamping the day has no
        // effect.
        calendar.add(Calendar.MONTH, -1)
        binding.txtLastMonth.text = simpleDateFormat.format(calendar.time)

    }

    override fun onStart() {
        super.onStart()
        // The spinner is shown during the reload only if the empty-state view is hidden; if the
        // empty state is already on screen, it stays there with no spinner.
        if(binding.slPaymentNotFound.visibility == View.GONE){
            binding.loading.visible()
        } else {
            binding.loading.gone()
        }
        onRefreshBalances()
        // Each start fetches again and builds a new adapter, so the list always shows the latest
        // result.
        viewModel.getBalanceDetail(this) { it ->
            balanceDetailSize = it.size
            if (balanceDetailSize > 0) {
                // The layout manager is set again on every non-empty result; the list is vertical
                // and not reversed.
                binding.recyclerPayments.layoutManager = LinearLayoutManager(
                    this@PaymentsActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // The adapter gets a mutable copy of the fetched list.
                val adapter = PaymentAdapter(it.toMutableList())
                binding.recyclerPayments.adapter = adapter

                adapter.notifyDataSetChanged()

                // The spinner is hidden and the list fades in while the empty state fades out.
                binding.loading.gone()
                binding.recyclerPayments.visibleAlpha()
                binding.slPaymentNotFound.goneAlpha()
            } else {
                // An empty result shows the empty state and fades the list out.
                binding.loading.gone()
                binding.slPaymentNotFound.visibleAlpha()
                binding.recyclerPayments.goneAlpha()
            }
        }
    }
}
