package com.brirevia.teacher.app.widget.datepickwheelview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * A wheel of text rows (an android NumberPicker) shared by the year, month and semester pickers.
 * Subclasses hear the row the wheel moves to.
 */
abstract class WheelPicker extends NumberPicker {

    private final int curtainBorderHeight;
    private ViewGroup requestDisallowInterceptView;

    WheelPicker(Context context, AttributeSet attrs, String[] rows) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setMinValue(0);
        setMaxValue(rows.length - 1);
        setDisplayedValues(rows);
        setWrapSelectorWheel(false);
        curtainBorderHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getSelectionDividerHeight() : 0;
        setOnValueChangedListener((picker, oldVal, newVal) -> onRowSelected(newVal));
    }

    /** The wheel moved to this row. */
    abstract void onRowSelected(int row);

    /** Whether the lines above and below the selected row are drawn (Android 10 and later). */
    public void setShowCurtainBorder(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(show ? curtainBorderHeight : 0);
        }
    }

    /** A scrolling parent that must not take the touch while the wheel is dragged. */
    public void setRequestDisallowInterceptView(ViewGroup view) {
        this.requestDisallowInterceptView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (requestDisallowInterceptView != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestDisallowInterceptView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
