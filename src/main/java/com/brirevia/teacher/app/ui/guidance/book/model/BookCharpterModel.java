/*
 * Holds one chapter as Gson parses it, with the server's id mapped to charpterId, and serves it
 * through IBookCharpter. The display name joins the sort label and the subtitle. getContent trims
 * the body and removes those two labels when the body repeats them at its start. The bookmarks
 * list records the pages marked inside this chapter.
 */
package com.brirevia.teacher.app.ui.guidance.book.model;

import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookCharpterModel implements IBookCharpter, Serializable {
    @SerializedName("id")
    public String charpterId;
    public String novel_sort;
    public String novel_subtitle;
    public String novel_body;

    public List<Bookmark> bookmarks;

    public static class Bookmark implements Serializable {
        public int now_page;
        public String update_time;
        public String novel_scale;
    }

    @Override
    public String getCharpterId() {
        return charpterId;
    }

    @Override
    public String getChapterName() {
        // Null parts become empty strings, so a missing subtitle leaves a trailing space: sort "1"
        // with no subtitle gives "1 ".
        return String.format("%s %s", novel_sort == null ? "" : novel_sort, novel_subtitle == null ? "" : novel_subtitle);
    }

    @Override
    public String getContent() {
        // The body must be non-null. The stripped text is written back to novel_body, so later
        // calls work on the already shortened body.
        novel_body = novel_body.trim();

        // strip a leading chapter number and title repeated in the body
        if (novel_sort != null && novel_body.startsWith(novel_sort)) {
            novel_body = novel_body.substring(novel_sort.length());
            novel_body = novel_body.trim();
        }

        // This runs after the sort label is removed, so with sort "1" and subtitle "Title", the
        // body "1 Title text" ends as "text".
        if (novel_subtitle != null && novel_body.startsWith(novel_subtitle)) {
            novel_body = novel_body.substring(novel_subtitle.length());
            novel_body = novel_body.trim();
        }

        return novel_body;
    }

    public boolean existsBookmark(int page) {
        // Expects bookmarks to be non-null. Returns true at the first bookmark whose now_page
        // equals the page.
        for (Bookmark bookmark : bookmarks) {
            if (bookmark.now_page == page) {
                return true;
            }
        }
        return false;
    }

}
