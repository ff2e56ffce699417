/* Stand-in for the maker's com.sprite.app.common.ui.SPActionSheet: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom of the screen: a card of items and a separate
 * "取消" button. Tapping an item closes the sheet and then runs its listener.
 */
public class SPActionSheet {

    /**
     * Run when its item is tapped.
     */
    public interface MenuItemClickListener {
        void onItemClick();
    }

    private static final int DEFAULT_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private boolean cancelableOutside;

    private static class Item {
        final String text;
        final int color;
        final boolean tip;
        final MenuItemClickListener listener;

        Item(String text, int color, boolean tip, MenuItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.tip = tip;
            this.listener = listener;
        }
    }

    private SPActionSheet(Context context) {
        this.context = context;
    }

    public static SPActionSheet create(Context context) {
        return new SPActionSheet(context);
    }

    /**
     * Adds an item in the default colour.
     */
    public SPActionSheet addItem(String text, MenuItemClickListener listener) {
        return addItem(text, DEFAULT_COLOR, false, listener);
    }

    /**
     * Adds an item in the given colour. A tip item is a smaller informational line that cannot
     * be tapped.
     */
    public SPActionSheet addItem(String text, int color, boolean tip, MenuItemClickListener listener) {
        items.add(new Item(text, color, tip, listener));
        return this;
    }

    /**
     * Whether a tap above the sheet closes it.
     */
    public SPActionSheet setCancelableOnTouchMenuOutside(boolean cancelable) {
        this.cancelableOutside = cancelable;
        return this;
    }

    /**
     * Builds the sheet and shows it.
     */
    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int margin = dp(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(rounded());
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView text = row(item.text, item.color, item.tip ? 13 : 17, item.tip ? dp(44) : dp(52));
            if (!item.tip) {
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (item.listener != null) {
                            item.listener.onItemClick();
                        }
                    }
                });
            }
            card.addView(text);
        }
        root.addView(card);

        TextView cancel = row("取消", DEFAULT_COLOR, 17, dp(52));
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(params);
        }
        dialog.show();
    }

    private TextView row(String text, int color, int sp, int height) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(height);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
