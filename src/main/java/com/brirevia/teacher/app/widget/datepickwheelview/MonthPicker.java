package com.brirevia.teacher.app.widget.datepickwheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Month wheel, 1 to 12, starting on the current month.
 */
public class MonthPicker extends WheelPicker {

    private static final String[] MONTHS = {
            "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"
    };

    /** Told the month (1 to 12) the wheel moves to. */
    public interface OnMonthSelectedListener {
        void onMonthSelected(int month);
    }

    private OnMonthSelectedListener onMonthSelectedListener;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs, MONTHS);
        setValue(Calendar.getInstance().get(Calendar.MONTH));
    }

    @Override
    void onRowSelected(int row) {
        if (onMonthSelectedListener != null) {
            onMonthSelectedListener.onMonthSelected(row + 1);
        }
    }

    /** Moves the wheel to the month (1 to 12) without telling the listener. */
    public void setSelectedMonth(int month) {
        setValue(Math.max(0, Math.min(month - 1, getMaxValue())));
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
        this.onMonthSelectedListener = onMonthSelectedListener;
    }
}
