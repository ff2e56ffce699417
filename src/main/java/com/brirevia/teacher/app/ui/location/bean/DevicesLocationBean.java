/*
 * Holds a watch's latest reported position and state: Baidu and plain coordinates, locate type,
 * signal counts, speed, direction, report time and a nested address. It has only getters, so its
 * values come from parsing and stay fixed afterwards.
 */
package com.brirevia.teacher.app.ui.location.bean;

/**
 * The last position of a student watch (car/getlastinfobatch). BLat/BLng are Baidu coordinates.
 */
public class DevicesLocationBean {
    private String IMEI;
    private String TerId;
    private double BLat;
    private double BLng;
    private double Lat;
    private double Lng;
    private int RunStatus;
    /**
     * 0 and 2 are base-station fixes, other values satellite fixes.
     */
    private int LocateType;
    private int BDS;
    private int GPS;
    private int GSM;
    private String ComTime;
    private double Speed;
    private int Direction;
    /**
     * A nested object that may be null, so getAddr().getDetail() needs a null check.
     */
    private AddrBean Addr;

    public String getIMEI() {
        return IMEI;
    }

    public String getTerId() {
        return TerId;
    }

    public double getBLat() {
        return BLat;
    }

    public double getBLng() {
        return BLng;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public int getRunStatus() {
        return RunStatus;
    }

    public int getLocateType() {
        return LocateType;
    }

    public int getBDS() {
        return BDS;
    }

    public int getGPS() {
        return GPS;
    }

    public int getGSM() {
        return GSM;
    }

    public String getComTime() {
        return ComTime;
    }

    public double getSpeed() {
        return Speed;
    }

    public int getDirection() {
        return Direction;
    }

    public AddrBean getAddr() {
        return Addr;
    }

    public static class AddrBean {
        private String Detail;

        public String getDetail() {
            return Detail;
        }
    }
}
