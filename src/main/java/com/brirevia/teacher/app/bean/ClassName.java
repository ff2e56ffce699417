/*
 * Pairs a display name with an sb_id string; both are plain properties that start null.
 */
package com.brirevia.teacher.app.bean;

public class ClassName {
    private String name;
    private String sb_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSb_id() {
        return sb_id;
    }

    public void setSb_id(String sb_id) {
        this.sb_id = sb_id;
    }
}
