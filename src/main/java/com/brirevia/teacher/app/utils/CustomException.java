/*
 * Crash handler that init installs as the process-wide default uncaught exception handler, keeping
 * the previous handler so crashes can be passed on to it. On a crash it dumps logcat into eLog.txt
 * under axt in the public Documents directory, then calls the previous handler. eLogExists and
 * uploadELog send that file, along with app and device details, through Api and delete it once the
 * response reports success. A single instance is created lazily and held in a static field.
 */
package com.brirevia.teacher.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.base.BaseBean;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomException implements Thread.UncaughtExceptionHandler {

    private final String TAG = "CustomException";

    public static final String fileName = "eLog.txt";

    private static CustomException customException;

    private CustomException() {
    }

    private Context mContext;
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static CustomException getInstance() {
        if (customException == null) {
            customException = new CustomException();
            return customException;
        }
        return customException;
    }

    /**
     * Must run before crashes can be handled: it captures the existing default handler, and
     * uncaughtException does nothing while that handler is null.
     */
    public CustomException init(Context context) {
        mContext = context;
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
        return this;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // With no captured handler, the crash is neither logged nor passed on.
        if (defaultExceptionHandler != null) {
            printStackTrace(TAG, new Exception(ex));
            // Blocks about one second so logcat can write the file before the crash goes on to the
            // previous handler.
            saveLogcatInfo2File();
            // When the message equals this single null-reference message, the previous handler is
            // not called, so that crash is logged but not passed on.
            if (!"Attempt to invoke interface method 'void com.baidu.lbsapi.panoramaview.PanoramaViewListener.onMoveStart()' on a null object reference".equals(ex.getMessage())) {
                defaultExceptionHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Returns the app label from the package's application info, or null if the lookup fails.
     */
    public synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public synchronized int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    public synchronized String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void printStackTrace(String tag, Exception e) {
        e.printStackTrace();
        StringBuilder info = new StringBuilder();
        info.append("异常：" + e.getMessage());
        for (int i = 0; i < e.getStackTrace().length; i++) {
            info.append(e.getStackTrace()[i].toString());
        }
    }

    /**
     * 将捕获的导致崩溃的错误信息保存到eLog文件中
     */
    private String saveCrashInfo2File(Throwable ex) {

        StringBuffer sb = new StringBuffer();
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex;
        do {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        } while (cause != null);
        printWriter.close();
        String error = writer.toString();
        sb.append(error);
        try {
            String fileName = getELogFileName();
            FileOutputStream fos = new FileOutputStream(getELogFileAllPath());
            fos.write(sb.toString().getBytes());
            fos.close();
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Example: the public Documents directory followed by /axt/, which getELogFileAllPath turns
     * into .../Documents/axt/eLog.txt.
     */
    public static String getELogPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/axt/";
    }

    public static String getELogFileName() {
        return fileName;
    }

    public static String getELogFileAllPath() {
        return getELogPath() + getELogFileName();
    }

    /**
     * Deletes any earlier log so the file holds only this dump. logcat then writes its buffer to
     * the file: -d dumps and exits, -v time adds timestamps and -f names the file. exec does not
     * wait for the process, so the thread sleeps one second before returning.
     */
    private String saveLogcatInfo2File() {
        String fileAllName = getELogFileAllPath();
        try {
            File file = new File(fileAllName);
            if (file.exists()) {
                file.delete();
            }

            String command = "logcat -d -v time -f " + getELogFileAllPath();
            Runtime.getRuntime().exec(command);
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileAllName;
    }

    /**
     * Checks only that the file exists, not its content or age.
     */
    public boolean eLogExists() {
        String fileAllName = CustomException.getELogFileAllPath();
        File file = new File(fileAllName);
        return file.exists();
    }

    @SuppressLint("CheckResult")
    public void uploadELog(Context context) {

        JsonObject jsonObject = new JsonObject();

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String system = Build.VERSION.RELEASE;
        String device = Build.DEVICE;

        String name = getAppName(context);
        String versionCode = String.valueOf(getVersionCode(context));
        String versionName = getVersionName(context);

        jsonObject.addProperty("name", name);
        jsonObject.addProperty("versionName", versionName);
        jsonObject.addProperty("versionCode", versionCode);
        jsonObject.addProperty("brand", brand);
        jsonObject.addProperty("model", model);
        jsonObject.addProperty("system", system);
        jsonObject.addProperty("device", device);

        HashMap<String, RequestBody> fileRequestBodyMap = new HashMap<>();
        // App and device details go as a text part named json_data.
        fileRequestBodyMap.put("json_data", RequestBody.create(MediaType.parse("token"), jsonObject.toString()));
        String fileAllName = CustomException.getELogFileAllPath();
        File file = new File(fileAllName);
        // The map key carries the field name file plus a filename fragment naming eLog.txt, beside
        // the file body sent as text/plain.
        fileRequestBodyMap.put("file\"; " + "filename=\"" + file.getName(), RequestBody.create(MediaType.parse("text/plain"), file));

        Api.getDataService().updateELog(fileRequestBodyMap).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                // The log is deleted only when the response reports success; on a failed response
                // or an error it stays on disk.
                if (baseBean != null && baseBean.isSuccess()) {
                    file.delete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
