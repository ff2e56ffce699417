/*
 * Extends BaseBean<T> with a public extend field, whose nested MsgGroup gathers fields for a
 * message group; every field is public and none has accessors.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class MemberBaseBean<T> extends BaseBean<T> {

    public Extend extend;

    public static class Extend {

        public MsgGroup msg_group;
        public int is_teacher_list; //是否可以群发老师。 1 可以，0 不可以
    }

    public static class MsgGroup {

        public String id;
        public String number;
        public String avatar;
        public String nickname;
        /**
         * update_time is a long, while the id and number are Strings.
         */
        public long update_time;
        public String message_anno;
        public int read_all;
        public int isupd_teacher;
    }
}
