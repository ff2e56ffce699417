/*
 * Holds two LiveData sinks and fills them from network calls. notifyDetails fetches one notice by
 * id for the signed-in account, and setReceiptRelation posts a reply to a receipt. Each call
 * builds its parameter map from the stored token and user id, then subscribes the matching
 * LiveData to the service observable, so results reach whoever observes these fields.
 */
package com.brirevia.teacher.app.ui.notify;

import android.arch.lifecycle.ViewModel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.NotifyDetailsBean;

import java.util.HashMap;

public class NotifyDetailsViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean<NotifyDetailsBean>> notifyDetailsLiveData = new DataReduceLiveData<>();
    /**
     * Carries the outcome of setReceiptRelation as an untyped BaseBean.
     */
    public final DataReduceLiveData<BaseBean> returnReceiptRelationData = new DataReduceLiveData<>();

    public void notifyDetails(String notifyId) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("nid", notifyId)
                .put("type","2")//目前硬编码
                .params();
        // The result arrives asynchronously through notifyDetailsLiveData, not as a return value.
        Api.getDataService().notifyDetails(params).subscribe(notifyDetailsLiveData);
    }

    /**
     * 收到回执的回复
     * @param users_id 用户id
     * @param msg_id 回执的id
     * @param tmp_param 回复内容
     */
    public void setReceiptRelation(String users_id,String msg_id,String tmp_param){
        // Here the signed-in user goes under "u_id" and the replied-to user under "user_id",
        // unlike notifyDetails, which sends the signed-in user as "mid".
        HashMap<String, String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("u_id",AccountHelper.getUserId())
                .put("user_id",users_id)
                .put("msg_id",msg_id)
                .put("tmp_param",tmp_param)
                .params();
        Api.getDataService().setReceiptRelation(params).subscribe(returnReceiptRelationData);

    }
}
