/*
 * Requests the class list for the logged-in account, sending its token and its user id as mid, and
 * publishes the reply to classListData for the list screen to observe. It extends the plain
 * architecture ViewModel, not the app's BaseViewModel.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class AttendanceClassListModel extends ViewModel {
    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    public void getClassList() {
        String token = AccountHelper.getToken();
        String mid = AccountHelper.getUserId();
        HashMap<String,String> params = Params.newParams()
                .put("token",token)
                .put("mid",mid)
                .params();
        Api.getDataService().getClassList(params)
                .subscribe(classListData);
    }
}
