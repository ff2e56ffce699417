/*
 * Request side of the leave-record fragment: onRequest pages records with audit "1" into
 * alreadLiveData, and delLeaveHandle posts a delete whose reply goes to responseBean.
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

public class AlreadHandleViewModel extends BaseViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<LeaveRecordTBean>>> alreadLiveData = new DataReduceLiveData<>();
    public final ObservableField<String> classId = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<DeleteErrorBean>> responseBean = new DataReduceLiveData<>();

    /**
     * leaveIds is either one id or the adapter's combined selection, and type is fixed at "1".
     * Concatenating with "" turns the user id into a string. The request matches
     * ApplicationHandleViewModel.delLeaveHandle.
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
                .put("audit", "1")
                .put("page", String.valueOf(page))
                .put("class_id", classId.get())
                .params();
        Api.getDataService().getLeave(params).subscribe(alreadLiveData);
    }
}
