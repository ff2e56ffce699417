/*
 * Base RxJava observer for API calls that turns each response or failure into either onSuccess or
 * onError(code, msg). onNext checks the BaseBean status. Statuses 1 and 2 count as success and
 * most other statuses become errors. Status 403 opens a re-login dialog, and status 602 schedules
 * run() on the main thread to show a forced-logout dialog. onError(Throwable) maps network and
 * parse exceptions to local codes and splits "code#text" messages. The observer disposes itself
 * after completion and after most errors.
 */
package com.brirevia.teacher.app.api;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseBean;
import com.google.gson.stream.MalformedJsonException;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Runnable lets onNext pass this::run to the main-thread scheduler for the multi-device dialog.
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> implements Runnable{
    // 请求成功状态码
    private static final int SUCCESS_CODE = 1;
    //  登录过期
    private static final int TOKEN_EXPIRE_CODE = 403;
    //  服务器错误
    private static final int SERVER_FAIL = 0;
    // 您的账号在其他设备上已登录
    private static final int MULTIDEVICE_CODE = 602;
    // 账户被冻结
    private static final int ACCOUNT_FROZEN_CODE = 609;

    /**
     * Handled the same as SUCCESS_CODE in onNext.
     */
    private static final int status2=2;

    /**
     * Both buttons do the same thing: they close the dialog and finish the top activity's task.
     * The top activity is read again inside each handler because it may have changed or become
     * null before the click.
     */
    private void newLogin() {
        new QMUIDialog.MessageDialogBuilder(MyApp.getTopActivity())
                .setMessage("登录已过时，请重新登录")
                .addAction(0, R.string.cancel, -1, (dialog, index) -> {
                    dialog.dismiss();
                    if (MyApp.getTopActivity() != null) {
                        MyApp.getTopActivity().finishAffinity();
                    }
                })
                .addAction(0, R.string.confirm, -2, (dialog, index) -> {
                    dialog.dismiss();
                    if (MyApp.getTopActivity() != null) {
                        MyApp.getTopActivity().finishAffinity();
                    }
                })
                .show();
    }

    @Override
    public void onComplete() {
        // Disposing releases this observer once the stream ends.
        dispose();
    }

    /**
     * Receives server statuses, codes parsed from "code#text" messages, and the local codes 1000,
     * 1001, 1003 and 1020.
     */
    public abstract void onError(int code, String msg);

    @Override
    public void onError(Throwable e) {
        {
            // Each inner exception that matches produces its own onError call, so a subclass may
            // be called more than once. Inner exceptions of other types produce no call.
            if (e instanceof CompositeException) {
                for (Throwable r : ((CompositeException) e).getExceptions()) {
                    if (r instanceof SocketTimeoutException) {
                        onError(1000, "网络链接不可用");
                    } else if (r instanceof ConnectException || r instanceof UnknownHostException) {
                        onError(1001, "网络链接不可用");
                    } else if (r instanceof MalformedJsonException) {
                        onError(1020, "数据解析错误");
                    }
                }
            } else {
                String msg = e.getMessage();
                if (msg == null) {
                    // With no message, the exception's toString is reported under 1003.
                    onError(1003, e.toString());
                    return;
                }
                // 消息格式为 "状态码#提示"
                if (msg.contains("#")) {
                    // For example, "404#Not found" gives code 404 and message "Not found". If the
                    // part before '#' is not an int or nothing follows it, the message is reported
                    // as 1003, and text after a second '#' is dropped.
                    String[] parts = msg.split("#");
                    Integer code = null;
                    try {
                        code = Integer.parseInt(parts[0]);
                    } catch (NumberFormatException ignored) {
                    }
                    if (code != null && parts.length > 1) {
                        onError(code, parts[1]);
                    } else {
                        onError(1003, msg);
                    }
                } else if (!msg.toLowerCase().contains("token")) {
                    onError(1003, msg);
                }
            }
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        // Responses that are not BaseBean go straight to onSuccess without a status check.
        if (t instanceof BaseBean) {
            BaseBean bean = (BaseBean) t;
            String message = bean.getMessage();
            int status = bean.getStatus();
            if (SUCCESS_CODE == status) {
                onSuccess(t);

            }
            else if (status2 == status)
            {
                onSuccess(t);

                    }
            else if (MULTIDEVICE_CODE == status) {
                // Dialogs must be built on the UI thread. The early return means neither onSuccess
                // nor onError is called for this status.
                AndroidSchedulers.mainThread().scheduleDirect(this::run);
                return;
            } else if (ACCOUNT_FROZEN_CODE == status) {
                // The server's message is replaced with fixed text before it is reported.
                message = "账号被冻结";
                onError(status, message);
            } else if (TOKEN_EXPIRE_CODE == status) {
                // Token expiry never reaches onError. With no top activity nothing happens at all.
                if (MyApp.getTopActivity() == null) {
                    return;
                }
                newLogin();
            } else {
                // Any other status reports the server's own status and message. For example,
                // status 0 arrives as onError(0, message).
                onError(status, message);
            }
        } else {
            onSuccess(t);
        }
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(@NonNull T t);

    @Override
    public void run() {
        // The dialog shows only when the user is logged in and a top activity exists.
        if (AccountHelper.isLogin()) {
            if (MyApp.getTopActivity() == null) {
                return;
            }
            AlertDialog.Builder build = new AlertDialog.Builder(MyApp.getTopActivity())
                    .setMessage("账号异地登录，如非本人操作密码可能已泄露。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface   dialog, int which) {
                            dialog.dismiss();
                            if (MyApp.getTopActivity() != null) {
                                MyApp.getTopActivity().finishAffinity();
                            } else {
                                // If no activity is on top at click time, the whole process exits.
                                System.exit(0);
                            }
                        }
                    });
            AlertDialog dialog = build.create();
            dialog.setCancelable(false);// 点击屏幕
            // 或返回键，不取消
            dialog.show();

        }
    }
}
