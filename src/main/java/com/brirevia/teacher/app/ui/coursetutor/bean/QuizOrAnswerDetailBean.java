package com.brirevia.teacher.app.ui.coursetutor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a question's detail. Field names follow the JSON keys, because no naming policy
 * is shown.
 */
public class QuizOrAnswerDetailBean {

    /**
     * Primitive fields stay 0 when their JSON key is absent. Object and list fields stay null.
     */
    private int id;
    private String a_content;
    private int s_id;
    @SerializedName("class")
    private String classX;
    private String subjects;
    private int t_id;
    private long as_time;
    private long re_time;
    /**
     * Declared as Object, so Gson accepts any JSON type here: a number becomes a Double, a string
     * a String, and an object a map.
     */
    private Object sort;

    private String create_time;
    private String update_time;
    private String t_name;
    private String s_name;
    /**
     * The status is a String in this class but an int in AskStatusIdBean, so the two cannot be
     * compared directly.
     */
    private String status;

    /**
     * The question pictures (a_pic) and reply pictures (r_pic) are separate lists. Either may be
     * null when the key is missing.
     */
    private List<String> a_pic;
    /**
     * Holds an int, while the ask status in AskStatusIdBean is a separate nested structure.
     */
    private int ask_status_id;

    private List<String> r_pic;

    private String r_content;

    public List<String> getA_pic() {
        return a_pic;
    }

    public int getAsk_status_id() {
        return ask_status_id;
    }


    public String getR_content() {
        return r_content;
    }

    public List<String> getR_pic() {
        return r_pic;
    }

    public void setR_pic(List<String> r_pic) {
        this.r_pic = r_pic;
    }


    public void setA_pic(List<String> a_pic) {
        this.a_pic = a_pic;
    }

    public void setAsk_status_id(int ask_status_id) {
        this.ask_status_id = ask_status_id;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getA_content() {
        return a_content;
    }

    public void setA_content(String a_content) {
        this.a_content = a_content;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }


    public long getAs_time() {
        return as_time;
    }

    public void setAs_time(long as_time) {
        this.as_time = as_time;
    }

    public long getRe_time() {
        return re_time;
    }

    public void setRe_time(long re_time) {
        this.re_time = re_time;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Nested record that links ask_id, user_id and reply_id with their own timestamps and an int
     * status.
     */
    public static class AskStatusIdBean {

        private int id;
        private int ask_id;
        private int user_id;
        private int reply_id;
        private String create_time;
        private String update_time;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAsk_id() {
            return ask_id;
        }

        public void setAsk_id(int ask_id) {
            this.ask_id = ask_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
