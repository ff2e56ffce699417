/* Plain stand-in for the Baidu location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.location;

/**
 * One location fix. The setters are the stand-in's input: build a fix with them and hand it to
 * {@link LocationClient#setLocation(BDLocation)}.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The address text of the fix, or null. */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
