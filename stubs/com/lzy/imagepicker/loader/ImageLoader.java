/* Stand-in for lzy ImagePicker: a small working replacement written from the app's calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Loads a local image file into a view; the app supplies one to {@link com.lzy.imagepicker.ImagePicker#setImageLoader}. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
