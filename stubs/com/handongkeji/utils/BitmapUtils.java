/* Stand-in for handongkeji's BitmapUtils: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Image file helpers. */
public class BitmapUtils {

    /** Longest side, in pixels, of a compressed image. */
    private static final int MAX_SIDE = 1280;

    /** Size limit used when the caller gives none. */
    private static final int DEFAULT_MAX_KB = 300;

    /**
     * Reads the image at srcPath, turns it upright (EXIF orientation), scales it down so that its
     * longer side is at most 1280 px, and writes it to savePath. The file is PNG when savePath ends
     * in ".png", otherwise JPEG; a JPEG's quality is lowered step by step until it fits maxSizeKb.
     * maxSizeKb values of 0 or less mean the default limit of 300 KB.
     *
     * @return the written file
     * @throws IllegalArgumentException if srcPath is not a readable image
     * @throws RuntimeException if the file can't be written
     */
    public static File compressBitmap(String srcPath, String savePath, int maxSizeKb) {
        if (srcPath == null || savePath == null) {
            throw new IllegalArgumentException("Missing path: " + srcPath + " -> " + savePath);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("Not a readable image: " + srcPath);
        }

        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not a readable image: " + srcPath);
        }
        bitmap = scaleAndRotate(bitmap, readRotation(srcPath));

        boolean png = savePath.toLowerCase().endsWith(".png");
        int limit = (maxSizeKb > 0 ? maxSizeKb : DEFAULT_MAX_KB) * 1024;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (png) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        } else {
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > limit && quality > 20) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
        }
        bitmap.recycle();

        File out = new File(savePath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bytes.writeTo(stream);
            stream.flush();
        } catch (IOException e) {
            throw new RuntimeException("Can't write " + savePath, e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }

    /** Returns the clockwise rotation in degrees that the image's EXIF data asks for. */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Scales the bitmap so its longer side is at most MAX_SIDE and rotates it. */
    private static Bitmap scaleAndRotate(Bitmap source, int degrees) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        float scale = longer > MAX_SIDE ? (float) MAX_SIDE / longer : 1f;
        if (scale == 1f && degrees == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }
}
