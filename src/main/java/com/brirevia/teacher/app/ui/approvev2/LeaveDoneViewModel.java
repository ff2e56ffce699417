package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;

import java.util.HashMap;
import java.util.List;

public class LeaveDoneViewModel extends BaseViewModel {

    public final ObservableField<String> classId = new ObservableField<>();
    /**
     * Page numbering starts at 1. The fragment treats page 1 as a replace and any higher page as
     * an append.
     */
    public final ObservableField<Integer> page = new ObservableField<>(1);

    public final DataReduceLiveData<BaseBean<List<LeaveRecordTBean>>> leaveDoneResponse = new DataReduceLiveData<>();

    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> delLeaveHandleResponse = new DataReduceLiveData<>();


    /**
     * ids is either one row id or the adapter's combined selection string, sent as leave_id.
     */
    public void delLeaveHandle(String ids,String type){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("leave_id",ids)
                .put("type", type)
                .params();
        Api.getDataService().delLeaveHandle(params)
                .subscribe(delLeaveHandleResponse);
    }

    /**
     * Requests the current page for the current class. The fixed audit value "1" is sent on every
     * call.
     */
    public void getLeaveDone(){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .put("audit","1")
                .put("page",page.get())
                .put("class_id",classId.get())
                .params();
        Api.getDataService().getLeave(params)
                .subscribe(leaveDoneResponse);
    }

    public void leaveDoneFirstPage(){
        page.set(1);
        getLeaveDone();
    }

    public void leaveDoneNextPage(){
        // The page is advanced before the request. As a result, the observer sees the new number
        // when the response arrives and appends instead of replacing.
        page.set(page.get()+1);
        getLeaveDone();
    }


}
