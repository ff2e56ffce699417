/* Stand-in for nevermore oceans' NotEmptyCondition: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits.content_check;

import android.content.Context;

/** The value must not be null, empty or only blanks. */
public class NotEmptyCondition extends Condition {

    /** @param context used to show the message when a check fails */
    public NotEmptyCondition(Context context) {
        super(context);
    }

    @Override
    String check(ContentBody<?> body) {
        String text = body.getText();
        return text == null || text.trim().isEmpty() ? body.getName() + "不能为空" : null;
    }
}
