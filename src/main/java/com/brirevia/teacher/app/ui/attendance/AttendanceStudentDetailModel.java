/*
 * Holds the query state for one student's attendance list and sends the API requests, publishing
 * each response into LiveData fields that the screen observes. A caller first stores the student
 * number and date with checkTimeSheet. firstPage, nextPage, getData and onRequest then read those
 * fields, and both paging paths feed the same data LiveData.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceStudentInfoBean;
import com.brirevia.teacher.app.bean.MonthTimeSheetBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class AttendanceStudentDetailModel extends ViewModel implements IRequest {

    public final DataReduceLiveData<BaseBean<List<AttendanceStudentInfoBean>>> data = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> datacheckTimeImgLiveData = new DataReduceLiveData<>();

    /**
     * Attendance record id sent by checkTimeImg; the screen sets it before each call.
     */
    public final ObservableField<String> a_id = new ObservableField<>();
    /**
     * Token and user id are read once when the model is created; checkTimeImg instead reads the
     * token again on every call.
     */
    private String token = AccountHelper.getToken();
    private String mid = AccountHelper.getUserId();
    private String sNum;
    private String date;
    /**
     * Current page for getData. It is null until firstPage sets it to 1, so nextPage must only run
     * after a firstPage call.
     */
    public final ObservableField<Integer> page = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<List<MonthTimeSheetBean>>> monthTimeSheetResponse = new DataReduceLiveData<>();

    public void checkTimeImg() {
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", mid)
                .put("a_id", a_id.get())
                .params();

        Api.getDataService().checkTimeImg(map).subscribe(datacheckTimeImgLiveData);

    }

    public void checkTimeSheet(String student_num,String time) {
        sNum = student_num;
        date = time;
    }

    public void firstPage() {
        page.set(1);
        getData();
    }

    public void getData() {

        HashMap<String, String> map = Params.newParams()
                .put("token", token)
                .put("mid", mid)
                .put("s_num", sNum)
                .put("date", date)
                .put("page", String.valueOf(page.get()))
                .params();

        Api.getDataService().checkTimeSheet(map).subscribe(data);

    }

    /**
     * The month query uses the student number from the last checkTimeSheet call and sends no user
     * id.
     */
    public void getMonthTimesheetList(String month){
        HashMap<String, String> map = Params.newParams()
                .put("token", token)
                .put("s_num", sNum)
                .put("month", month)
                .params();

        Api.getDataService().getMonthTimesheetList(map).subscribe(monthTimeSheetResponse);
    }

    public void nextPage() {
        page.set(page.get() + 1);
        getData();
    }

    @Override
    public void onRequest(int pageNum, int pageSize) {
        HashMap<String, String> map = Params.newParams()
                .put("token", token)
                .put("mid", mid)
                .put("s_num", sNum)
                .put("date", date)
                .put("page", String.valueOf(pageNum))
                .params();
        Api.getDataService().checkTimeSheet(map).subscribe(data);

    }
}
