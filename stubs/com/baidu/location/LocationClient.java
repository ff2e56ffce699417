/* Plain stand-in for the Baidu location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. There is no positioning here: {@link #start()} reports the location set with
 * {@link #setLocation(BDLocation)} (the stand-in's location source, shared by all clients) once to
 * every registered listener, posted to the main thread like a real asynchronous fix. With no
 * location set, nothing is reported. {@link #stop()} before the post runs cancels the report.
 */
public class LocationClient {
    private static BDLocation location;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the fix every client reports when started; null means no fix. */
    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the client and posts the current fix, if any, to the listeners. */
    public void start() {
        started = true;
        final BDLocation fix = location;
        if (fix == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    /** Stops the client; a report not yet delivered is dropped. */
    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}
