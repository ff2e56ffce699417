package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.DataReduceLiveDataSilent;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.utils.Preferences;

import java.util.HashMap;

/**
 * Settings requests: the push switch and unbinding this device's push token at logout.
 */
public class SettingViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean> pushLiveData = new DataReduceLiveData<>();

    /**
     * isPush 1 receives pushes, 0 stops them. The answer arrives through pushLiveData.
     */
    public void updatePush(int isPush) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("is_push", isPush)
                .params();
        Api.getDataService().setPush(params).subscribe(pushLiveData);
    }

    /**
     * The token is read now, so this must run before the account is cleared. Nobody waits for the
     * answer, which is dropped silently.
     */
    public void removePushToken() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("push_node", Preferences.getValue("PUSH_TOKEN"))
                .params();
        Api.getDataService().removePushToken(params).subscribe(DataReduceLiveDataSilent.get());
    }
}
