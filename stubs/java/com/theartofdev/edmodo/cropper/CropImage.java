/*
 * Stand-in for the Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry here
 * serves: activity(uri) opens CropImageActivity on the picked image with request code 203, and
 * getActivityResult reads the cropped image's URI back from its result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "picture to crop";
    static final String EXTRA_FIX_ASPECT_RATIO = "square crop";
    static final String EXTRA_BUTTON_TITLE = "crop button text";
    static final String EXTRA_RESULT = "cropped picture";

    private CropImage() {}

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * A null intent gives a result holding a null URI here, whereas the library returns null
     * itself.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private boolean fixAspectRatio;
        private CharSequence buttonTitle = "OK";

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /**
         * This setter, like the shape, flip and rotation setters below, is ignored here, whereas
         * the library's crop screen applies each of these options.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            buttonTitle = title;
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allow) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setAllowCounterRotation(boolean allow) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio)
                    .putExtra(EXTRA_BUTTON_TITLE, buttonTitle);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
