/* Stand-in for BlurView's BlurView: a small working replacement written from the app's calls. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A frame that shows, behind its children, a blurred copy of what the root view draws under it.
 * The copy is taken at 1/8 size; it is taken again on every frame when auto update is on, else
 * only when the view is set up or resized.
 */
public class BlurView extends FrameLayout {
    private static final float SCALE = 1f / 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private ViewGroup root;
    private Drawable frameClear;
    private RenderScriptBlur algorithm;
    private float radius = 16f;
    private boolean autoUpdate = true;
    private boolean fixedMatrix;
    private int[] offset;
    private Bitmap blurred;
    private boolean dirty = true;
    private boolean capturing;
    private boolean justDrew;

    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (autoUpdate && root != null && !justDrew) {
            dirty = true;
            invalidate();
        }
        justDrew = false;
        return true;
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The view whose drawing is blurred behind this one (usually the activity's content). */
    public BlurView setupWith(ViewGroup rootView) {
        root = rootView;
        offset = null;
        dirty = true;
        invalidate();
        return this;
    }

    /** Drawn first under the copy, for areas the root leaves transparent. */
    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClear = drawable;
        dirty = true;
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur blur) {
        algorithm = blur;
        dirty = true;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        dirty = true;
        return this;
    }

    /** When on, the copy is taken again whenever the window draws. */
    public BlurView setBlurAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
        return this;
    }

    /** When on, this view's place in the root is worked out once and then kept. */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) {
        fixedMatrix = fixed;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offset = null;
        dirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this view is not part of its own background
        }
        if (root != null && getWidth() > 0 && getHeight() > 0) {
            if (dirty || blurred == null) {
                capture();
            }
            if (blurred != null) {
                dest.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(blurred, null, dest, paint);
            }
        }
        justDrew = true;
        super.draw(canvas);
    }

    /** Draws the root into a small bitmap, shifted so that it lines up with this view, and blurs it. */
    private void capture() {
        dirty = false;
        int w = Math.max(1, (int) Math.ceil(getWidth() * SCALE));
        int h = Math.max(1, (int) Math.ceil(getHeight() * SCALE));
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        blurred.eraseColor(0);
        if (offset == null || !fixedMatrix) {
            int[] rootLoc = new int[2];
            int[] ownLoc = new int[2];
            root.getLocationInWindow(rootLoc);
            getLocationInWindow(ownLoc);
            offset = new int[]{ownLoc[0] - rootLoc[0], ownLoc[1] - rootLoc[1]};
        }
        Canvas c = new Canvas(blurred);
        c.scale(SCALE, SCALE);
        c.translate(-offset[0], -offset[1]);
        if (frameClear != null) {
            frameClear.setBounds(0, 0, root.getWidth(), root.getHeight());
            frameClear.draw(c);
        }
        capturing = true;
        try {
            root.draw(c);
        } finally {
            capturing = false;
        }
        if (algorithm != null) {
            algorithm.blur(blurred, radius * SCALE); // the radius is given at full size
        }
    }
}
