/* Stand-in for nevermore oceans' ContentBody: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits.content_check;

/**
 * A value to check together with its name as the user knows it (for instance "手机号"); the name
 * goes into the messages of failed checks.
 *
 * @param <T> the type of the value
 */
public class ContentBody<T> {

    private final String name;
    private final T content;

    public ContentBody(String name, T content) {
        this.name = name;
        this.content = content;
    }

    String getName() {
        return name == null ? "" : name;
    }

    T getContent() {
        return content;
    }

    /** The value as text; null stays null. */
    String getText() {
        return content == null ? null : String.valueOf(content);
    }
}
