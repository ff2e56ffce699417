/*
 * Lays out the voice chat rows, taking the side from each item's type. onCreateViewHolder builds
 * rows in code for the two known types and leaves any other type to the base adapter. convert
 * binds nothing, so every row shows the fixed default head and a fixed bubble label. All sizes go
 * through dp, so they are given in density-independent pixels.
 */
package com.brirevia.teacher.app.ui.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 远程对讲列表
 * Voices from the watch sit on the left, voices sent to it on the right. The rows are built in
 * code: a head and a voice bubble.
 */
public class VoiceChatMultipleItemAdapter extends BaseMultiItemQuickAdapter<VoiceChatMultipleItem, BaseViewHolder> {

    public VoiceChatMultipleItemAdapter(List<VoiceChatMultipleItem> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 are built here; any other type falls back to the base adapter.
        if (viewType != VoiceChatMultipleItem.TYPE_RECEIVE && viewType != VoiceChatMultipleItem.TYPE_SEND) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // Keeps the base adapter's context field set on this path too.
        mContext = parent.getContext();
        return new BaseViewHolder(createRow(mContext, viewType == VoiceChatMultipleItem.TYPE_SEND));
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceChatMultipleItem item) {
        // VoiceChatBean carries no data yet, so a row only shows its side.
    }

    /**
     * A row with a head and a voice bubble; a sent voice is mirrored to the right.
     */
    private static LinearLayout createRow(Context context, boolean send) {
        int pad = dp(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // END pushes a sent row to the right edge; START keeps a received row on the left.
        row.setGravity((send ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        // The vertical padding is half the horizontal, e.g. 6 dp above and below and 12 dp at the
        // sides.
        row.setPadding(pad, pad / 2, pad, pad / 2);
        // These are RecyclerView.LayoutParams because the row becomes the holder's item view
        // inside the RecyclerView.
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView head = new ImageView(context);
        head.setImageResource(R.drawable.morentouxiang);
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40));

        TextView bubble = new TextView(context);
        bubble.setText(send ? "语音 ))" : "(( 语音");
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bubble.setTextColor(Color.parseColor(send ? "#FFFFFF" : "#333333"));
        bubble.setPadding(pad, pad / 2, pad, pad / 2);
        bubble.setMinWidth(dp(context, 80));
        bubble.setGravity(send ? Gravity.END : Gravity.START);
        // The rounded background is drawn in code: orange with white text for a sent voice, white
        // with dark text for a received one.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 6));
        background.setColor(Color.parseColor(send ? "#F5821F" : "#FFFFFF"));
        bubble.setBackground(background);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = dp(context, 8);
        // The order of addView sets the sides. A sent row adds the bubble before the head, so the
        // head ends up on the right, and the 8 dp gap goes on the bubble's side that faces the
        // head.
        if (send) {
            bubbleParams.rightMargin = gap;
            row.addView(bubble, bubbleParams);
            row.addView(head, headParams);
        } else {
            bubbleParams.leftMargin = gap;
            row.addView(head, headParams);
            row.addView(bubble, bubbleParams);
        }
        return row;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.625, 12 dp gives 31.5, plus 0.5 gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
