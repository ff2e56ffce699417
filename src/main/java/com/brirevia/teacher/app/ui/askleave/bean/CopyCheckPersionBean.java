package com.brirevia.teacher.app.ui.askleave.bean;

/**
 * A teacher who can approve a leave or get a copy of it (getTeacherList). selected is set by the
 * list, not sent by the server.
 */
public class CopyCheckPersionBean {
    private String id;
    private String nickname;
    private String avatar;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
