/*
 * Generic BaseBean wrapper whose extend object holds a t_info block with t_id, a nickname, grade
 * and class names and an is_teacher_list int.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class AttendanceDetailListBaseBean<T> extends BaseBean<T> {
    public ExtendBean extend;

    public static class ExtendBean {
        public TInfo t_info;
    }

    public static class TInfo {
        public String t_id;
        public int is_teacher_list;
        public String nickname;
        public String grade_name;
        public String class_name;
    }
}
