/*
 * Stand-in for ImagePicker (com.esafirm.imagepicker), which no registry here serves: opens the
 * system's image chooser for one image and reads the picked image back from the result as a
 * file, copying a content URI into the app's cache.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.esafirm.imagepicker.model.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ImagePicker {

    private static final int RC_IMAGE_PICKER = 553;

    private static Context appContext;

    public static ImagePicker create(Activity activity) {
        return new ImagePicker() {
            @Override
            public void start() {
                activity.startActivityForResult(intent(activity), RC_IMAGE_PICKER);
            }
        };
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker() {
            @Override
            public void start() {
                fragment.startActivityForResult(intent(fragment.requireContext()), RC_IMAGE_PICKER);
            }
        };
    }

    private static Intent intent(Context context) {
        appContext = context.getApplicationContext();
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /**
     * Ignores its argument and returns this, unlike the library, whose picker uses it to show or
     * hide a camera option.
     */
    public ImagePicker showCamera(boolean show) {
        return this;
    }

    /**
     * Does nothing here; the system chooser is asked for one image anyway, while the library's
     * single() limits its own picker to one pick.
     */
    public ImagePicker single() {
        return this;
    }

    /**
     * The theme is ignored here, unlike the library, which styles its picker screen with it.
     */
    public ImagePicker theme(int theme) {
        return this;
    }

    public abstract void start();

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return images;
        if ("file".equals(uri.getScheme())) {
            images.add(new Image(uri.getPath()));
            return images;
        }
        File copy = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            images.add(new Image(copy.getPath()));
        } catch (Exception e) {
            // An unreadable pick gives no image, as when the user picks nothing.
        }
        return images;
    }
}
