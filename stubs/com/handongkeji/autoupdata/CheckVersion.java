/* Stand-in for handongkeji's CheckVersion (app update check): a small working replacement written from the app's calls. */
package com.handongkeji.autoupdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the update server for the newest version of the app and offers it to the user.
 * <p>
 * The request is an HTTP POST to {@link #checkUrl} with the caller's parameters as a form body
 * (for instance {@code token=..&mid=..&type=2}). The server answers with JSON:
 * <pre>
 * {"status":1, "message":"", "data":{"version_code":3, "version_name":"1.3.0",
 *                                    "url":"http://.../app.apk", "content":"what is new"}}
 * </pre>
 * When data.version_code is higher than the installed version code, a dialog shows the new version
 * name and content; "Update" opens data.url so the user can download it. The request runs on
 * OkHttp's background thread; all results come back on the main thread.
 */
public class CheckVersion {

    private static final String TAG = "CheckVersion";

    /** The address of the update check; the app sets it before calling update. */
    public static String checkUrl;

    private static OkHttpClient client;

    /** Returns the installed version code of the app, or 0 if it can't be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** Returns the installed version name of the app, or "" if it can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Checks for a newer version in the background.
     *
     * @param activity the screen that shows the result
     * @param manual   true when the user asked for the check: then "up to date" and errors are
     *                 shown too; false for a silent check that speaks only when there is an update
     * @param params   the form parameters of the request, as "key=value&amp;key=value"
     */
    public static void update(final Activity activity, final boolean manual, String params) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(checkUrl)) {
            Log.w(TAG, "No update address set");
            if (manual) {
                Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        final int installed = getVersionCode(activity);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                params == null ? "" : params);
        Request request = new Request.Builder().url(checkUrl).post(body).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "Update check failed", e);
                main.post(() -> showFailure(activity, manual));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final VersionInfo info;
                try {
                    info = response.isSuccessful() && response.body() != null
                            ? VersionInfo.parse(response.body().string()) : null;
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "Bad update answer", e);
                    main.post(() -> showFailure(activity, manual));
                    return;
                } finally {
                    response.close();
                }
                main.post(() -> {
                    if (info == null) {
                        showFailure(activity, manual);
                    } else if (info.versionCode > installed) {
                        showUpdate(activity, info);
                    } else if (manual && isAlive(activity)) {
                        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static void showFailure(Activity activity, boolean manual) {
        if (manual && isAlive(activity)) {
            Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static void showUpdate(final Activity activity, final VersionInfo info) {
        if (!isAlive(activity)) {
            return;
        }
        String message = "新版本：" + info.versionName
                + (TextUtils.isEmpty(info.content) ? "" : "\n\n" + info.content);
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (TextUtils.isEmpty(info.url)) {
                        Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The newest version as the server describes it. */
    private static class VersionInfo {
        int versionCode;
        String versionName;
        String url;
        String content;

        /** Reads the server's answer; returns null when the server reports a failure. */
        static VersionInfo parse(String json) throws JSONException {
            JSONObject root = new JSONObject(json);
            if (root.optInt("status", 0) != 1) {
                return null;
            }
            JSONObject data = root.getJSONObject("data");
            VersionInfo info = new VersionInfo();
            info.versionCode = data.getInt("version_code");
            info.versionName = data.optString("version_name", "");
            info.url = data.optString("url", "");
            info.content = data.optString("content", "");
            return info;
        }
    }
}
