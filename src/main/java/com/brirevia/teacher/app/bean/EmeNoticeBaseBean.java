package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

/**
 * The answer of getEmeNotice: the newest emergency notice as data (this class again, like
 * HomeContentInfoBean) and extend.is_show, which shows or hides the home SOS card.
 */
public class EmeNoticeBaseBean extends BaseBean<EmeNoticeBaseBean> {
    private String id;
    private String title;
    private String desc;
    private String keyword;
    /**
     * HTML.
     */
    private String content;
    private String create_time;
    /**
     * 0 unread, 1 read.
     */
    private int read;
    private ExtendBean extend;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getRead() {
        return read;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        /**
         * 1 shows the SOS card.
         */
        public int is_show;
    }
}
