/*
 * Issues the contact-detail requests for one chat. Each public method builds a parameter map from
 * the login token and user id, plus the observable chat_id and class_id where needed. It then
 * calls one data-service endpoint and subscribes a dedicated DataReduceLiveData, so observers of
 * that field get the response. Callers set chat_id and class_id before calling, because the fields
 * are read only when a request is built. Requests are not chained, so each live data updates on
 * its own.
 */
package com.brirevia.teacher.app.ui.chat;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.MemberDetailsBean;
import com.brirevia.teacher.app.bean.ParentListBean;

import java.util.HashMap;
import java.util.List;

public class ContanctsDetailsViewModel extends BaseViewModel {

    /**
     * Holds null until set; the value is read each time a request is built, so changing it affects
     * only later calls.
     */
    public ObservableField<String> chat_id = new ObservableField<>();
    public ObservableField<String> class_id = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<List<ParentListBean>>> personBeanLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<MemberDetailsBean>> detailsBeanDataReduceLiveData = new DataReduceLiveData<>();
    /**
     * Receives only setWriteNote results, while responseSetAlreadyReadBean receives only
     * setAlreadyRead results, so observers can tell the two write outcomes apart.
     */
    public final DataReduceLiveData<BaseBean> responseBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> responseSetAlreadyReadBean = new DataReduceLiveData<>();


    public void getContanctsDetails() {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("class_id", class_id.get())
                .put("chat_id", chat_id.get())
                .params();

        Api.getDataService().getMembeDetails(params).subscribe(detailsBeanDataReduceLiveData
        );
    }


    /**
     * The chat id is sent as the student id here, and the logged-in user goes in as t_id rather
     * than mid as in getContanctsDetails.
     */
    public void getParentList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("stu_id", chat_id.get())
                .put("t_id", AccountHelper.getUserId())
                .params();

        Api.getDataService().getParentList(params).subscribe(personBeanLiveData
        );
    }


    //设置消息为已读:
    public void setAlreadyRead(String accept_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("send_id", AccountHelper.getUserId())  //发送者的id，就是当前登录用户id
                .put("accept_id", accept_id) //接收者的id
                .params();

        Api.getDataService().setAlreadyRead(params).subscribe(responseSetAlreadyReadBean);
    }


    /**
     * Posts the note from the logged-in user to accept_id, tagged with the current class_id; the
     * outcome arrives on responseBean.
     */
    public void setWriteNote(String accept_id, String note) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("send_id", AccountHelper.getUserId())  //发送者的id，就是当前登录用户id
                .put("accept_id", accept_id) //接收者的id
                .put("class_id", class_id.get())
                .put("msg", note) //留言内容
                .params();

        Api.getDataService().setWriteNote(params).subscribe(responseBean);
    }


}
