/* Stand-in for ExpandableTextView (com.ctetin): a small working replacement written from the app's calls. */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows long content cut to three lines ending in "… 展开"; tapping the word
 * shows everything followed by "收起", which folds it again.
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";
    private static final int LINK_COLOR = 0xFFF5821F;

    private String content;
    private boolean expanded;

    /**
     * The stub passes attrs only to TextView and never reads the library's own XML attributes,
     * such as the folded line count, the toggle words and their colour; it always uses the fixed
     * values above. The library reads those settings from the layout.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** Shows this text, folded when it is longer than three lines. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        expanded = false;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null && w != oldw) {
            post(this::render);
        }
    }

    private void render() {
        if (content == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .build();
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(content).append(' ');
            appendToggle(sb, COLLAPSE);
        } else {
            int start = layout.getLineStart(COLLAPSED_LINES - 1);
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            String lastLine = content.substring(start, end).replace("\n", "");
            String suffix = "… " + EXPAND;
            float room = width - paint.measureText(suffix);
            int keep = Math.max(0, paint.breakText(lastLine, true, Math.max(0, room), null));
            sb.append(content, 0, start).append(lastLine, 0, keep).append("… ");
            appendToggle(sb, EXPAND);
        }
        setText(sb);
    }

    private void appendToggle(SpannableStringBuilder sb, String word) {
        int from = sb.length();
        sb.append(word);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
