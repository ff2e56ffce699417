/*
 * Two public fields, a date string and an int status, with no accessors.
 */
package com.brirevia.teacher.app.bean;

/**
 * 出勤月表model
 */
public class MonthTimeSheetBean {
    public String date;
    public int status;
}
