/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib.config;

/** Kinds of media a picker can choose. Only images are supported. */
public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Choose mode: images. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
