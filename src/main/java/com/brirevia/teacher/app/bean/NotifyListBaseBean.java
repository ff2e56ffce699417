/*
 * Extends BaseBean<T> with an Extend holding an unread count. The count is reached through
 * getExtend, which returns null until extend is set.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class NotifyListBaseBean<T> extends BaseBean<T> {

    private Extend extend;

    public Extend getExtend() {
        return extend;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public class Extend {
        public int unread;
    }
}
