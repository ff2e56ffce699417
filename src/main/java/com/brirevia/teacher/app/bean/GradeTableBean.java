/*
 * Models a score table for one exam entry. It holds header text (ei_id, title, exam_time, c_name,
 * g_name), a subject list and a data list of rows. Each DataBean row carries st_id, a nickname and
 * its own list of ScoreBean values. To read one score, go from the top-level data list to a
 * DataBean, then to its score list, then call ScoreBean.getScore().
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class GradeTableBean {

    /**
     * ei_id : 3
     * title : 六年级
     * exam_time : 暂无考试
     * c_name : 班牌测试
     * g_name : 六年级
     * subject : [{"id":1,"name":"语文"}]
     */

    private int ei_id;
    private String title;
    /**
     * Text, not a number; the sample puts a phrase here, so it should not be parsed as a date.
     */
    private String exam_time;
    private String c_name;
    private String g_name;
    /**
     * Each subject item pairs an int id with a name, as in the sample entry with id 1.
     */
    private List<SubjectBean> subject;
    /**
     * Absent from the sample comment; like subject, it is null until set, so check it before
     * iterating.
     */
    private List<DataBean> data;

    public String getC_name() {
        return c_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getEi_id() {
        return ei_id;
    }

    public String getExam_time() {
        return exam_time;
    }

    public String getG_name() {
        return g_name;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setEi_id(int ei_id) {
        this.ei_id = ei_id;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class SubjectBean {
        /**
         * id : 1
         * name : 语文
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean {
        /**
         * st_id : 645
         */

        private int st_id;
        private String nickname;
        /**
         * Each row's list of scores is null until setScore runs.
         */
        private List<ScoreBean> score;

        public String getNickname() {
            return nickname;
        }

        public List<ScoreBean> getScore() {
            return score;
        }

        public int getSt_id() {
            return st_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(List<ScoreBean> score) {
            this.score = score;
        }

        public void setSt_id(int st_id) {
            this.st_id = st_id;
        }

        public static class ScoreBean {
            /**
             * score : 33
             */

            private String score;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
