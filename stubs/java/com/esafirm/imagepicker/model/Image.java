/* Stand-in for ImagePicker's picked image: see com.esafirm.imagepicker.features.ImagePicker. */
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
