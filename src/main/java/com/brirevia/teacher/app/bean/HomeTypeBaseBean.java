/*
 * Adds to BaseBean<T> an Extend holding one int, ioscount; Extend is non-static, so creating one
 * needs an enclosing instance.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

public class HomeTypeBaseBean<T> extends BaseBean<T> {
    private Extend extend;

    public Extend getExtend() {
        return extend;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public class Extend {
        public int ioscount;
    }
}
