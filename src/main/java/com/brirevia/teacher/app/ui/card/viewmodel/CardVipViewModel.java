/*
 * View model whose getModule and getVipTaocam build identical parameter maps from AccountHelper:
 * sid, a fixed type of "1", token, mid and c_id. They differ only in the endpoint called and the
 * live data that receives the result. Each call reads AccountHelper afresh, so the request
 * reflects the account state at the moment of the call, not when the view model was created.
 */
package com.brirevia.teacher.app.ui.card.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CardVipTaocanBean;
import com.brirevia.teacher.app.bean.HomeTypeBean;

import java.util.HashMap;
import java.util.List;

public class CardVipViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean<List<HomeTypeBean>>> listHomeTypeLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<CardVipTaocanBean>>> listVipTaocanLiveData = new DataReduceLiveData<>();

    public void getModule() {

        // The student id is turned into text with String.valueOf before being put as c_id; the
        // other values are passed as AccountHelper returns them.
        HashMap<String, String> params = Params.newParams()
                .put("sid", AccountHelper.getSid())
                .put("type", "1")
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("c_id", String.valueOf(AccountHelper.getStudentId()))
                .params();
        Api.getDataService().getModule(params).subscribe(listHomeTypeLiveData);
    }

    public void getVipTaocam() {

        // The keys and values are the same as in getModule, so a change to one list usually has to
        // be made in both.
        HashMap<String, String> params = Params.newParams()
                .put("sid", AccountHelper.getSid())
                .put("type", "1")
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("c_id", String.valueOf(AccountHelper.getStudentId()))
                .params();
        Api.getDataService().getVipTaocan(params).subscribe(listVipTaocanLiveData);
    }
}
