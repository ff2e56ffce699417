package com.brirevia.teacher.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** A round avatar: the picture is cropped to fill the view and cut to a circle. */
public class MyCircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public MyCircleImageView(Context context) {
        this(context, null);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Loads the picture at this URL into the view; without one (an empty URL) the picture shown stays. */
    public void setImageURL(String url) {
        Glide.with(this).load(url).apply(RequestOptions.errorOf(copyOf(getDrawable()))).into(this);
    }

    private Drawable copyOf(Drawable d) {
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return d;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        Bitmap copy = b.copy(b.getConfig() != null ? b.getConfig() : Bitmap.Config.ARGB_8888, false);
        return copy != null ? new BitmapDrawable(getResources(), copy) : d;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
