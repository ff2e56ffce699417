/*
 * Switches push delivery on or off through the push SDK's agent, built from the application
 * instance.
 */
package com.brirevia.teacher.app.utils;

import com.brirevia.teacher.app.MyApp;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送开关
 */
public class UMengUtils {

    /**
     * 开启推送
     */
    public static void enablePush() {
        // The result callbacks do nothing, so callers get no word of success or failure.
        PushAgent.getInstance(MyApp.getInstance()).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 关闭推送
     */
    public static void disablePush() {
        // As in enablePush, the outcome is not passed back.
        PushAgent.getInstance(MyApp.getInstance()).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
