/*
 * Handles the two buttons of the photo-added popup for a cropped image. continueClick uploads the
 * cropped file as a multipart part named profil_picture, and PhotoUpdateCallback reports the
 * result. anotherPhotoAdd opens a single-image picker without the camera if write storage
 * permission is granted. Otherwise it requests the storage permissions.
 */
package com.renvaren.admin.ui.main

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.esafirm.imagepicker.features.ImagePicker
import com.renvaren.admin.R
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.getFilePath
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class PhotoAddClickListener(val activity: MainActivity, private val result: CropImage.ActivityResult) : JakaPopup.PhotoAddCompletedClickListener() {
    override fun continueClick() {
        // getFilePath is called twice, once for the name and once for the body. A null path throws
        // NullPointerException through !! before any upload. The part is labelled image/jpg for
        // any file.
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("profil_picture", File(getFilePath(activity, result.uri)!!).name, File(getFilePath(activity, result.uri)!!).asRequestBody("image/jpg".toMediaTypeOrNull()))
        // No extra form fields are sent, because the map stays empty.
        val map = HashMap<String, RequestBody>()
        activity.viewModel.photoUpdate(map, filePart, PhotoUpdateCallback(this))
    }

    override fun anotherPhotoAdd() {
        // Only WRITE_EXTERNAL_STORAGE is checked, although both permissions are requested below.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The picked image is returned to the activity's onActivityResult.
            ImagePicker.create(activity)
                .showCamera(false)
                .single()
                .theme(R.style.PickerTheme)
                .start()
        } else {
            // The picker is not opened after the request. The user's answer arrives in the
            // activity's onRequestPermissionsResult with REQ_STORAGE_PERMISSION as the request
            // code.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                PermissionUtil.REQ_STORAGE_PERMISSION
            )
        }
    }
}
