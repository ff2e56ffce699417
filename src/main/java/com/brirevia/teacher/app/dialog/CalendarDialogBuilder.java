/*
 * Builds a titleless dialog entirely in code: a CalendarView above a row of cancel and confirm
 * text buttons. Each date change rewrites the static time field, and the confirm listener reads
 * the chosen day from there. Because time is static, building a second dialog overwrites the value
 * for the first.
 */
package com.brirevia.teacher.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Calendar dialog with cancel and confirm. The chosen day is kept in {@link #time}
 * ("yyyy-MM-dd") for the confirm listener to read.
 */
public class CalendarDialogBuilder extends Dialog {

    /** The day chosen in the last calendar shown, "yyyy-MM-dd". */
    public static String time;

    private View.OnClickListener sureListener;

    /** Opens on ymd ("yyyy-MM-dd"), which is also the starting value of time. */
    public CalendarDialogBuilder(Context context, String ymd) {
        super(context);
        // The window feature has to be requested before setContentView at the end of the
        // constructor, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        time = ymd;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        CalendarView calendarView = new CalendarView(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            calendarView.setDate(format.parse(ymd).getTime());
        } catch (ParseException e) {
            // An unreadable day leaves the calendar on today.
        }
        // CalendarView counts months from 0, hence month + 1; month 0 and day 5 become "-01-05",
        // so time keeps the same "yyyy-MM-dd" shape the constructor parsed.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                time = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = button(context, "取消", Color.parseColor("#666666"));
        TextView tvSure = button(context, "确定", Color.parseColor("#F5821F"));
        // A zero width with weight 1 on both buttons splits the row evenly; 48 dp is converted to
        // pixels, so density 2 gives 96 px.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        tvCancel.setOnClickListener(v -> dismiss());
        // Confirm closes the dialog first and then calls the listener with the confirm button as
        // its view; with no listener set, it only closes.
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (sureListener != null) {
                sureListener.onClick(tvSure);
            }
        });
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Returns this, so it can be chained after the constructor and before show().
     */
    public CalendarDialogBuilder setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }
}
