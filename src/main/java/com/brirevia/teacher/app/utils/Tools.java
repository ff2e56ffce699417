/*
 * Saves a web image into the device's pictures: Glide downloads it to its cache, a MediaStore
 * entry is created, the file's bytes are copied into it, and a toast confirms.
 */
package com.brirevia.teacher.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.sprite.app.common.ui.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Tools {

    /**
     * 保存图片到相册：downloads the image (through Glide's cache) and adds a copy to the
     * device's pictures. Blocks, so it runs off the main thread; a failure is thrown.
     */
    public static void saveImageToSdCard(Context context, String url) throws Exception {
        // get blocks until the download ends and throws if it fails.
        File file = Glide.with(context).downloadOnly().load(url).submit().get();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond time keeps names distinct between saves.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("Can't add to pictures: " + url);
        }
        // Both streams close even when the copy throws.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // Reached only after the copy succeeds.
        Common.showToast("图片已保存到相册");
    }
}
