/*
 * Holds the state for a paged list of leave requests and sends two kinds of request: a filtered,
 * paged record fetch and a cancel-or-delete call. Both build a parameter map from the logged-in
 * account's token and user id and send it through the data service. Each subscribes a
 * DataReduceLiveData field, so observers get the BaseBean reply instead of a return value. The
 * paging helpers set page before fetching, so getLeaveRecord always reads the page they chose.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordBean;

import java.util.HashMap;
import java.util.List;

public class LeaveRecordViewModel extends BaseViewModel {

    /**
     * 审核状态筛选
     */
    public final ObservableField<Integer> audit = new ObservableField<>(0);

    /**
     * Page counter sent with each fetch. It starts at 0 and leaveRecordFirstPage sets it to 1, so
     * the first request asks for page 1.
     */
    public final ObservableField<Integer> page = new ObservableField<>(0);

    public final DataReduceLiveData<BaseBean<List<LeaveRecordBean>>> leaveRecordLiveData
            = new DataReduceLiveData<>();

    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> delLeaveLiveData
            = new DataReduceLiveData<>();


    /**
     * 取消和删除请假申请
     * @param leaveId 假条id
     * @param delReal 操作类型
     */
    public void delLeaveHandle(String leaveId,String delReal){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId() + "")
                .put("leave_id", leaveId)
                .put("type", delReal)
                .params();

        // Nothing is returned here; the reply is published to delLeaveLiveData for whoever
        // observes it.
        Api.getDataService().delLeaveHandle(params)
                .subscribe(delLeaveLiveData);

    }
    public void getLeaveRecord(){

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", audit.get())
                .put("page", page.get())
                .params();

        Api.getDataService().getleaveRecordT(params)
                .subscribe(leaveRecordLiveData);

    }
    /**
     * 请求第一页数据
     */
    public void leaveRecordFirstPage() {
        page.set(1);
        getLeaveRecord();

    }

    /**
     * 请求下一页数据
     */
    public void leaveRecordNextPage() {
        // Adds one to the current page, so 1 becomes 2, then fetches. Every page's reply arrives
        // on the same leaveRecordLiveData.
        page.set(page.get() + 1);
        getLeaveRecord();

    }

}
