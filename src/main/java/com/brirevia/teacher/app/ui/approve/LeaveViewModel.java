/*
 * Holds the selected class id plus three response streams for the leave screens. Each request
 * method builds a parameter map from the account token, and some add more fields. It then
 * subscribes the matching live data to the API call, so observers receive the response.
 */
package com.brirevia.teacher.app.ui.approve;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.LeavaStatusBean;
import com.brirevia.teacher.app.bean.LeaveDetailsBean;

import java.util.HashMap;
import java.util.List;

public class LeaveViewModel extends BaseViewModel {

    /**
     * Starts as an empty string. LeaveActivity sets it when a class is selected and also reads it
     * when opening other screens.
     */
    public final ObservableField<String> classId = new ObservableField<>("");
    // 请假和审批状态
    public final DataReduceLiveData<BaseBean<LeavaStatusBean>> liveData = new DataReduceLiveData<>();

    public final DataReduceLiveData<BaseBean<LeaveDetailsBean>> leaveDetailsBean = new DataReduceLiveData<>();

    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    public void getClassList() {
        String token = AccountHelper.getToken();
        String mid = AccountHelper.getUserId();
        HashMap<String, String> params = Params.newParams()
                .put("token", token).put("mid", mid).put("type", 1L).params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }

    /**
     * Unlike the other requests, this one sends no user id; only the token, t_type and leave_id
     * are sent.
     */
    public void getLeaveDetails(String leave_id, String t_type){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("t_type", t_type)
                .put("leave_id", leave_id)
                .params();
        Api.getDataService().getLeaveDetails(params).subscribe(leaveDetailsBean);
    }

    /**
     * The class id is read at call time, so it has to be set first. LeaveActivity.selectClass sets
     * it immediately before calling this.
     */
    public void getLeaveStatus() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", "1")
                .put("class_id", classId.get()).params();
        Api.getDataService().getLeaveStatus(params).subscribe(liveData);
    }
}
