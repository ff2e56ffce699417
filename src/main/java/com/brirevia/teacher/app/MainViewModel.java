package com.brirevia.teacher.app;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.DataReduceLiveDataSilent;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AllLeaveMessageBean;
import com.brirevia.teacher.app.bean.NoticesBean;
import com.brirevia.teacher.app.utils.Preferences;

import java.util.HashMap;

public class MainViewModel extends BaseViewModel {
    public MainActivity.MainFragmentAdapter adapter;
    public final DataReduceLiveData<BaseBean<AllLeaveMessageBean>> allLeaveMessageLiveData = new DataReduceLiveData<>();

    public MainViewModel(MainActivity.MainFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    public void getLeaveMessageCount() {
        HashMap<String, String> map = Params.newParams().put("token", AccountHelper.getToken()).
                put("user_id", AccountHelper.getUserId()).params();
        Api.getDataService().getAllLeaveMessage(map)
                .subscribe(allLeaveMessageLiveData);
    }

    public void uploadPushToken() {
        String id = Preferences.getValue("PUSH_TOKEN");
        HashMap<String, String> map = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("push_node", id)
                .params();
        Api.getDataService().uploadPushToken(map).subscribe(DataReduceLiveDataSilent.get());
    }

    public final DataReduceLiveData<BaseBean<NoticesBean>> getNewNoticeLiveData = new DataReduceLiveData<>();

    public void getNewNotice() {
        HashMap<String, String> map = Params.newParams().put("token", AccountHelper.getToken())
                .put("user_type", "1")
                .put("user_client", "2")
                .params();
        Api.getDataService().getNewNotice(map).subscribe(getNewNoticeLiveData);
    }
}
