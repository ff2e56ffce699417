package com.brirevia.teacher.app.widget.slike;

import android.view.View;

import com.sprite.app.common.ui.slike.SuperLikeLayout;

/**
 * Toggles a like: an item already liked is unliked; otherwise it is liked and the like burst
 * plays over the tapped view. Called as SLikeUtils.Companion.like(...).
 */
public class SLikeUtils {

    public static final Companion Companion = new Companion();

    /** Reads and changes the liked state of one item. */
    public interface LikeCallback {
        boolean isLiked();

        void onLike();

        void onDisLike();
    }

    public static final class Companion {

        private Companion() {
        }

        /** Likes or unlikes through callback; a like plays the burst from the centre of view. */
        public void like(SuperLikeLayout superLikeLayout, View view, LikeCallback callback) {
            if (callback.isLiked()) {
                callback.onDisLike();
                return;
            }
            callback.onLike();
            int[] layoutLocation = new int[2];
            int[] viewLocation = new int[2];
            superLikeLayout.getLocationInWindow(layoutLocation);
            view.getLocationInWindow(viewLocation);
            superLikeLayout.launch(viewLocation[0] - layoutLocation[0] + view.getWidth() / 2,
                    viewLocation[1] - layoutLocation[1] + view.getHeight() / 2);
        }
    }
}
