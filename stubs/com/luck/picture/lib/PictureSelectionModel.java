/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib;

/** A picker request started with {@link PictureSelector#openGallery} or {@link PictureSelector#openCamera}. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 1;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /** How many files the gallery may return; more than 1 allows a multiple choice. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Starts the system picker (ACTION_GET_CONTENT for the gallery, ACTION_IMAGE_CAPTURE for the
     * camera); the result comes back to onActivityResult with this request code and is read
     * with {@link PictureSelector#obtainMultipleResult}.
     */
    public void forResult(int requestCode) {
        if (camera) {
            selector.startCamera(requestCode);
        } else {
            selector.startGallery(requestCode, maxSelectNum > 1);
        }
    }
}
