package com.brirevia.teacher.app.bean;

/**
 * A subject to give homework in (getSubject). selected is set by the list, not sent by the server.
 */
public class SubjectBean {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
