package com.brirevia.teacher.app.utils;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Image picking callbacks.
 */
public class ImagePickerUtil {

    /**
     * Receives the picked images (see PictrueUtils.handResult).
     */
    public interface OnImageCallback {
        void callBack(List<ImageItem> images);
    }
}
