/*
 * Fetches one lost-and-found post's details for the current account and publishes the answer
 * through lostFoundLiveData. lostFoundId must be set before getLostInfo is called.
 */
package com.brirevia.teacher.app.ui.laf;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LostAndFoundBean;

import java.util.HashMap;

public class LostAndFoundInfoViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<LostAndFoundBean>> lostFoundLiveData = new DataReduceLiveData<>();
    public ObservableField<String> lostFoundId = new ObservableField<>();
    
    public LostAndFoundInfoViewModel() {
    }
    
    public void getLostInfo() {
        // Sends the account token, school id and user id together with the post id from
        // lostFoundId.
        final HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("s_id", AccountHelper.getSid())
                .put("lf_id", lostFoundId.get())
                .put("u_id", AccountHelper.getUserId())
                .params();
        // The live data subscribes directly, so results and failures reach observers only through
        // lostFoundLiveData.
        Api.getDataService().getLostFoundInfo(params).subscribe(lostFoundLiveData);
    }
    
}
