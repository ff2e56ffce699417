package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * A question of the tutor list (tutorTeacherList).
 */
public class TutorTeacherListBean {
    private String id;
    /**
     * A String, because the detail screen reads it with getStringExtra.
     */
    private String ask_status_id;
    private String subjects;
    private String times;
    private String a_content;
    /**
     * The picture URLs of the question.
     */
    private List<String> a_pic;
    /**
     * 1 shows the read marker.
     */
    private int is_read;
    /**
     * 0 unanswered, any other value answered.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getAsk_status_id() {
        return ask_status_id;
    }

    public String getSubjects() {
        return subjects;
    }

    public String getTimes() {
        return times;
    }

    public String getA_content() {
        return a_content;
    }

    public List<String> getA_pic() {
        return a_pic;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getStatus() {
        return status;
    }
}
