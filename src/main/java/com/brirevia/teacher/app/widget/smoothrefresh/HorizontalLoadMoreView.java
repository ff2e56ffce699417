package com.brirevia.teacher.app.widget.smoothrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Footer of a sideways SmoothRefreshLayout: a narrow column reading "左滑查看更多" top to bottom,
 * which turns into "松开查看更多" once it is pulled fully into view. T is the refresh indicator
 * type of the original library and is not used.
 */
public class HorizontalLoadMoreView<T> extends View {

    private static final String PULL_TEXT = "左滑查看更多";
    private static final String RELEASE_TEXT = "松开查看更多";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int columnWidth;
    private String text = PULL_TEXT;

    public HorizontalLoadMoreView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        columnWidth = (int) (40 * density + 0.5f);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(columnWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** The layout slides the footer in by moving it; fully in view it asks to be released. */
    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        String newText = getWidth() > 0 && -translationX >= getWidth() ? RELEASE_TEXT : PULL_TEXT;
        if (!newText.equals(text)) {
            text = newText;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = (getHeight() - lineHeight * text.length()) / 2 - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(String.valueOf(text.charAt(i)), getWidth() / 2f, top + lineHeight * i, paint);
        }
    }
}
