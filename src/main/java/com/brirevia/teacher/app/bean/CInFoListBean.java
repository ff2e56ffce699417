package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * One item of a campus information list (cInfoList).
 */
public class CInFoListBean {
    private String id;
    private String title;
    private String desc;
    private String create_time;
    /**
     * The picture URLs; may be null or empty.
     */
    public List<String> pics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreate_time() {
        return create_time;
    }
}
