/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.lbsapi;

/** Callback of {@link BMapManager#init}. The stand-in never calls it. */
public interface MKGeneralListener {
    void onGetPermissionState(int iError);
}
