/*
 * Loads pages of already handled leave records and sends delete requests. onRequest asks for
 * records with audit "1" for the current user and publishes each page through alreadLiveData.
 * delLeaveHandle sends the ids to the delete endpoint and publishes the outcome, including any
 * per-id errors, through responseBean. The fragment observes both live data fields.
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

// 已处理请假申请
@Deprecated
public class AskAlreadHandleViewModel extends BaseViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<LeaveRecordBean>>> alreadLiveData=new DataReduceLiveData<>();
    public final ObservableField<String> classId =new ObservableField<>();
    //请假删除
     public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean=new DataReduceLiveData<>();

    /**
     * leave_id is either one record id or the combined string from the adapter's selected ids.
     * type is always sent as "0".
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
    @Override
    public void onRequest(int page, int pageSize) {
        // The user id goes in as mid, with audit "1" and the page number. Each page arrives in
        // alreadLiveData, which is subscribed as the observer of the request.
        HashMap<String,String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .put("audit", "1")
                .put("page",String.valueOf(page))
                .params();
        Api.getDataService().getleaveRecordT(map).subscribe(alreadLiveData);
    }
}
