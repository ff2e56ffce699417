package com.brirevia.teacher.app.ui.childcircle.bean;

import android.text.SpannableString;

import java.util.List;

/**
 * A post of the children's circle (momentsList, myNewsList, getFriendList, circleInfo). emojiText
 * is built from texts by the list, not sent by the server.
 */
public class DynamicBean {
    private int id;
    private int uid;
    private String uname;
    private String avatar;
    private String create_time;
    private String texts;
    private transient SpannableString emojiText;
    /**
     * The picture URLs; may be null or empty.
     */
    private List<String> img;
    /**
     * The video URL; empty for a post without video.
     */
    private String video;
    private List<RepliesBean> repliesList;

    public int getId() {
        return id;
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

    public String getTexts() {
        return texts;
    }

    public SpannableString getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(SpannableString emojiText) {
        this.emojiText = emojiText;
    }

    public List<String> getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }

    public List<RepliesBean> getRepliesList() {
        return repliesList;
    }

    /**
     * A comment or reply on the post.
     */
    public static class RepliesBean {
        private int uid;
        private String uname;
        private String content;
        private transient SpannableString emojiText;

        public int getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getContent() {
            return content;
        }

        public SpannableString getEmojiText() {
            return emojiText;
        }

        public void setEmojiText(SpannableString emojiText) {
            this.emojiText = emojiText;
        }
    }
}
