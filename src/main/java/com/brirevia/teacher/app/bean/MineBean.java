/*
 * Holds the personal centre summary, with each of the teacher's classes nested as a ClassesBean in
 * classes. Every value is read through a getter, and nothing here changes it after parsing.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * The personal centre summary (getMine, personalIndex).
 */
public class MineBean {
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    private String school_id;
    private String school_name;
    private String campus_name;
    private String subject;
    /**
     * Sent as its own number rather than worked out from classes. Nothing here ties the two
     * together, and classes stays null when the answer omits it.
     */
    private int class_count;
    private List<ClassesBean> classes;
    /**
     * 1 when push notifications are on.
     */
    private int is_push;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public String getSubject() {
        return subject;
    }

    public int getClass_count() {
        return class_count;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public int getIs_push() {
        return is_push;
    }

    /**
     * One class taught: its id, its name and its grade name, all as Strings.
     */
    public static class ClassesBean {
        private String id;
        private String class_name;
        private String grade_name;

        public String getId() {
            return id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getGrade_name() {
            return grade_name;
        }
    }
}
