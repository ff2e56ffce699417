/*
 * Backs the pending leave requests screen. It loads pages of records with audit "0", deletes
 * records, and approves or rejects a request. Each network call is subscribed straight into its
 * own live data field, so callers observe liveData, leaveHandle or responseBean for the results.
 * The request and delete parameters match those of the handled records view model; only the audit
 * value differs.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class AskApplicationHandleViewModel extends BaseViewModel implements IRequest {
    //待处理请假申请
    public final DataReduceLiveData<BaseBean<List<LeaveRecordBean>>> liveData=new DataReduceLiveData<>();
    // 处理请假申请
    public final DataReduceLiveData<BaseBean> leaveHandle=new DataReduceLiveData<>();
    //代处理请假
        public final ObservableField<String> classId =new ObservableField<>();
    //请假删除
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean=new DataReduceLiveData<>();

    /**
     * Same delete request as the handled view model: token, user id, leave_id and type "0". The
     * outcome is published to responseBean.
     */
    public void delLeaveHandle(String leave_id){
        HashMap<String,String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId()+"")
                .put("leave_id",leave_id)
                .put("type","0")
                .params();
        Api.getDataService().delLeaveHandle(params).subscribe(responseBean);
    }
    /**
     * Sends the record id as lid and the caller's status unchanged as lstatus. The reply goes to
     * leaveHandle.
     */
    public void getLeaveHandle(String lid,String status){
        String token=AccountHelper.getToken();
            HashMap<String,String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("lid",lid)
                .put("lstatus",status)
                .params();
            Api.getDataService().leaveHandle(params).subscribe(leaveHandle);
    }

    @Override
    public void onRequest(int page, int pageSize) {
        String token=AccountHelper.getToken();
        // audit "0" selects records that are still pending, as opposed to "1" on the handled
        // screen. The page number comes from the paging helper.
        HashMap<String,String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .put("audit", "0")
                .put("page",String.valueOf(page))
                .params();
            Api.getDataService().getleaveRecordT(map).subscribe(liveData);
    }
}
