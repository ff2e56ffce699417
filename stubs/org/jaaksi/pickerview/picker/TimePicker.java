/* Stand-in for jaaksi PickerView's TimePicker: a small working replacement written from the app's calls. */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker in a bottom dialog: a top bar (cancel / confirm) over year, month and day wheels.
 * The type is a bit set: 1 year, 2 month, 4 day. Each wheel's tag is its column (0 year,
 * 1 month, 2 day). Confirm calls the listener with the chosen date.
 */
public class TimePicker {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    /** Called on confirm with the chosen date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Lets the caller style each wheel once it is made. */
    public interface Interceptor {
        void intercept(PickerView pickerView);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final LinearLayout root;
    /**
     * This stub builds only three columns (year, month and day), unlike jaaksi's TimePicker, which
     * can also show hour and minute columns; any type bits other than 1, 2 and 4 have no effect
     * here.
     */
    private final PickerView[] wheels = new PickerView[3];
    private final Dialog dialog;
    private View topBarView;
    private int year;
    private int month;
    private int day;

    private TimePicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int[] bits = {1, 2, 4};
        for (int i = 0; i < wheels.length; i++) {
            PickerView wheel = new PickerView(context);
            wheel.setTag(i);
            if (builder.interceptor != null) {
                builder.interceptor.intercept(wheel);
            }
            wheel.setVisibility((builder.type & bits[i]) != 0 ? View.VISIBLE : View.GONE);
            wheel.setOnSelectedListener(this::onWheelSelected);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        List<String> years = new ArrayList<>();
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(y + "年");
        }
        wheels[0].setItems(years);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        wheels[1].setItems(months);
        root.addView(row);
        setTopBar(new DefaultTopBar(root));
        setSelectedDate(builder.selectedDate);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The picker's root layout (top bar above the wheels). */
    public ViewGroup getRootLayout() {
        return root;
    }

    /** Puts this bar above the wheels in place of the current one. */
    public void setTopBar(ITopBar topBar) {
        if (topBarView != null) {
            root.removeView(topBarView);
        }
        topBarView = topBar.getTopBarView();
        if (topBarView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topBarView.getParent()).removeView(topBarView);
        }
        root.addView(topBarView, 0);
        if (topBar.getBtnCancel() != null) {
            topBar.getBtnCancel().setOnClickListener(v -> dialog.dismiss());
        }
        if (topBar.getBtnConfirm() != null) {
            topBar.getBtnConfirm().setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(this, selectedDate());
                }
            });
        }
    }

    /** Moves the wheels to this time (ms). */
    public void setSelectedDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, c.get(Calendar.YEAR)));
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        wheels[0].setSelectedPosition(year - MIN_YEAR);
        wheels[1].setSelectedPosition(month - 1);
        updateDays();
    }

    public void show() {
        dialog.show();
    }

    private void onWheelSelected(PickerView view, int position) {
        int column = (int) view.getTag();
        if (column == 0) {
            year = MIN_YEAR + position;
            updateDays();
        } else if (column == 1) {
            month = position + 1;
            updateDays();
        } else {
            day = position + 1;
        }
    }

    /** Refills the day wheel for the chosen month, keeping the day in range. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.min(day, max);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            days.add(d + "日");
        }
        wheels[2].setItems(days);
        wheels[2].setSelectedPosition(day - 1);
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /** Makes a {@link TimePicker}. */
    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long selectedDate = System.currentTimeMillis();
        private Interceptor interceptor;

        /** type: bit set of the shown wheels, 1 year, 2 month, 4 day. */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setSelectedDate(long millis) {
            this.selectedDate = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }

    /** Cancel / confirm row used until the caller sets its own bar. */
    private static final class DefaultTopBar implements ITopBar {
        private final LinearLayout bar;
        private final TextView cancel;
        private final TextView confirm;

        DefaultTopBar(ViewGroup parent) {
            Context c = parent.getContext();
            bar = new LinearLayout(c);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            cancel = button(c, "取消", 0xFF666666);
            confirm = button(c, "确定", 0xFFF5821F);
            bar.addView(cancel);
            bar.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(confirm);
        }

        private static TextView button(Context c, String text, int color) {
            TextView tv = new TextView(c);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = (int) (14 * c.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        @Override
        public View getTopBarView() {
            return bar;
        }

        @Override
        public View getBtnCancel() {
            return cancel;
        }

        @Override
        public View getBtnConfirm() {
            return confirm;
        }
    }
}
