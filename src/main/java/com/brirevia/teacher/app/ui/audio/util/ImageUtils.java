package com.brirevia.teacher.app.ui.audio.util;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the blurred cover backgrounds.
 */
public class ImageUtils {

    /**
     * A strong blur for a full-screen background: the bitmap is shrunk to a quarter first, so the
     * result is small and cheap to make; the view showing it scales it up.
     */
    public static Bitmap blur(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, source.getWidth() / 4), Math.max(1, source.getHeight() / 4), true);
        return blur(small, 25);
    }

    /**
     * A new bitmap of the same size, blurred over about radius pixels; the source is left as it
     * is. Three box blurs in a row come close to a Gaussian one.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int box = Math.max(1, radius * 2 / 5);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, box, true);
            boxBlur(temp, pixels, w, h, box, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with the box pixels on each side along rows (horizontal) or columns;
     * pixels past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int box, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * box + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -box; i <= box; i++) {
                int p = src[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[start + clamp(i - box, length) * step];
                int in = src[start + clamp(i + box + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
