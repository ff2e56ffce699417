package com.brirevia.teacher.app.bean;

/**
 * One cell of the grade table, built locally: a student's name or a score.
 */
public class TableBean {
    private String score;
    private String scoreid;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreid(String scoreid) {
        this.scoreid = scoreid;
    }
}
