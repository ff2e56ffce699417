package com.brirevia.teacher.app.api;

import android.arch.lifecycle.MutableLiveData;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseBean;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.sprite.app.common.ui.Common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The LiveData a ViewModel hands to {@code subscribe}: every server answer is posted to its
 * observers as it came, whatever its status. A failed request (no connection, timeout, bad
 * answer) posts null, so observers treat null as "no answer", and shows its message through
 * {@link #onError(int, String)}. An expired session (403) or a login on another device (602) also
 * opens the matching dialog of {@link AccountHelper}.
 */
public class DataReduceLiveData<T> extends MutableLiveData<T> implements Observer<T> {
    //  登录过期
    private static final int TOKEN_EXPIRE_CODE = 403;
    // 您的账号在其他设备上已登录
    private static final int MULTIDEVICE_CODE = 602;

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Runs on the request's worker thread, hence postValue.
     */
    @Override
    public void onNext(T t) {
        if (t instanceof BaseBean) {
            int status = ((BaseBean) t).getStatus();
            if (TOKEN_EXPIRE_CODE == status) {
                AccountHelper.newLogin();
            } else if (MULTIDEVICE_CODE == status) {
                AccountHelper.mutildeviceLogin();
            }
        }
        postValue(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            onError(1000, "网络链接不可用");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError(1001, "网络链接不可用");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            onError(1020, "数据解析错误");
        } else {
            onError(1003, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        postValue(null);
    }

    @Override
    public void onComplete() {
    }

    /**
     * A request failed with this code; the message is shown as a toast (an empty one shows
     * nothing, see DataReduceLiveDataSilent).
     */
    public void onError(int code, String msg) {
        Common.showToast(msg);
    }
}
