/* Stand-in for Android-PickerView's OptionsPickerView: a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel options picker in a dialog. Items are shown by their getPickerViewText() when they
 * have one, else by toString().
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private View confirmView;
    private int selected;
    private int reported;

    /** Reports the wheel's value once it has stayed still for a moment. */
    private final Runnable reportChange = new Runnable() {
        @Override
        public void run() {
            int value = wheel.getValue();
            if (value != reported && value < items.size()) {
                reported = value;
                if (options.changeListener != null) {
                    options.changeListener.onOptionsSelectChanged(value, 0, 0);
                }
            }
        }
    };

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            confirmView = custom;
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = PickerDialogs.topBar(options.context, options.titleText,
                    v -> dismiss(),
                    v -> {
                        returnData();
                        dismiss();
                    });
            confirmView = bar.findViewWithTag("confirm");
            root.addView(bar);
        }
        wheel = PickerDialogs.wheel(options.context, options.contentTextSize, options.dividerColor);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected = newVal;
            handler.removeCallbacks(reportChange);
            handler.postDelayed(reportChange, 300);
        });
        int pad = PickerDialogs.dp(options.context, 8 * options.lineSpacingMultiplier);
        wheel.setPadding(0, pad, 0, pad);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = PickerDialogs.dialog(options.context, root, options.isDialog, options.outSideCancelable);
    }

    /** Sets the options of the wheel. */
    public void setPicker(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        PickerDialogs.setLabels(wheel, labels, selected);
        selected = wheel.getValue();
        reported = selected;
    }

    /** Moves the wheel to this option. */
    public void setSelectOptions(int option1) {
        selected = option1;
        if (!items.isEmpty()) {
            wheel.setValue(Math.max(0, Math.min(option1, items.size() - 1)));
            selected = wheel.getValue();
        }
        reported = selected;
    }

    /** Calls the select listener with the current option (nothing when there are no options). */
    public void returnData() {
        if (options.selectListener != null && !items.isEmpty()) {
            options.selectListener.onOptionsSelect(wheel.getValue(), 0, 0, confirmView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        handler.removeCallbacks(reportChange);
        dialog.dismiss();
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            m.setAccessible(true);
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return item.toString();
        }
    }
}
