/* Stand-in for the sprite common-ui library's ScaleTransformer: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.discretescrollview.transform;

import android.view.View;

/**
 * Scales DiscreteScrollView items by their distance from the current one: maxScale at the
 * centre down to minScale one item away or more.
 */
public class ScaleTransformer {

    private final float minScale;
    private final float maxScale;

    private ScaleTransformer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    /** Called by DiscreteScrollView; position is the distance from the centre in items. */
    public void transformItem(View item, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = maxScale - (maxScale - minScale) * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /** Builds a ScaleTransformer (defaults: minScale 0.8, maxScale 1). */
    public static class Builder {

        private float minScale = 0.8f;
        private float maxScale = 1f;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale, maxScale);
        }
    }
}
