/* Stand-in for glide 4.9's CustomTarget on glide 4.8.0: a small class, written from the app's calls, that hands on to 4.8.0's SimpleTarget. */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * A target that loads at the original size (4.8.0's SimpleTarget does the size and request work)
 * and makes its users say what to drop when the resource is cleared.
 */
public abstract class CustomTarget<Z> extends SimpleTarget<Z> {

    public CustomTarget() {
    }

    /** Called when the loaded resource is cleared; the resource must not be used after it. */
    @Override
    public abstract void onLoadCleared(Drawable placeholder);
}
