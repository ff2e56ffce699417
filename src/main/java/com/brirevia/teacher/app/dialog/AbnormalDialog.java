/*
 * Builds a white vertical list in code: three rows that each call one Callback method, a light
 * grey 8 dp gap, then a cancel row. The callback is read at click time, so setCallback() may be
 * called before or after show(). Rows are 50 dp high. dp() converts using the screen density and
 * rounds to the nearest pixel.
 */
package com.brirevia.teacher.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet for handling attendance exceptions in bulk: 旷课, 正常, 早退 and 取消. A choice only
 * tells the callback; the dialog stays open until the host dismisses it.
 */
public class AbnormalDialog extends BottomSheetDialogFragment {

    /**
     * One method per row, in row order: 旷课, 正常, 早退, then 取消.
     */
    public interface Callback {
        void onKuangke();

        void onZhengchang();

        void onZaotui();

        void onQvxiao();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // With no callback set, this row and the next two do nothing on click.
        addRow(root, "旷课", v -> {
            if (callback != null) {
                callback.onKuangke();
            }
        });
        addRow(root, "正常", v -> {
            if (callback != null) {
                callback.onZhengchang();
            }
        });
        addRow(root, "早退", v -> {
            if (callback != null) {
                callback.onZaotui();
            }
        });
        View gap = new View(context);
        gap.setBackgroundColor(Color.parseColor("#F1F1F1"));
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        // This is the one row that can close the sheet itself, and only when no callback is set;
        // with a callback set, the sheet stays open after onQvxiao().
        addRow(root, "取消", v -> {
            if (callback != null) {
                callback.onQvxiao();
            } else {
                dismiss();
            }
        });
        return root;
    }

    private void addRow(LinearLayout root, String text, View.OnClickListener listener) {
        TextView row = new TextView(root.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(listener);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 8 dp gives 22 + 0.5 = 22.5, truncated to 22,
     * and 50 dp gives 137.5 + 0.5 = 138.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
