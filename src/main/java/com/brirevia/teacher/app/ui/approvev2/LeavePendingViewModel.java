/*
 * Builds the requests for the pending-leave list and for approving or rejecting one request, and
 * subscribes a LiveData to each reply for the fragment to observe. page is the shared state: the
 * first-page and next-page helpers set it before calling getLeavePending, and the fragment steps
 * it back when a later page fails.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;

import java.util.HashMap;
import java.util.List;

public class LeavePendingViewModel extends BaseViewModel {

    public final ObservableField<String> classId = new ObservableField<>();
    public final ObservableField<Integer> page = new ObservableField<>(1);
    public final DataReduceLiveData<BaseBean<List<LeaveRecordTBean>>> leavePendingResponse = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> leaveHandleResponse = new DataReduceLiveData<>();

    public void getLeavePending() {
        String t = AccountHelper.getToken() +"";
        // Every list request uses audit "0" with the current page and class id, plus the account
        // token and user id.
        HashMap<String, String> pms = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("audit", "0")
                .put("page", page.get())
                .put("class_id", classId.get())
                .params();
        Api.getDataService()
                .getLeave(pms)
                .subscribe(leavePendingResponse);
    }

    /**
     * lstatus is the decision code; the fragment passes 1 for agree and 2 for reject.
     */
    public void leaveHandle(int lid, int lstatus,String uId) {
        HashMap<String, String> pms = Params.newParams().put("token", AccountHelper.getToken())
                                            .put("mid", AccountHelper.getUserId())
                                            .put("lid", lid)
                                            .put("u_id", uId)
                                            .put("lstatus", lstatus).params();
        Api.getDataService()
                .leaveHandle(pms)
                .subscribe(leaveHandleResponse);
    }

    public void leavePendingFirstPage() {
        page.set(1);
        getLeavePending();
    }

    /**
     * Advances before requesting, so page names the page just asked for until the reply comes
     * back.
     */
    public void leavePendingNextPage() {
        page.set(page.get() + 1);
        getLeavePending();
    }
}
