/* Stand-in for nevermore oceans' TopBar: a small working replacement written from the app's calls. */
package com.nevermore.oceans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back button on the left (it finishes the screen unless another
 * listener is set), a title in the middle, and two text buttons on the right (tvRight at the edge,
 * tvRight2 left of it). The middle can hold a search field instead of the title, shown once a
 * {@link SearchCallback} is set, or any view given to {@link #setCenterLayout(View)}.
 * <p>
 * The bar's custom XML attributes are app:rightText and app:rightText2; other texts are set from code. The inner bar carries the
 * app's id "titleBarLayout" when the app defines one, so findViewById finds it.
 */
public class TopBar extends FrameLayout {

    /** Told when the user starts a search from the search field. */
    public interface SearchCallback {
        void loadData(String key);
    }

    private final RelativeLayout bar;
    private final LinearLayout leftLayout;
    private final FrameLayout centerLayout;
    private final TextView centerText;
    private final EditText searchText;
    private final TextView tvRight;
    private final TextView tvRight2;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new RelativeLayout(context);
        int barId = getResources().getIdentifier("titleBarLayout", "id", context.getPackageName());
        bar.setId(barId != 0 ? barId : View.generateViewId());
        if (getBackground() == null) {
            bar.setBackground(new ColorDrawable(0xFFFFFFFF));
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        leftLayout = new LinearLayout(context);
        leftLayout.setId(View.generateViewId());
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(dp(12), 0, dp(12), 0);
        ImageView back = new ImageView(context);
        back.setImageDrawable(new BackArrow(dp(2)));
        leftLayout.addView(back, new LinearLayout.LayoutParams(dp(20), dp(20)));
        leftLayout.setOnClickListener(v -> finishHostActivity());
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(leftLayout, leftParams);

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setId(View.generateViewId());
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        tvRight2 = rightButton(context);
        tvRight = rightButton(context);
        if (attrs != null) {
            // app:rightText and app:rightText2, the labels of the right buttons that the code only relabels later.
            tvRight.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "rightText"));
            tvRight2.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "rightText2"));
        }
        rightLayout.addView(tvRight2, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightLayout.addView(tvRight, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(rightLayout, rightParams);

        centerLayout = new FrameLayout(context);
        centerText = new TextView(context);
        centerText.setTextColor(0xFF333333);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setSingleLine(true);
        centerText.setEllipsize(TextUtils.TruncateAt.END);
        centerText.setGravity(Gravity.CENTER);
        centerLayout.addView(centerText, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        searchText = new EditText(context);
        searchText.setVisibility(GONE);
        searchText.setSingleLine(true);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchText.setHint("搜索");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setPadding(dp(12), 0, dp(12), 0);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(0xFFF2F2F2);
        searchBg.setCornerRadius(dp(16));
        searchText.setBackground(searchBg);
        centerLayout.addView(searchText, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(32), Gravity.CENTER_VERTICAL));
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.addRule(RelativeLayout.RIGHT_OF, leftLayout.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, rightLayout.getId());
        bar.addView(centerLayout, centerParams);
        // Keep the title centred on the whole bar, not only between the side buttons.
        View.OnLayoutChangeListener centre = (v, l, t, r, b, ol, ot, or, ob) -> centreTitle();
        centerLayout.addOnLayoutChangeListener(centre);
        centerText.addOnLayoutChangeListener(centre);
    }

    /** Sets the title text. */
    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /** Returns the title's TextView. */
    public TextView getCenterTextView() {
        return centerText;
    }

    /** Puts the given view in the middle of the bar instead of the title. */
    public void setCenterLayout(View view) {
        centerLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        centerLayout.addView(view, lp != null ? new LayoutParams(lp.width, lp.height, Gravity.CENTER)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Sets the text of the right button. */
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /** Returns the right button (at the edge of the bar). */
    public TextView getTvRight() {
        return tvRight;
    }

    /** Returns the second right button (left of the right button). */
    public TextView getTvRight2() {
        return tvRight2;
    }

    /** Sets the click listener of the right button. */
    public void setOnRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /** Replaces the back button's default action (finishing the screen). */
    public void setLefiLinearCliclListtener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /** Sets the opacity (0..1) of the bar's background; the texts keep theirs. */
    public void setTitleBarBackgroundAlpha(float alpha) {
        Drawable background = bar.getBackground() != null ? bar.getBackground() : getBackground();
        if (background != null) {
            int value = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            background.mutate().setAlpha(value);
            invalidate();
        }
    }

    /** Returns the search field. */
    public EditText getSearchText() {
        return searchText;
    }

    /**
     * Shows the search field in place of the title; the search key of the keyboard passes the
     * trimmed text to the callback.
     */
    public void setSearchCallback(final SearchCallback callback) {
        centerText.setVisibility(GONE);
        searchText.setVisibility(VISIBLE);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_NULL) {
                if (callback != null) {
                    callback.loadData(searchText.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
    }

    /** Shifts the title so it sits in the middle of the whole bar where space allows. */
    private void centreTitle() {
        if (centerText.getParent() != centerLayout || centerText.getVisibility() != VISIBLE) {
            return;
        }
        int shift = (bar.getWidth() / 2) - (centerLayout.getLeft() + centerLayout.getWidth() / 2);
        int room = (centerLayout.getWidth() - centerText.getWidth()) / 2;
        centerText.setTranslationX(Math.max(-room, Math.min(room, shift)));
    }

    private TextView rightButton(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private void finishHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A left-pointing chevron drawn in code. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrow(int strokeWidth) {
            paint.setColor(0xFF333333);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            path.reset();
            path.moveTo(b.left + w * 0.65f, b.top + h * 0.15f);
            path.lineTo(b.left + w * 0.3f, b.top + h * 0.5f);
            path.lineTo(b.left + w * 0.65f, b.top + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
