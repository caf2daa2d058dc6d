package com.renvaren.admin.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renvaren.admin.R
import com.renvaren.admin.util.JakaPopup

internal class MatchOnClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Missing either permission routes to the alert. onMatch is not called after a grant, so
        // the user must click again once permission is given.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            activity.onMatch()
        } else {
            JakaPopup.alert(activity, activity.getString(R.string.izin_gerekiyor), activity.getString(R.string.izin_gerekiyor_content), object : JakaPopup.AlertClickListener() {
                override fun ok() {
                    ActivityCompat.requestPermissions(activity, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO), 22)
                }
            })
        }
    }
}
