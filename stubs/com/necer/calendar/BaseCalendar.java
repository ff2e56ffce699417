/* Stand-in for NCalendar's BaseCalendar: a small working replacement written from the app's calls. */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

/**
 * A month or week calendar: a row of weekday names (Sunday first) over a grid of day cells.
 * Tap a day to select it; swipe sideways for the next or previous month (week); swipe up for
 * the week view and down for the month view. The changed listener hears every new selection,
 * including the first one after it is set.
 */
public class BaseCalendar extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout grid;
    private final int touchSlop;
    private final int cellHeight;
    private CalendarAdapter adapter;
    private OnCalendarChangedListener changedListener;
    private OnCalendarStateChangedListener stateListener;
    private CalendarState state = CalendarState.MONTH;
    private LocalDate selected = LocalDate.now();
    private boolean weekHold;
    private float downX;
    private float downY;

    public BaseCalendar(Context context, AttributeSet attrs) {
        // The calendar's own XML attributes are not read, so sizes and colours stay at the fixed
        // values in this class; NCalendar reads them from the layout to set the calendar's look.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cellHeight = dp(44);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            header.addView(tv, new LayoutParams(0, dp(32), 1f));
        }
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rebuild();
    }

    /** Selects the date given as "yyyy-MM-dd" and shows its page. */
    public void jumpDate(String formatDate) {
        select(LocalDate.parse(formatDate), DateChangeBehavior.API);
    }

    public CalendarState getCalendarState() {
        return state;
    }

    /** Binds every cell again (for instance after the adapter's marks changed). */
    public void notifyCalendar() {
        rebuild();
    }

    /** Cells are made and bound by this adapter instead of the default day-number cells. */
    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        this.adapter = calendarAdapter;
        rebuild();
    }

    /** The listener hears the current date once right away (posted), then every change. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.changedListener = listener;
        post(() -> notifyChanged(DateChangeBehavior.API));
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        this.stateListener = listener;
    }

    /** When true, a downward swipe does not open the month view from the week view. */
    public void setWeekHoldEnable(boolean enable) {
        this.weekHold = enable;
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int min = touchSlop * 3;
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > min) {
                    int step = dx < 0 ? 1 : -1;
                    select(state == CalendarState.MONTH ? selected.plusMonths(step) : selected.plusWeeks(step),
                            DateChangeBehavior.PAGE);
                } else if (Math.abs(dy) > min) {
                    if (dy < 0) {
                        toWeek();
                    } else if (!weekHold) {
                        toMonth();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void setState(CalendarState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        rebuild();
        if (stateListener != null) {
            stateListener.onCalendarStateChange(state);
        }
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        rebuild();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (changedListener != null) {
            changedListener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }

    /** Lays out the page of the selected date: its month's weeks, or only its week. */
    private void rebuild() {
        grid.removeAllViews();
        LocalDate first;
        LocalDate last;
        if (state == CalendarState.MONTH) {
            first = sundayOf(selected.withDayOfMonth(1));
            last = sundayOf(selected.dayOfMonth().withMaximumValue()).plusDays(6);
        } else {
            first = sundayOf(selected);
            last = first.plusDays(6);
        }
        LocalDate today = LocalDate.now();
        for (LocalDate weekStart = first; !weekStart.isAfter(last); weekStart = weekStart.plusDays(7)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                LocalDate date = weekStart.plusDays(i);
                boolean inPage = state == CalendarState.WEEK || date.getMonthOfYear() == selected.getMonthOfYear();
                View cell = makeCell(date, date.equals(today), date.equals(selected), inPage);
                cell.setOnClickListener(v -> {
                    if (!date.equals(selected)) {
                        select(date, DateChangeBehavior.CLICK);
                    }
                });
                row.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            grid.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View makeCell(LocalDate date, boolean isToday, boolean isSelected, boolean inPage) {
        if (adapter != null) {
            View cell = adapter.getCalendarItemView(getContext());
            adapter.onBindCalendarItemView(cell, date, isToday, isSelected, inPage);
            return cell;
        }
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(String.valueOf(date.getDayOfMonth()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (isSelected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFF5821F);
            circle.setSize(dp(34), dp(34));
            tv.setBackground(new InsetDrawable(circle, dp(5)));
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setTextColor(isToday ? 0xFFF5821F : inPage ? 0xFF333333 : 0xFFCCCCCC);
        }
        return tv;
    }

    private static LocalDate sundayOf(LocalDate date) {
        // Joda weeks start on Monday (1) and end on Sunday (7).
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
