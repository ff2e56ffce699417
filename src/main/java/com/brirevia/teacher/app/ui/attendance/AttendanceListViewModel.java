/*
 * Holds the query state for the attendance screens and sends four kinds of network request, each
 * posting its result into its own live data field for the screens to observe. The observable
 * fields are read when a request is built, so they must be set before the call. firstPage and
 * nextPage page through the class attendance list via getData. firstPageStuList and
 * nextPageStuList page through one class's students via getDataStuList. Both pairs share one page
 * counter. The class list and statistics requests also send the user id.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBaseBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.brirevia.teacher.app.bean.AttendanceStatisticsBean;
import com.brirevia.teacher.app.bean.ClassAtteListBaseBean;
import com.brirevia.teacher.app.bean.ClassAtteListBean;

import java.util.HashMap;
import java.util.List;

public class AttendanceListViewModel extends BaseViewModel {

    public final ObservableField<String> classId = new ObservableField<>();
    public final ObservableField<String> gradeId = new ObservableField<>();
    /**
     * Starts empty, so requests sent before any search carry an empty keyword.
     */
    public final ObservableField<String> keycode = new ObservableField<>("");
    /**
     * getData sends it as text; getStatistics maps 3 to "3d" and every other value to "d".
     */
    public final ObservableField<Integer> type = new ObservableField<>(1);
    public final ObservableField<Integer> isDistinct = new ObservableField<>(0);
    /**
     * Shared by both paging paths; the first-page methods reset it to 1 before fetching.
     */
    public final ObservableField<Integer> page = new ObservableField<>(1);
    /**
     * Each request type has its own live data, so an observer sees only the responses for the
     * request it follows.
     */
    public final DataReduceLiveData<ClassAtteListBaseBean<List<ClassAtteListBean>>> responseLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<AttendanceDetailListBaseBean<AttendanceDetailListBean>> classDetailData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<AttendanceStatisticsBean>> statisticsLiveData = new DataReduceLiveData<>();
    /**
     * Read once when the model is built. getStatistics uses these captured values, getData and
     * getDataStuList read the token again on every call, and getClassList reads its own local
     * copies.
     */
    String token = AccountHelper.getToken();
    String mid = AccountHelper.getUserId();


    public void firstPage() {
        page.set(1);
        getData();
    }

    public void firstPageStuList() {
        page.set(1);
        getDataStuList();
    }

    public void getClassList(){
        // Local copies hide the fields, so this request always uses the current token and user id.
        String token = AccountHelper.getToken();
        String mid = AccountHelper.getUserId();
        HashMap<String, String> params = Params.newParams()
                .put("token", token)
                .put("mid", mid)
                .put("type",4L)
                .params();
        Api.getDataService()
                .getClassList(params)
                .subscribe(classListData);
    }

    public void getData() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("type", String.valueOf(type.get()))
                .put("page", String.valueOf(page.get()))
                .put("keycode", keycode.get())
                .put("is_distinct", isDistinct.get())
                .put("class_id", classId.get())
                .put("grade_id", gradeId.get())
                .params();
        Api.getDataService()
                .getClassAtteList(params)
                .subscribe(responseLiveData);
    }

    public void getDataStuList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("class_id", classId.get())
                .put("page", String.valueOf(page.get()))
                .put("keycode", keycode.get())
                .params();
        Api.getDataService()
                .getAttendanceStuList(params)
                .subscribe(classDetailData);
    }

    public void getStatistics() {
        HashMap<String, String> params = Params.newParams()
                .put("token", token)
                .put("mid", mid)
                .put("class_id", classId.get())
                .put("ptime", type.get() == 3 ? "3d" : "d")
                .put("is_distinct", isDistinct.get())
                .params();
        Api.getDataService()
                .timeStatistics(params)
                .subscribe(statisticsLiveData);

    }



    /**
     * Increments and fetches with no upper bound, for example page 2 becomes 3; the caller decides
     * when to stop.
     */
    public void nextPage() {
        page.set(page.get() + 1);
        getData();
    }

    public void nextPageStuList() {
        page.set(page.get() + 1);
        getDataStuList();
    }

}
