/*
 * Backs the location screens with two kinds of request. Class and student lists go through
 * Api.getDataService() with the account token and user id, and each reply is pushed into one of
 * the DataReduceLiveData fields that observers watch. Every device call instead builds a one-off
 * OkHttp request against UrlDevices.BASE_LOCATION_URL, keyed by the static imei, key and terId
 * values in DevicesConfig, and hands the caller's Callback to enqueue, so the caller parses the
 * response. Those DevicesConfig values are read at call time, so they must be set before any
 * device method runs.
 */
package com.brirevia.teacher.app.ui.location.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.constants.DevicesConfig;
import com.brirevia.teacher.app.constants.UrlDevices;
import com.brirevia.teacher.app.ui.location.bean.StudentListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicesViewModel extends ViewModel {
    /**
     * Data-bound strings that start empty; no method in this class reads or writes them, so views
     * or callers set and read them.
     */
    public ObservableField<String> selectIMEI = new ObservableField<>("");
    public ObservableField<String> imeis = new ObservableField<>("");
    public final DataReduceLiveData<BaseBean<List<StudentListBean>>> studentListBean = new DataReduceLiveData<>();
    /**
     * Fed by the same studentList request as studentListBean; the separate field lets a count
     * query be observed without firing observers of the list.
     */
    public final DataReduceLiveData<BaseBean<List<StudentListBean>>> studentListCountBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classList = new DataReduceLiveData<>();


    /**
     * Sends token, t_id (the logged-in user id) and class_id; the subscription delivers the reply
     * into studentListBean, so results reach observers rather than returning from this method.
     */
    public void getStudentList(String classId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("t_id", AccountHelper.getUserId());
        map.put("class_id", classId);
        Api.getDataService().studentList(map).subscribe(studentListBean);
    }

    /**
     * Same request as getStudentList; only the LiveData that receives the reply differs.
     */
    public void getStudentListCount(String classId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("t_id", AccountHelper.getUserId());
        map.put("class_id", classId);
        Api.getDataService().studentList(map).subscribe(studentListCountBean);
    }

    public void getClassList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        // The class list request sends the user id under the key mid rather than t_id.
        map.put("mid", AccountHelper.getUserId());
        Api.getDataService().getClassList(map).subscribe(classList);
    }

    /**
     * Query values are concatenated without URL encoding, so the imei and key in DevicesConfig
     * must already be URL-safe.
     */
    public void getDeviceInfo(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/UserTer/GetTerDetails?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        // enqueue returns at once; OkHttp later calls onResponse or onFailure on one of its worker
        // threads, so any UI update in the callback must be posted back to the main thread.
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    public void getDeviceICCID(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/ter/geticcid?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * Keyed by terId instead of imei, so it depends on DevicesConfig.StudentDevicesTerId already
     * holding the terminal id.
     */
    public void getDeviceFamilyNumber(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/userattent/getFamilies?key=" + DevicesConfig.StudentDevicesKey + "&terId=" + DevicesConfig.StudentDevicesTerId)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    public void getDeviceOrder(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/order/getlist?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    public void getDevicesStatus(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/car/getbaseinfobatch?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * Only imei, key and terId vary; the rest of the query is fixed: timeFlag=3, page 1 of size
     * 20, and empty startTime, endTime and alarmType.
     */
    public void getDevicesAlarmInfo(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/teralarm/getlist?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey + "&terId=" + DevicesConfig.StudentDevicesTerId
                        + "&timeFlag=3&startTime=&pageIndex=1&pageSize=20&endTime=&alarmType=")
                .build();

        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * POSTs a JSON body holding the fence id, with the device imei sent as account; unlike the GET
     * calls it sends no key.
     */
    public void delDeviceRail(String fenceId, Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        //json为String类型的json数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", fenceId);
            jsonObject.put("account", DevicesConfig.StudentDevicesImei);
            jsonObject.put("password", "PASSWORD_MD5_PLACEHOLDER");
        } catch (JSONException e) {
            // A JSONException only prints the trace; the body is still built from whatever fields
            // were put, and the request is still sent.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The body is declared as UTF-8 JSON so the server parses it as an object rather than form
        // data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(UrlDevices.BASE_LOCATION_URL + "/fence/delete")
                .post(requestBody)
                .build();
        //发送请求获取响应
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * FenceName and BRegion come from the caller as given; MRegion is always sent empty and
     * AlarmType as the string "0", while TerId and account are read from DevicesConfig.
     */
    public void addDeviceRail(String FenceName, String BRegion, Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TerId", DevicesConfig.StudentDevicesTerId);
            jsonObject.put("FenceName", FenceName);
            jsonObject.put("BRegion", BRegion);
            jsonObject.put("MRegion", "");
            jsonObject.put("AlarmType", "0");
            jsonObject.put("account", DevicesConfig.StudentDevicesImei);
            jsonObject.put("password", "PASSWORD_MD5_PLACEHOLDER");
        } catch (JSONException e) {
            // As in delDeviceRail, a failed put still lets the request go out with a partial body.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(UrlDevices.BASE_LOCATION_URL + "/fence/SaveOneKey")
                .post(requestBody)
                .build();
        //发送请求获取响应
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * Fetches the fences for the current terId; its entries carry the ids that delDeviceRail
     * takes.
     */
    public void getDeviceRailList(Callback customCallback) {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/TerFence/GetListByTerId?terId=" + DevicesConfig.StudentDevicesTerId + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * code and value pass unchanged into orderCode and orderValue, so the caller owns their
     * format; the terminal is chosen by DevicesConfig.StudentDevicesTerId.
     */
    public void sendDeviceOrder(String code, String value, Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        //json为String类型的json数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("terId", DevicesConfig.StudentDevicesTerId);
            jsonObject.put("orderCode", code);
            jsonObject.put("orderValue", value);
            jsonObject.put("account", DevicesConfig.StudentDevicesImei);
            jsonObject.put("password", "PASSWORD_MD5_PLACEHOLDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(UrlDevices.BASE_LOCATION_URL + "/sendorder/post")
                .post(requestBody)
                .build();
        //发送请求获取响应
        mOkHttpClient.newCall(request).enqueue(customCallback);

    }

    /**
     * Uses only imei and key, whereas the fence, family, order-sending and alarm calls also read
     * DevicesConfig.StudentDevicesTerId.
     */
    public void getDeviceTerId(Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/ter/GetTerId?imei=" + DevicesConfig.StudentDevicesImei + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }


    /**
     * Unlike the other device calls, the imei part comes from the caller, not DevicesConfig, and
     * is inserted as-is.
     */
    public void getLocation(String imeis, Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/car/getlastinfobatch?imei=" + imeis + "&key=" + DevicesConfig.StudentDevicesKey)
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

    /**
     * isExcludeLBS is sent as 1 or 0; for example, true gives "&isExcludeLBS=1". startTime and
     * endTime go in unencoded, so the caller must encode values containing spaces.
     */
    public void getTrack(String imeis, String startTime, String endTime, boolean isExcludeLBS, Callback customCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(UrlDevices.BASE_LOCATION_URL + "/track/gettrack?key=" + DevicesConfig.StudentDevicesKey + "&imei=" + imeis + "&starttime=" + startTime + "&endtime=" + endTime + "&isExcludeLBS=" + (isExcludeLBS ? "1" : "0"))
                .build();
        mOkHttpClient.newCall(request).enqueue(customCallback);
    }

}
