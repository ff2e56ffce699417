/* Plain stand-in for the Baidu location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.location;

/** Options of a {@link LocationClient}; kept as set. */
public class LocationClientOption {
    /** Location modes. */
    public enum LocationMode {
        Hight_Accuracy
    }

    private String coorType;
    private boolean openGps;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;
    private LocationMode locationMode;
    private int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
