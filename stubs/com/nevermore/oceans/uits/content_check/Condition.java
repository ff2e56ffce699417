/* Part of the stand-in for nevermore oceans' content_check package: the common type of the conditions that callers add. */
package com.nevermore.oceans.uits.content_check;

import android.content.Context;

/** One rule a {@link ContentBody} must meet. */
public abstract class Condition {

    private final Context context;

    /** @param context used to show the message of a failed check, may be null */
    protected Condition(Context context) {
        this.context = context;
    }

    /** Returns null when the body meets the rule, otherwise the message for the user. */
    abstract String check(ContentBody<?> body);

    Context getContext() {
        return context;
    }
}
