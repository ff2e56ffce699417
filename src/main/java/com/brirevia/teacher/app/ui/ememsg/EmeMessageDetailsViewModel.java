/*
 * Requests one message's details and subscribes dataReduceLiveData to the result. It sends type
 * "1", the account's sid and token, the user id as mid, the student id as c_id and the id in
 * msg_id. msg_id must be set before getEmeMessageDetails is called.
 */
package com.brirevia.teacher.app.ui.ememsg;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.EmeDetailBean;

import java.util.HashMap;

public class EmeMessageDetailsViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<EmeDetailBean>> dataReduceLiveData = new DataReduceLiveData<>();
    public final ObservableField<String> msg_id = new ObservableField<>();

    public void getEmeMessageDetails() {
        // The student id is turned into text with + "" because every parameter in this map is a
        // string.
        HashMap<String,String> params= Params.newParams()
                .put("type","1")
                .put("sid",AccountHelper.getSid())
                .put("token",AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .put("c_id",AccountHelper.getStudentId()+"")
                .put("msg_id",msg_id.get()).params();
        Api.getDataService().getEmeMessageDetails(params).subscribe(dataReduceLiveData);
    }
}
