/*
 * Holds one track point in public fields with no methods: three coordinate pairs (Lat/Lng,
 * BLat/BLng, MLat/MLng) as doubles, LocateType as an int, and speed, direction, mileage and time
 * as strings.
 */
package com.brirevia.teacher.app.ui.location.bean;

public class TrackBean {

    public String id;
    public double BLat;
    public double BLng;
    public String ComTime;
    public String Speed;
    public String Direction;
    public String DirectionMsg;
    public String Mileage;
    public String address;
    public double Lat;
    public double Lng;
    public double MLat;
    public double MLng;
    public int LocateType;

}
