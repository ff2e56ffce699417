/* Plain stand-in for the Umeng push SDK: it only lets the app's code run, keeping what the app sets. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Push client. {@link #register} hands back a device token generated once per install and kept in
 * the app's preferences. There is no push server: the stand-in's delivery entry is
 * {@link #deliver(UMessage)} (a message arrives: goes to the message handler) and
 * {@link #click(UMessage)} (its notification is clicked: goes to the click handler).
 */
public class PushAgent {
    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final Context context;
    private String channelName = "Push";
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            // A new application (the app started again in this process) gets its own agent.
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void setNotificationChannelName(String name) {
        this.channelName = name;
    }

    String channelName() {
        return channelName;
    }

    /** Registers the device and passes its token to {@code callback.onSuccess}. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The device token once {@link #register} has run, else an empty string. */
    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    /** Does nothing. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** Turns push on; the callback hears of it at once. */
    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    /** Turns push off: delivered messages are dropped until it is turned on again. */
    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    /** Stand-in delivery entry: a message arrives and goes to the message handler, if set and push is on. */
    public void deliver(UMessage msg) {
        if (enabled && messageHandler != null) {
            messageHandler.handleMessage(context, msg);
        }
    }

    /** Stand-in delivery entry: the message's notification is clicked; goes to the click handler, if set. */
    public void click(UMessage msg) {
        if (clickHandler != null) {
            clickHandler.launchApp(context, msg);
        }
    }
}
