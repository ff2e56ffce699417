/* Plain stand-in for the Baidu location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.location;

/** Receives the fixes a {@link LocationClient} reports. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
