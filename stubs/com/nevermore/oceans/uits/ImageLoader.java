/* Stand-in for nevermore oceans' ImageLoader: a small working replacement written from the app's calls; it hands on to Glide 4.8.0. */
package com.nevermore.oceans.uits;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads pictures (by URL, file path or resource) into views with Glide. */
public class ImageLoader {

    /** Corner radius of {@link #loadRoundImage1} pictures, in dp. */
    private static final int CORNER_DP = 5;

    /** Told when a picture loaded by {@link #loadImage(Context, String, ImageLoadingListener)} is ready. */
    public interface ImageLoadingListener {
        void onLoadingComplete(String imageUri, Bitmap loadedImage);
    }

    /** Loads the picture at the URL or path into the view. */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Loads the picture into the view, showing the resource while loading and on failure. */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** Loads a drawable resource into the view. */
    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Loads the picture as a bitmap and hands it to the listener on the main thread. Nothing is
     * reported when loading fails.
     */
    public static void loadImage(Context context, final String url, final ImageLoadingListener listener) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadingComplete(url, resource);
                }
            }
        });
    }

    /** Loads the picture cropped to fill the view, with rounded corners. */
    public static void loadRoundImage1(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(roundOptions(imageView)).into(imageView);
    }

    /**
     * Loads the picture cropped to fill the view, with rounded corners, showing the resource while
     * loading and on failure.
     */
    public static void loadRoundImage1(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url)
                .apply(roundOptions(imageView).placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    private static RequestOptions roundOptions(ImageView view) {
        int radius = (int) (CORNER_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
    }
}
