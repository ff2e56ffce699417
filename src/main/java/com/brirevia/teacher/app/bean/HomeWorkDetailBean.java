package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * A homework in detail (homeWorkDetail): the members in info.
 */
public class HomeWorkDetailBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
