/* Stand-in for the private com.clcus EmojiHelper: a small working replacement written from the app's calls. */
package com.clcus;

import android.content.Context;
import android.text.SpannableString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns emoji tags in text, such as "[微笑]", into the emoji they stand for. */
public final class EmojiHelper {
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    private EmojiHelper() {
    }

    /** The text with every known tag replaced by its emoji; unknown tags stay as they are. */
    public static SpannableString getEmojiText(Context context, String text) {
        if (text == null) {
            return new SpannableString("");
        }
        Matcher m = TAG.matcher(text);
        StringBuilder sb = new StringBuilder(text.length());
        int last = 0;
        while (m.find()) {
            String emoji = EmojiGetter.getInstance().emoji(m.group());
            sb.append(text, last, m.start()).append(emoji != null ? emoji : m.group());
            last = m.end();
        }
        sb.append(text, last, text.length());
        return new SpannableString(sb);
    }
}
