package com.brirevia.teacher.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row that is tapped to choose a value: the subject on the left (android:text in the
 * layout, e.g. 开始时间) and the chosen content on the right.
 */
public class EnterLayout extends LinearLayout {

    private final TextView subjectText;
    private final TextView contentText;

    public EnterLayout(Context context) {
        this(context, null);
    }

    public EnterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence subject = a.getText(0);
        a.recycle();

        subjectText = new TextView(context);
        subjectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subjectText.setTextColor(0xFF333333);
        subjectText.setText(subject);
        addView(subjectText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(0xFF999999);
        contentText.setGravity(Gravity.END);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = pad;
        addView(contentText, lp);
    }

    /** The row's name, e.g. 开始时间. */
    public String getSubject() {
        return subjectText.getText().toString();
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public String getContent() {
        return contentText.getText().toString();
    }
}
