/*
 * Builds its whole view in code: a row of two tabs, one DatePicker and a cancel/confirm row, all
 * sharing beginTime, endTime and choosingBegin. The calendar edits the day of whichever tab
 * choosingBegin names, and each change is written back into that field before updateTabs redraws
 * both labels. Tapping a tab flips choosingBegin and moves the calendar to that tab's day.
 * Confirming checks the order of the two days, closes the dialog and then passes both strings to
 * the listener, if one is set.
 */
package com.brirevia.teacher.app.dialog.timeselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sprite.app.common.ui.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a start and an end day ("yyyy-MM-dd") with one calendar: the two tabs at the top choose
 * which of them the calendar sets. Days before allowedSmallestTime can't be chosen.
 */
public class DoubleTimeSelectDialog extends Dialog {

    /** Told the chosen start and end days. */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    /**
     * The orange marks the tab being edited and the confirm text; the grey marks the other tab and
     * the cancel text.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#F5821F");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final TextView beginTab;
    private final TextView endTab;
    private final DatePicker datePicker;
    private String beginTime;
    private String endTime;
    private boolean choosingBegin = true;
    private OnDateSelectFinished onDateSelectFinished;

    /** Starts on defaultBegin and defaultEnd; a missing or unreadable one starts on today. */
    public DoubleTimeSelectDialog(Context context, String allowedSmallestTime, String defaultBegin, String defaultEnd) {
        super(context);
        // The no-title feature has to be requested before setContentView at the end of the
        // constructor, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        String today = format.format(Calendar.getInstance().getTime());
        // A default that parse rejects (null, empty or not in the pattern) is replaced by today,
        // so both fields parse from here on and later parse calls on them need no null check.
        beginTime = parse(defaultBegin) == null ? today : defaultBegin;
        endTime = parse(defaultEnd) == null ? today : defaultEnd;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        beginTab = tab(context);
        endTab = tab(context);
        beginTab.setOnClickListener(v -> choose(true));
        endTab.setOnClickListener(v -> choose(false));
        // Width 0 with weight 1 splits the row evenly between the two tabs; 56 is in dp and
        // density turns it into pixels, e.g. 56 × 2.0 = 112 px.
        tabs.addView(beginTab, new LinearLayout.LayoutParams(0, (int) (56 * density), 1));
        tabs.addView(endTab, new LinearLayout.LayoutParams(0, (int) (56 * density), 1));
        root.addView(tabs);

        datePicker = new DatePicker(context);
        Calendar smallest = parse(allowedSmallestTime);
        // Without a readable lower bound the calendar is left unbounded.
        if (smallest != null) {
            datePicker.setMinDate(smallest.getTimeInMillis());
        }
        Calendar begin = parse(beginTime);
        datePicker.init(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear counts from 0, hence the +1; zero padding keeps the string in
                    // the parse pattern, e.g. 987, 0, 5 becomes 0987-01-05.
                    String day = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    if (choosingBegin) {
                        beginTime = day;
                    } else {
                        endTime = day;
                    }
                    updateTabs();
                });
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", NORMAL_COLOR);
        TextView sure = button(context, "确定", SELECTED_COLOR);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            // Parsed days sit at midnight, so equal start and end days pass. Only a start strictly
            // later than the end shows the toast and keeps the dialog open for another choice.
            if (parse(beginTime).after(parse(endTime))) {
                Common.showToast("开始时间不能晚于结束时间");
                return;
            }
            // The dialog closes before the listener runs; with no listener set, confirming just
            // closes it.
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(beginTime, endTime);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        setContentView(root);
        // The tabs are created empty; this first call fills their labels and highlights the start
        // tab, since choosingBegin starts true.
        updateTabs();
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    /** Goes back to the start tab, with the calendar on the start day. */
    public void recoverButtonState() {
        choose(true);
    }

    private void choose(boolean begin) {
        // choosingBegin is set before the calendar moves, so if the picker reports the move to its
        // listener, the day is written into the newly chosen field rather than the other one.
        choosingBegin = begin;
        Calendar day = parse(begin ? beginTime : endTime);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        updateTabs();
    }

    private void updateTabs() {
        beginTab.setText("开始时间\n" + beginTime);
        endTab.setText("结束时间\n" + endTime);
        beginTab.setTextColor(choosingBegin ? SELECTED_COLOR : NORMAL_COLOR);
        endTab.setTextColor(choosingBegin ? NORMAL_COLOR : SELECTED_COLOR);
    }

    /** The day as a Calendar, or null when it is not "yyyy-MM-dd". */
    private Calendar parse(String day) {
        // Null and empty give null, the same as a parse failure; callers treat null as "no usable
        // day".
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static TextView tab(Context context) {
        TextView tab = new TextView(context);
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        return tab;
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
