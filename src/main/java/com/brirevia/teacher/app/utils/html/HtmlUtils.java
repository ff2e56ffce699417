package com.brirevia.teacher.app.utils.html;

import android.content.Context;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Makes a server's HTML fragment fit a phone screen.
 */
public class HtmlUtils {

    /**
     * A whole page around the content: the device's width as viewport, text of fontSize px, and
     * images scaled to the width with their proportions kept. The context is not needed for this.
     */
    public static String getNewContent(String content, int fontSize, Context context) {
        Document doc = Jsoup.parseBodyFragment(content == null ? "" : content);
        for (Element img : doc.getElementsByTag("img")) {
            img.attr("width", "100%").attr("height", "auto");
        }
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>body{font-size:" + fontSize + "px;word-wrap:break-word;margin:0;}"
                + "img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + doc.body().html() + "</body></html>";
    }
}
