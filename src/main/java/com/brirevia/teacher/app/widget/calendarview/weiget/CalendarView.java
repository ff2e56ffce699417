package com.brirevia.teacher.app.widget.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.widget.calendarview.bean.DateBean;
import com.brirevia.teacher.app.widget.calendarview.listener.OnPagerChangeListener;
import com.brirevia.teacher.app.widget.calendarview.listener.OnSingleChooseListener;
import com.brirevia.teacher.app.widget.calendarview.utils.CalendarUtil;

/**
 * A month calendar that pages sideways, one month a page, from the start month to the end month.
 * One day at a time is chosen by tapping it; days outside the enabled range can't be chosen.
 * Set it up with the setters (dates as "2018.5" / "2018.5.20"), then call {@link #init()}.
 */
public class CalendarView extends ViewPager {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_ACCENT = 0xFFF5821F;

    private int[] startDate = {1900, 1, 1};
    private int[] endDate = {2100, 12, 1};
    private int[] disableStartDate;
    private int[] disableEndDate;
    private int[] initDate = CalendarUtil.getCurrentDate();
    /** {year, month, day} of the chosen day, or null. */
    private int[] singleDate;

    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    /** The month pages that exist now, by position. */
    private final SparseArray<MonthView> monthViews = new SparseArray<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first and last month shown, e.g. "2010.1", "2025.12". */
    public CalendarView setStartEndDate(String start, String end) {
        startDate = CalendarUtil.strToArray(start);
        endDate = CalendarUtil.strToArray(end);
        return this;
    }

    /** The first and last day that can be chosen, e.g. "2016.10.10", "2028.10.10". */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStartDate = CalendarUtil.strToArray(start);
        disableEndDate = CalendarUtil.strToArray(end);
        return this;
    }

    /** The month shown first, e.g. "2018.5". */
    public CalendarView setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
        return this;
    }

    /** The day chosen at first, e.g. "2018.5.20". */
    public CalendarView setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
        return this;
    }

    /** Builds the month pages and shows the initial month. */
    public void init() {
        int count = (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1;
        setAdapter(new MonthAdapter(Math.max(0, count)));
        setCurrentItem(dateToPosition(initDate[0], initDate[1]), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(positionToDate(position));
                }
            }
        });
    }

    /** Pages to the month before. */
    public void lastMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    /** Pages to the month after. */
    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    private int dateToPosition(int year, int month) {
        return (year - startDate[0]) * 12 + month - startDate[1];
    }

    /** {year, month} of the page. */
    private int[] positionToDate(int position) {
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private boolean isDayEnabled(int year, int month, int day) {
        int value = year * 10000 + month * 100 + day;
        return (disableStartDate == null || value >= toValue(disableStartDate))
                && (disableEndDate == null || value <= toValue(disableEndDate));
    }

    private static int toValue(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    private void choose(View cell, int year, int month, int day) {
        singleDate = new int[]{year, month, day};
        for (int i = 0; i < monthViews.size(); i++) {
            monthViews.valueAt(i).refresh();
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(cell, new DateBean(new int[]{year, month, day}));
        }
    }

    /** Wraps the height around the month pages when it is not fixed by the layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass makes the pages.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, unspecified);
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    private class MonthAdapter extends PagerAdapter {
        private final int count;

        MonthAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] date = positionToDate(position);
            MonthView view = new MonthView(container.getContext(), date[0], date[1]);
            container.addView(view);
            monthViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            monthViews.remove(position);
        }
    }

    /** One month: a row of weekday names over six weeks of day cells, Sunday first. */
    private class MonthView extends LinearLayout {
        private final int year;
        private final int month;
        private final TextView[] cells = new TextView[42];
        private final int firstWeek;
        private final int days;

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            firstWeek = CalendarUtil.getFirstWeekOfMonth(year, month);
            days = CalendarUtil.getMonthDays(year, month);
            setOrientation(VERTICAL);
            int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

            LinearLayout weekRow = new LinearLayout(context);
            for (String name : WEEK) {
                TextView text = cell(context);
                text.setText(name);
                text.setTextColor(0xFF999999);
                weekRow.addView(text, new LayoutParams(0, cellHeight, 1f));
            }
            addView(weekRow);

            for (int row = 0; row < 6; row++) {
                LinearLayout weekLine = new LinearLayout(context);
                for (int column = 0; column < 7; column++) {
                    TextView text = cell(context);
                    cells[row * 7 + column] = text;
                    weekLine.addView(text, new LayoutParams(0, cellHeight, 1f));
                }
                addView(weekLine);
            }
            refresh();
        }

        private TextView cell(Context context) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return text;
        }

        /** Draws each day for the chosen day and today. */
        void refresh() {
            int[] today = CalendarUtil.getCurrentDate();
            for (int i = 0; i < cells.length; i++) {
                TextView text = cells[i];
                final int day = i - firstWeek + 1;
                text.setBackground(null);
                if (day < 1 || day > days) {
                    text.setText("");
                    text.setOnClickListener(null);
                    text.setClickable(false);
                    continue;
                }
                text.setText(String.valueOf(day));
                boolean chosen = singleDate != null
                        && singleDate[0] == year && singleDate[1] == month && singleDate[2] == day;
                boolean isToday = today[0] == year && today[1] == month && today[2] == day;
                if (!isDayEnabled(year, month, day)) {
                    text.setTextColor(COLOR_DISABLED);
                    text.setOnClickListener(null);
                    text.setClickable(false);
                    continue;
                }
                if (chosen) {
                    text.setBackground(new CircleDrawable(COLOR_ACCENT));
                    text.setTextColor(Color.WHITE);
                } else {
                    text.setTextColor(isToday ? COLOR_ACCENT : COLOR_TEXT);
                }
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(v, year, month, day);
                    }
                });
            }
        }
    }

    /** A filled circle in the middle of its bounds (the chosen day's mark). */
    private static class CircleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) * 0.4f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
