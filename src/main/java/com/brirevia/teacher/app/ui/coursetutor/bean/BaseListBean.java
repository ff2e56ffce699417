package com.brirevia.teacher.app.ui.coursetutor.bean;

import com.brirevia.teacher.app.base.BaseBean;

/**
 * The answer of tutorTeacherList: the questions as data and, in extend.list.red_dot, the count of
 * unread answers.
 */
public class BaseListBean<T> extends BaseBean<T> {
    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }
    }

    public static class ListBean {
        private int red_dot;

        public int getRed_dot() {
            return red_dot;
        }
    }
}
