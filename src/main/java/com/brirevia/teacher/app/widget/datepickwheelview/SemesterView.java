package com.brirevia.teacher.app.widget.datepickwheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Semester wheel: "上半学期" and "下半学期".
 */
public class SemesterView extends WheelPicker {

    private static final String[] SEMESTERS = {"上半学期", "下半学期"};

    /** Told the semester the wheel moves to, as its text. */
    public interface OnSemesterSelectedListener {
        void onSemesterSelected(String semester);
    }

    private OnSemesterSelectedListener onSemesterSelectedListener;

    public SemesterView(Context context) {
        this(context, null);
    }

    public SemesterView(Context context, AttributeSet attrs) {
        super(context, attrs, SEMESTERS);
    }

    @Override
    void onRowSelected(int row) {
        if (onSemesterSelectedListener != null) {
            onSemesterSelectedListener.onSemesterSelected(SEMESTERS[row]);
        }
    }

    /** Moves the wheel to "上半学期" without telling the listener. */
    public void setSelectedDefaultSemester() {
        setValue(0);
    }

    public void setOnSemesterSelectedListener(OnSemesterSelectedListener onSemesterSelectedListener) {
        this.onSemesterSelectedListener = onSemesterSelectedListener;
    }
}
