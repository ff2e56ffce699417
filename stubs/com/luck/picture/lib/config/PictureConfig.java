/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib.config;

/** Request codes the app uses for picker results. */
public final class PictureConfig {
    /** Request code for picking from the gallery. */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code for taking a photo. */
    public static final int REQUEST_CAMERA = 909;

    private PictureConfig() {
    }
}
