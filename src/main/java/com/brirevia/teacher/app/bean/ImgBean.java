/*
 * Names an image by an int resource id or a path; the constructor sets only resId, leaving path
 * null until setPath.
 */
package com.brirevia.teacher.app.bean;

public class ImgBean {
    private String path;
    private int resId ;

    public ImgBean(int resId) {
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
