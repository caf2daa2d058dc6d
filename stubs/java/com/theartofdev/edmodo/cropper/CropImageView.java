/* Stand-in for the cropper's option types: see CropImage. */
package com.theartofdev.edmodo.cropper;

/**
 * Each enum has one value here, whereas the library also has OFF and ON_TOUCH guidelines and an
 * OVAL shape.
 */
public final class CropImageView {

    private CropImageView() {}

    public enum Guidelines { ON }

    public enum CropShape { RECTANGLE }
}
