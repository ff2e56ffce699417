/*
 * Holds a class's score statistics over a period: subject averages in avg_score and the exams
 * counted in exam, each a list of nested beans.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * The score statistics of a class over a period (statistiaclScores).
 */
public class StatisticalScoresBean {
    private List<AvgScoreBean> avg_score;
    private List<ExamBean> exam;

    public List<AvgScoreBean> getAvg_score() {
        return avg_score;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    /**
     * Same fields as RecordDetailsBean.AvgScoreBean but its own class, so lists of the two are not
     * interchangeable.
     */
    public static class AvgScoreBean {
        private String sb_name;
        private String score;
        /**
         * A fraction, 0.85 for 85%.
         */
        private double rate;

        public String getSb_name() {
            return sb_name;
        }

        public String getScore() {
            return score;
        }

        public double getRate() {
            return rate;
        }
    }

    /**
     * One exam of the period, with its title and date as text.
     */
    public static class ExamBean {
        private String title;
        private String exam_time;

        public String getTitle() {
            return title;
        }

        public String getExam_time() {
            return exam_time;
        }
    }
}
