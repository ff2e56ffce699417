package com.brirevia.teacher.app.dialog.timeselectdialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day and then a time of day: a date picker opens first, and choosing a day opens a
 * 24-hour time picker. Both start on now.
 */
public class SelectDateAndTimeDialog {

    /** Told the choice as "yyyy-MM-dd" and "HH:mm". */
    public interface onDateSelectedListener {
        void onDateSelected(String date, String time);
    }

    private final Context context;
    private onDateSelectedListener listener;

    public SelectDateAndTimeDialog(Context context) {
        this.context = context;
    }

    public void setListener(onDateSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            new TimePickerDialog(context, (timeView, hourOfDay, minute) -> {
                if (listener != null) {
                    listener.onDateSelected(date, String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
