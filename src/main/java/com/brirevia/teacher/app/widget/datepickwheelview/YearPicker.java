package com.brirevia.teacher.app.widget.datepickwheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Year wheel from 2017 (the first year of the app's data) to the current year, starting on the
 * current year.
 */
public class YearPicker extends WheelPicker {

    private static final int START_YEAR = 2017;

    /** Told the year the wheel moves to. */
    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    private OnYearSelectedListener onYearSelectedListener;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        super(context, attrs, years());
        setValue(getMaxValue());
    }

    private static String[] years() {
        int endYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), START_YEAR);
        String[] rows = new String[endYear - START_YEAR + 1];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (START_YEAR + i) + "年";
        }
        return rows;
    }

    @Override
    void onRowSelected(int row) {
        if (onYearSelectedListener != null) {
            onYearSelectedListener.onYearSelected(START_YEAR + row);
        }
    }

    /** Moves the wheel to the year (kept within the range) without telling the listener. */
    public void setSelectedYear(int year) {
        setValue(Math.max(0, Math.min(year - START_YEAR, getMaxValue())));
    }

    public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener) {
        this.onYearSelectedListener = onYearSelectedListener;
    }
}
