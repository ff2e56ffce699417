/*
 * Holds and fetches the class list for NotifyClassListActivity. getClassList builds the request
 * from the stored account token and user id, with type set to "2", and subscribes classListData to
 * the service call, so the response reaches whoever observes that LiveData; each call sends a new
 * request.
 */
package com.brirevia.teacher.app.ui.notify;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;

import java.util.HashMap;
import java.util.List;

public class NotifyClassListModel extends ViewModel
{


    public final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();

    public void getClassList()
    {
        String token = AccountHelper.getToken();
        String mid = AccountHelper.getUserId();

        HashMap<String, String> params = Params.newParams().put("token", token).put("mid", mid).put("type","2").params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }
}
