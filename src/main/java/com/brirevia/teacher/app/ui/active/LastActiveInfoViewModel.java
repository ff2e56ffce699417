/*
 * Requests the detail of one activity item. activeId is set by the activity, and getActiveInfo
 * sends it with the account's token and ids, with the response posted into activeInfoLiveData.
 */
package com.brirevia.teacher.app.ui.active;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ActiveInfoBean;

import java.util.HashMap;

public class LastActiveInfoViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<ActiveInfoBean>> activeInfoLiveData = new DataReduceLiveData<>();
    public final ObservableField<String> activeId = new ObservableField<>();

    /**
     * If activeId has not been set, a_id takes whatever activeId.get() returns, which is null for
     * an unset field.
     */
    public void getActiveInfo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("u_id", AccountHelper.getUserId())
                .put("a_id", activeId.get())
                .params();
        Api.getDataService().getLastActiveInfo(params).subscribe(activeInfoLiveData);
    }
}
