/*
 * Holds one student's exam result: header values as Strings and, in achieve_json, one
 * AchieveJsonBean per subject with score, rate, teacher name and comment. The rankings and the
 * average arrive as text, so ordering or arithmetic needs parsing first.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * One student's results of an exam (studentDetails), with each subject's score and teacher
 * comment.
 */
public class StudentDetailsBean {
    private String ei_id;
    private String nickname;
    private String g_name;
    private String c_name;
    private String g_ranking;
    private String c_ranking;
    private String avg_tscore;
    /**
     * Null when the answer omits achieve_json, so a caller iterating it must check first.
     */
    private List<AchieveJsonBean> achieve_json;

    public String getEi_id() {
        return ei_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getG_name() {
        return g_name;
    }

    public String getC_name() {
        return c_name;
    }

    public String getG_ranking() {
        return g_ranking;
    }

    public String getC_ranking() {
        return c_ranking;
    }

    public String getAvg_tscore() {
        return avg_tscore;
    }

    public List<AchieveJsonBean> getAchieve_json() {
        return achieve_json;
    }

    /**
     * One subject of the student. score is text while rate is a double.
     */
    public static class AchieveJsonBean {
        private String sb_name;
        private String score;
        /**
         * A fraction, 0.85 for 85%.
         */
        private double rate;
        private String tname;
        private String tcomment;

        public String getSb_name() {
            return sb_name;
        }

        public String getScore() {
            return score;
        }

        public double getRate() {
            return rate;
        }

        public String getTname() {
            return tname;
        }

        public String getTcomment() {
            return tcomment;
        }
    }
}
