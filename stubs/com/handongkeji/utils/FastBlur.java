/* Stand-in for handongkeji's FastBlur: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import android.graphics.Bitmap;

/** Blurs bitmaps in memory with repeated box blurs (close to a Gaussian blur). */
public class FastBlur {

    private static final int PASSES = 3;

    /**
     * Blurs the bitmap. A larger radius gives a stronger blur; a radius below 1 leaves the picture
     * as it is.
     *
     * @param source            the picture to blur
     * @param radius            the blur radius in pixels
     * @param canReuseInBitmap  true to blur the source itself when it is mutable, false to work on
     *                          a copy and leave the source untouched
     * @return the blurred bitmap (the source itself or a new copy), or null if source is null
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && source.isMutable() && source.getConfig() == Bitmap.Config.ARGB_8888) {
            bitmap = source;
        } else {
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int half = Math.max(1, (radius + 1) / 2);
        for (int i = 0; i < PASSES; i++) {
            blurLine(pixels, temp, w, h, half, true);
            blurLine(temp, pixels, w, h, half, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur pass along rows (horizontal) or columns, with edge pixels repeated. */
    private static void blurLine(int[] src, int[] dst, int w, int h, int half, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = half * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -half; i <= half; i++) {
                int p = src[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[start + clamp(i - half, length) * step];
                int in = src[start + clamp(i + half + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
