/* Plain stand-in for the Umeng push/common SDK: it only lets the app's code run, keeping what the app sets. */
package com.umeng.message;

/** Result of {@link PushAgent#register}. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
