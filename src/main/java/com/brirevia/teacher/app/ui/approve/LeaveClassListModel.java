/*
 * Requests the signed-in user's class list with type "1", using the account token and user id. The
 * response is pushed into classListData by subscribing that live data to the API call, and
 * LeaveClassListActivity observes it.
 */
package com.brirevia.teacher.app.ui.approve;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;

import java.util.HashMap;
import java.util.List;

public class LeaveClassListModel extends ViewModel {
    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    public void getClassList() {
        String token = AccountHelper.getToken();
        String mid = AccountHelper.getUserId();
        HashMap<String, String> params = Params.newParams()
                .put("token", token).put("mid", mid).put("type", "1")
                .params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }
}
