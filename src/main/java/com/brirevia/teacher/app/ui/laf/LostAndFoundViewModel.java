/*
 * Requests one page of lost-and-found posts for the current account and publishes the answer
 * through listLostFoundLiveData. The page number comes from BaseViewModel, based on whether the
 * call is a refresh.
 */
package com.brirevia.teacher.app.ui.laf;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LostAndFoundBean;

import java.util.HashMap;
import java.util.List;

public class LostAndFoundViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<List<LostAndFoundBean>>> listLostFoundLiveData = new DataReduceLiveData<>();
    
    public LostAndFoundViewModel() {
    }
    
    public void getListLostFound(boolean isRefresh) {
        // The page number is computed by getPage(isRefresh) and sent as text, along with the
        // token, school id and user id.
        final HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("uid", AccountHelper.getUserId())
                .put("page", getPage(isRefresh) + "")
                .params();
        // The list screen decides whether to replace or append by asking isFirstPage.
        Api.getDataService().getListLostFound(params).subscribe(listLostFoundLiveData);
    }
    
}
