/* Stand-in for lzy ImagePicker: a small working replacement written from the app's calls. */
package com.lzy.imagepicker.view;

/** Crop frame settings. */
public class CropImageView {
    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
