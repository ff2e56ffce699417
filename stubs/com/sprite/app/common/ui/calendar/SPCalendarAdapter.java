/* Stand-in for the sprite common-ui library's SPCalendarAdapter: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Day cells for the attendance calendar: the day number (orange circle when selected, orange
 * text for today, grey for days outside the month) and a small orange dot under the days given
 * to setPoints.
 */
public class SPCalendarAdapter extends CalendarAdapter {

    private static final int ORANGE = 0xFFF5821F;

    private final Set<LocalDate> points = new HashSet<>();

    /**
     * Days to mark, as "yyyy-MM-dd" strings (anything after the date, such as a time, is
     * ignored). Replaces the earlier marks; call the calendar's notifyCalendar() to show them.
     */
    public void setPoints(List<String> dates) {
        points.clear();
        if (dates == null) {
            return;
        }
        for (String s : dates) {
            if (s == null || s.trim().isEmpty()) {
                continue;
            }
            try {
                points.add(LocalDate.parse(s.trim().split("[ T]")[0]));
            } catch (IllegalArgumentException ignored) {
                // Not a date: nothing to mark.
            }
        }
    }

    @Override
    public View getCalendarItemView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        TextView day = new TextView(context);
        day.setGravity(Gravity.CENTER);
        day.setTextSize(15);
        int size = (int) (32 * density);
        cell.addView(day, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        View dot = new View(context);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(ORANGE);
        dot.setBackground(dotShape);
        int dotSize = (int) (5 * density);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        dotParams.bottomMargin = (int) (2 * density);
        cell.addView(dot, dotParams);
        cell.setTag(new Holder(day, dot));
        return cell;
    }

    @Override
    public void onBindCalendarItemView(View itemView, LocalDate date, boolean isToday, boolean isSelected, boolean inPage) {
        Holder holder = (Holder) itemView.getTag();
        holder.day.setText(String.valueOf(date.getDayOfMonth()));
        if (isSelected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ORANGE);
            holder.day.setBackground(circle);
            holder.day.setTextColor(Color.WHITE);
        } else {
            holder.day.setBackground(null);
            holder.day.setTextColor(isToday ? ORANGE : inPage ? 0xFF333333 : 0xFFCCCCCC);
        }
        holder.dot.setVisibility(points.contains(date) ? View.VISIBLE : View.INVISIBLE);
    }

    /** The views of one cell. */
    private static class Holder {
        final TextView day;
        final View dot;

        Holder(TextView day, View dot) {
            this.day = day;
            this.dot = dot;
        }
    }
}
