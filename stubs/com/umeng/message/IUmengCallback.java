/* Plain stand-in for the Umeng push SDK: it only lets the app's code run, keeping what the app sets. */
package com.umeng.message;

/** Result of {@link PushAgent#enable} and {@link PushAgent#disable}. */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
