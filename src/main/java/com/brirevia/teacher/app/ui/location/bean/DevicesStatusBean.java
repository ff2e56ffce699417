/*
 * Holds a watch's battery percentage, step and calorie counts and report time, read-only after
 * parsing.
 */
package com.brirevia.teacher.app.ui.location.bean;

/**
 * The state of a student watch (car/getbaseinfobatch).
 */
public class DevicesStatusBean {
    private String IMEI;
    /**
     * In percent.
     */
    private double Battery;
    private int Step;
    private int Calorie;
    private String ComTime;

    public String getIMEI() {
        return IMEI;
    }

    /**
     * A double, while RootPowerDialog takes an int; a plain cast truncates, e.g. 87.6 becomes 87.
     */
    public double getBattery() {
        return Battery;
    }

    public int getStep() {
        return Step;
    }

    public int getCalorie() {
        return Calorie;
    }

    public String getComTime() {
        return ComTime;
    }
}
