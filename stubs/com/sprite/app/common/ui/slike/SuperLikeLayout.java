/* Stand-in for the sprite common-ui library's SuperLikeLayout: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.slike;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A transparent frame laid over a screen that plays a "like" burst: small hearts fly up and
 * out from a point and fade away. It never takes touches.
 */
public class SuperLikeLayout extends FrameLayout {

    private static final long DURATION = 700;
    private static final int HEARTS = 7;

    private final List<Heart> hearts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private final Random random = new Random();
    private final float density;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    /** Used when the view is inflated from a layout. */
    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** Plays one burst from (x, y), in this layout's coordinates. */
    public void launch(int x, int y) {
        final List<Heart> burst = new ArrayList<>();
        for (int i = 0; i < HEARTS; i++) {
            Heart h = new Heart();
            h.startX = x;
            h.startY = y;
            double angle = -Math.PI / 2 + (random.nextDouble() - 0.5) * Math.PI * 0.9;
            float distance = (60 + random.nextInt(50)) * density;
            h.dx = (float) Math.cos(angle) * distance;
            h.dy = (float) Math.sin(angle) * distance;
            h.size = (10 + random.nextInt(8)) * density;
            h.color = 0xFFFF4D4F - random.nextInt(3) * 0x00002020;
            burst.add(h);
        }
        hearts.addAll(burst);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                for (Heart h : burst) {
                    h.progress = t;
                }
                if (t >= 1f) {
                    hearts.removeAll(burst);
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Heart h : hearts) {
            float t = h.progress;
            float cx = h.startX + h.dx * t;
            float cy = h.startY + h.dy * t;
            paint.setColor(h.color);
            paint.setAlpha((int) (255 * (1f - t)));
            drawHeart(canvas, cx, cy, h.size * (0.6f + 0.4f * t));
        }
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float size) {
        float s = size / 2f;
        heartPath.reset();
        heartPath.moveTo(cx, cy + s);
        heartPath.cubicTo(cx - 2.2f * s, cy - 0.2f * s, cx - 0.9f * s, cy - 1.6f * s, cx, cy - 0.5f * s);
        heartPath.cubicTo(cx + 0.9f * s, cy - 1.6f * s, cx + 2.2f * s, cy - 0.2f * s, cx, cy + s);
        heartPath.close();
        canvas.drawPath(heartPath, paint);
    }

    /** One flying heart. */
    private static class Heart {
        float startX;
        float startY;
        float dx;
        float dy;
        float size;
        int color;
        float progress;
    }
}
