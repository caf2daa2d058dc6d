/*
 * Checks and requests Android runtime permissions through the AndroidX compat helpers. On
 * platforms below API 23 checkPermission reports every permission as granted, since runtime grants
 * do not exist there. The result callback reacts only to REQ_STORAGE_PERMISSION results, and its
 * granted branch performs no action.
 */
package com.renvaren.admin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Pass this to requestPermissions so that onRequestPermissionsResult recognises the reply.
     */
    public static final int REQ_STORAGE_PERMISSION = 1;



    public static boolean checkPermission(Context activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQ_STORAGE_PERMISSION) {
            // The length test must pass before indexing: a reply with four or fewer results, such
            // as a two-permission request, skips the branch without reading any element.
            if (grantResults.length > 3
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED) {

                // Permission granted
                // do nothing
            }
        }
    }
}
