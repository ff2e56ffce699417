/*
 * Maps the whole getMyInfor answer rather than only its data. The code, message and profile come
 * from BaseBean, so the profile is read with getData(), while the class list sits beside them in
 * extend.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

import java.util.List;

/**
 * The answer of getMyInfor: the teacher's profile as data and the classes taught in extend.
 */
public class MyInforBean extends BaseBean<MyInforBean.DataBean> {
    /**
     * Read from the answer's top-level key extend, beside code and msg, not from inside data.
     */
    private List<MyInforClassBean> extend;

    public List<MyInforClassBean> getExtend() {
        return extend;
    }

    public static class DataBean {
        private String nickname;
        /**
         * 1 male, any other value female.
         */
        private int sex;
        private String avatar;
        private String mobile;
        private String school_name;
        private String s_number;
        private String equip_num;
        /**
         * Public and without a getter, like is_headmaster, so callers read the field directly.
         */
        public String position;
        /**
         * 1 for a head teacher.
         */
        public int is_headmaster;

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getS_number() {
            return s_number;
        }

        public String getEquip_num() {
            return equip_num;
        }
    }
}
