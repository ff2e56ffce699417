/*
 * Requests pages of the latest activity list with the account's token and ids. Responses are
 * posted into one live data shared by refresh and load-more.
 */
package com.brirevia.teacher.app.ui.active;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ActiveBean;

import java.util.HashMap;
import java.util.List;

public class LastActiveViewModel extends BaseViewModel {

    public final DataReduceLiveData<BasePagingBean<List<ActiveBean>>> lastActiveLiveData = new DataReduceLiveData<>();

    public void getLastActive(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("u_id", AccountHelper.getUserId())
                .put("page", getPage(isRefresh) + "")
                .params();
        Api.getDataService().getLastActive(params).subscribe(lastActiveLiveData);    //最新动态
    }
}
