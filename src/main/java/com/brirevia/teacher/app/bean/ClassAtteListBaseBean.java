/*
 * Extends the generic BaseBean<T> envelope with an extend block, whose t_info carries teacher and
 * class details next to the payload.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class ClassAtteListBaseBean<T> extends BaseBean<T> {

    /**
     * Public and null unless the response supplied it, so check it before reading t_info.
     */
    public ExtendBean extend;

    public static class ExtendBean {
        public TInfo t_info;
    }

    public static class TInfo {
        public String nickname;
        public String grade_name;
        public String class_name;
        public String t_id;
        public int is_teacher_list;
    }
}
