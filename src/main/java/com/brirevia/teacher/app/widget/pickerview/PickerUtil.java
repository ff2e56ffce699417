package com.brirevia.teacher.app.widget.pickerview;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the app's option and time pickers.
 */
public class PickerUtil {

    private static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    /** A one-wheel options picker; the caller adds the title and builds it. */
    public static OptionsPickerBuilder getDefaultPickerBuilder(Context context, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener);
    }

    /**
     * A picker of year, month, day, hour and minute titled title. It starts on time
     * ("yyyy-MM-dd HH:mm"), or on now when time is empty or not in that pattern. On confirm, time
     * is replaced by the chosen time in the same pattern, then the listener is told.
     */
    public static TimePickerView getyyyyMMddHHmmTimePickerBuilder(Context context, String title,
                                                                  StringBuilder time, OnTimeSelectListener listener) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.getDefault());
        Calendar date = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                date.setTime(format.parse(time.toString()));
            } catch (ParseException e) {
                date = Calendar.getInstance();
            }
        }
        return new TimePickerBuilder(context, (selected, v) -> {
            time.setLength(0);
            time.append(format.format(selected));
            listener.onTimeSelect(selected, v);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText(title)
                .setDate(date)
                .build();
    }
}
