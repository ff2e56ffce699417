/* Plain stand-in for the Umeng push/common SDK: it only lets the app's code run, keeping what the app sets. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Message statistics; nothing is reported, the flag the app sets is kept. */
public class UTrack {
    private static UTrack instance;

    private boolean clearPrevMessage;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        this.clearPrevMessage = clear;
    }

    /** Does nothing. */
    public void trackMsgClick(UMessage message) {
    }

    /** Does nothing. */
    public void trackMsgDismissed(UMessage message) {
    }
}
