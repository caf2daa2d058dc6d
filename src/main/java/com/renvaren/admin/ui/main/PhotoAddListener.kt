package com.renvaren.admin.ui.main

import android.Manifest
import com.renvaren.admin.util.PermissionUtil
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.esafirm.imagepicker.features.ImagePicker
import com.renvaren.admin.R
import com.renvaren.admin.databinding.ActivityMainBinding
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.getFilePath
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class PhotoAddListener(activity: MainActivity, result: CropImage.ActivityResult) : JakaPopup.PhotoAddCompletedClickListener() {
    var activity: MainActivity
    private val result: CropImage.ActivityResult
    override fun continueClick() {
        val profil_foto_yolu = getFilePath(activity, result.uri)
        val fileData = File(profil_foto_yolu!!)
        val requestFile: RequestBody = fileData.asRequestBody("image/jpg".toMediaTypeOrNull())
        // The part carries the form field name profil_picture together with the file's own name.
        val multipartProfileImageText: MultipartBody.Part = MultipartBody.Part.createFormData("profil_picture", fileData.getName(), requestFile)
        // No extra form fields are sent, so the map stays empty.
        val params: HashMap<String, RequestBody> = HashMap()
        activity.viewModel.photoUpdate(params, multipartProfileImageText) { success: Boolean ->
            if (success) {
                val text: String = activity.getString(R.string.profil_resmi_basariyla_guncellendi)
                success(activity, text)
                // The avatar is reloaded from pref.userAvatar into rndUserPp, showing default_user
                // as a placeholder while Glide loads.
                Glide.with(activity).load(activity.pref.userAvatar).apply(RequestOptions().placeholder(R.drawable.default_user)).into((activity.binding as ActivityMainBinding).rndUserPp)
                activity.loadingHide()
            } else {
                val profil_resmi_guncellenemedi: String = activity.getString(R.string.profil_resmi_guncellenemedi)
                error(activity, profil_resmi_guncellenemedi)
                activity.loadingHide()
            }
        }
    }

    override fun anotherPhotoAdd() {
        // This is the same storage gate as the edit popup: the picker opens with write access,
        // otherwise both storage permissions are requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.create(activity).showCamera(false).single().theme(R.style.PickerTheme).start()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), PermissionUtil.REQ_STORAGE_PERMISSION)
        }
    }

    /**
     * Both fields come straight from the constructor parameters, and activity stays a public var.
     */
    init {
        this.activity = activity
        this.result = result
    }
}
