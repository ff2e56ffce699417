/* Stand-in for Android-PickerView's TimePickerView: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date/time picker in a bottom dialog: one wheel per shown field (year, month, day, hour,
 * minute, second). Confirm calls the listener with the chosen date.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final View confirmView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = PickerDialogs.topBar(options.context, options.titleText,
                v -> dismiss(),
                v -> {
                    returnData();
                    dismiss();
                });
        confirmView = bar.findViewWithTag("confirm");
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        String[] units = {"年", "月", "日", "时", "分", "秒"};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = PickerDialogs.wheel(options.context, 18, 0xFFD5D5D5);
            final String unit = units[i];
            wheel.setFormatter(value -> (value < 10 ? "0" + value : String.valueOf(value)) + unit);
            wheel.setVisibility(options.type != null && i < options.type.length && options.type[i]
                    ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setMinValue(MIN_YEAR);
        wheels[0].setMaxValue(MAX_YEAR);
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> updateDays();
        wheels[0].setOnValueChangedListener(fixDays);
        wheels[1].setOnValueChangedListener(fixDays);
        root.addView(row);
        dialog = PickerDialogs.dialog(options.context, root, false, true);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to this date. */
    public void setDate(Calendar date) {
        int year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, date.get(Calendar.YEAR)));
        wheels[0].setValue(year);
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    /** Calls the listener with the date on the wheels (hidden fields keep the start date's value). */
    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onTimeSelect(current().getTime(), confirmView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private Calendar current() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return c;
    }

    /** Keeps the day wheel within the chosen month's length. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
