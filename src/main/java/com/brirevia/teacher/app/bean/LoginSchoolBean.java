/*
 * Pairs an int count, num, with a ChildInfoBean in sinfo, stored and returned unchanged.
 */
package com.brirevia.teacher.app.bean;

public class LoginSchoolBean {

    private int num;
    private ChildInfoBean sinfo;

    public int getNum() {
        return num;
    }

    public ChildInfoBean getSinfo() {
        return sinfo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSinfo(ChildInfoBean sinfo) {
        this.sinfo = sinfo;
    }
}
