/*
 * Request side of a leave-record screen. onRequest pages records with audit "0" into liveData for
 * PagingLoadHelper, getLeaveHandle posts a status for one leave into leaveHandle, and
 * delLeaveHandle posts a delete into responseBean. Each method only starts a request; the reply
 * reaches whoever observes the matching LiveData.
 */
package com.brirevia.teacher.app.ui.approve;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class ApplicationHandleViewModel extends BaseViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<LeaveRecordTBean>>> liveData = new DataReduceLiveData<>();
    /**
     * Declared as a raw BaseBean, so observers get the reply wrapper with no typed data.
     */
    public final DataReduceLiveData<BaseBean> leaveHandle = new DataReduceLiveData<>();
    /**
     * Must be set before paging starts, since each page request reads it.
     */
    public final ObservableField<String> classId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean = new DataReduceLiveData<>();

    /**
     * Same request as AlreadHandleViewModel.delLeaveHandle: type is fixed at "1", and leaveIds may
     * hold one id or several.
     */
    public void delLeaveHandle(String leaveIds) {
        Api.getDataService().delLeaveHandle(Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", "" + AccountHelper.getUserId())
                .put("leave_id", leaveIds)
                .put("type", "1")
                .params()).subscribe(responseBean);
    }

    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", "0")
                .put("page", String.valueOf(page))
                .put("class_id", classId.get())
                .params();
        Api.getDataService().getLeave(params).subscribe(liveData);
    }

    /**
     * lid names a single leave and status is sent unchanged as lstatus. Unlike the list request,
     * this one carries no class id.
     */
    public void getLeaveHandle(String lid, String status) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("lid", lid)
                .put("lstatus", status)
                .params();
        Api.getDataService().leaveHandle(params).subscribe(leaveHandle);
    }
}
