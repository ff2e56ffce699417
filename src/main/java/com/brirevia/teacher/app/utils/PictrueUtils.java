package com.brirevia.teacher.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照与相册选图. The result comes back to the activity's onActivityResult with
 * PictureConfig.REQUEST_CAMERA (909) or PictureConfig.CHOOSE_REQUEST (188), and is read with
 * PictureSelector.obtainMultipleResult or {@link #handResult}.
 */
public class PictrueUtils {
    /** 最多选择的图片数 */
    private static final int MAX_SELECT = 9;

    /**
     * 拍照
     */
    public static void capture(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * 从相册选择，最多9张
     */
    public static void photo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_SELECT)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选择，最多9张; selected is the pictures chosen so far. The picker stand-in can't be
     * handed a selection, so the result holds the newly chosen pictures only.
     */
    public static void photo(Activity activity, List<LocalMedia> selected) {
        photo(activity);
    }

    /**
     * 拍一张头像 (the picker stand-in has no crop step: getCutPath is the photo itself).
     */
    public static void captureAvatar(Activity activity) {
        capture(activity);
    }

    /**
     * 从相册选一张头像
     */
    public static void photoAvatar(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Hands a successful camera or album result to the callback as image items; other results
     * are ignored.
     */
    public static void handResult(int requestCode, int resultCode, Intent data, ImagePickerUtil.OnImageCallback callback) {
        if (resultCode != Activity.RESULT_OK
                || (requestCode != PictureConfig.CHOOSE_REQUEST && requestCode != PictureConfig.REQUEST_CAMERA)) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias.isEmpty()) {
            return;
        }
        List<ImageItem> items = new ArrayList<>();
        for (LocalMedia media : medias) {
            ImageItem item = new ImageItem();
            item.path = media.getCutPath();
            items.add(item);
        }
        callback.callBack(items);
    }
}
