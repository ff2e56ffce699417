/* Stand-in for the maker's com.sprite.app.common.ui.webview.HtmlParseUtils: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.webview;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads picture addresses out of HTML.
 */
public class HtmlParseUtils {

    private HtmlParseUtils() {
    }

    /**
     * The src of every img in the HTML, in document order, without empties. Null or empty HTML
     * gives an empty list.
     */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        for (Element img : Jsoup.parse(html).select("img[src]")) {
            String src = img.attr("src").trim();
            if (!src.isEmpty()) {
                urls.add(src);
            }
        }
        return urls;
    }
}
