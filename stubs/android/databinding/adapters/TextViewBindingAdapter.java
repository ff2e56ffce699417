/* Stand-in for the data binding library's adapters.TextViewBindingAdapter: a small working replacement written from the app's calls. */
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * The text adapters that generated bindings call for android:text, two-way ("@={...}") included.
 */
public class TextViewBindingAdapter {

    /**
     * Key of the view tag that keeps the watcher set by setTextWatcher, so a later call replaces it.
     * It is outside every aapt id (0x7fTTEEEE with a small type byte TT).
     */
    private static final int WATCHER_TAG_KEY = 0x7ffe0002;

    private TextViewBindingAdapter() {
    }

    /** Sets the text unless the view already shows it, so the cursor and two-way loops stay put. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null) {
            if (text instanceof Spanned ? text.equals(old) : text.toString().contentEquals(old)) {
                return;
            }
        }
        view.setText(text);
    }

    /** The view's text as a String, for two-way bindings. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Puts one watcher on the view that calls the given listeners; textAttrChanged hears every text
     * change. It replaces the watcher of an earlier call; with all arguments null none is left.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        Object old = view.getTag(WATCHER_TAG_KEY);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(WATCHER_TAG_KEY, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /** Called before the text changes. */
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    /** Called as the text changes. */
    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /** Called after the text changed. */
    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
