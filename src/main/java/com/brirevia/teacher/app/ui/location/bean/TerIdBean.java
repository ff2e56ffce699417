/*
 * Holds a single string value in TerId, read and written through one getter and one setter.
 */
package com.brirevia.teacher.app.ui.location.bean;

public class TerIdBean {
    private String TerId;

    public String getTerId() {
        return TerId;
    }

    public void setTerId(String terId) {
        TerId = terId;
    }
}
