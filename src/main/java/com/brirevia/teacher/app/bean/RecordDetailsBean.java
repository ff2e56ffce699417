/*
 * Holds one exam of a class: its header values, subject averages in avg_score and per-student
 * totals in details. Scores and rankings arrive as Strings, so any sum, comparison or sort has to
 * parse them first.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * The results of one exam of a class (recordDetails): subject averages and each student's total.
 */
public class RecordDetailsBean {
    private String ei_id;
    private String title;
    private String exam_time;
    private String g_ranking;
    private String avg_total_score;
    private String max_total_score;
    private List<AvgScoreBean> avg_score;
    private List<DetailsBean> details;

    public String getEi_id() {
        return ei_id;
    }

    public String getTitle() {
        return title;
    }

    public String getExam_time() {
        return exam_time;
    }

    public String getG_ranking() {
        return g_ranking;
    }

    public String getAvg_total_score() {
        return avg_total_score;
    }

    public String getMax_total_score() {
        return max_total_score;
    }

    public List<AvgScoreBean> getAvg_score() {
        return avg_score;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * One subject's average. It has the same shape as StatisticalScoresBean.AvgScoreBean but is a
     * separate class, so a list of one cannot be passed where the other is expected.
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
     * One student's line in details, with st_id, name and total all as Strings.
     */
    public static class DetailsBean {
        private String st_id;
        private String nickname;
        private String total_score;

        public String getSt_id() {
            return st_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal_score() {
            return total_score;
        }
    }
}
