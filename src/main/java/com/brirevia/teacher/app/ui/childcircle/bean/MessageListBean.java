/*
 * Holds one entry of the circle's message list as parsed from the server. emojiText is transient,
 * so the parser skips it and it stays null until setEmojiText is called; the adapter shows content
 * while it is null.
 */
package com.brirevia.teacher.app.ui.childcircle.bean;

import android.text.SpannableString;

import java.util.List;

/**
 * A message of the children's circle (getNewsList): a comment by uid on the post moments.
 * emojiText is built from content by the list.
 */
public class MessageListBean {
    private String content;
    private transient SpannableString emojiText;
    private int uid;
    private String uname;
    private String avatar;
    private String create_time;
    private MomentsBean moments;

    public String getContent() {
        return content;
    }

    public SpannableString getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(SpannableString emojiText) {
        this.emojiText = emojiText;
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public MomentsBean getMoments() {
        return moments;
    }

    /**
     * The commented moment, cut down to its id and its picture URLs; the message row shows only
     * the first URL and hides the image when img is null or empty.
     */
    public static class MomentsBean {
        private int id;
        private List<String> img;

        public int getId() {
            return id;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
