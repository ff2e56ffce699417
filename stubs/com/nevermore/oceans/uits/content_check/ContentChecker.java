/* Stand-in for nevermore oceans' ContentChecker: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits.content_check;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks one {@link ContentBody} against a list of conditions, in the order they were added. The
 * first condition that fails stops the check, and its message is shown to the user as a toast
 * (through the first condition of the list that has a Context; without one it is only logged).
 * Several checkers are run together with {@link #getCheckMachine()}.
 */
public class ContentChecker {

    private static final String TAG = "ContentChecker";

    private final ContentBody<?> body;
    private final List<Condition> conditions = new ArrayList<>();

    private ContentChecker(ContentBody<?> body) {
        this.body = body;
    }

    /** Makes a checker for the body. */
    public static ContentChecker getChecker(ContentBody<?> body) {
        return new ContentChecker(body);
    }

    /** Makes an empty group of checkers. */
    public static CheckMachine getCheckMachine() {
        return new CheckMachine();
    }

    /** Adds a condition; conditions are checked in the order they are added. */
    public ContentChecker addCondition(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /** Checks the conditions in order; shows the first failure's message and returns false then. */
    public boolean getCheckResult() {
        for (Condition condition : conditions) {
            String message = condition.check(body);
            if (message != null) {
                report(message);
                return false;
            }
        }
        return true;
    }

    private void report(String message) {
        Context context = null;
        for (Condition condition : conditions) {
            if (condition.getContext() != null) {
                context = condition.getContext();
                break;
            }
        }
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            Log.w(TAG, message);
        }
    }

    /** A group of checkers run one after the other. */
    public static class CheckMachine {

        private final List<ContentChecker> checkers = new ArrayList<>();

        /** Adds a checker; checkers run in the order they are added. */
        public CheckMachine putChecker(ContentChecker checker) {
            checkers.add(checker);
            return this;
        }

        /** Runs the checkers in order and stops at the first that fails; true if all pass. */
        public boolean checkAll() {
            for (ContentChecker checker : checkers) {
                if (!checker.getCheckResult()) {
                    return false;
                }
            }
            return true;
        }
    }
}
