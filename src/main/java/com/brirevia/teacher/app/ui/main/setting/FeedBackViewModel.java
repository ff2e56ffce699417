/*
 * Sends three requests for the signed-in account, each with the token and mid from AccountHelper.
 * Each reply goes into its own DataReduceLiveData for the screen to observe. The feedback request
 * also sends the text held in mFeed.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.FeedbackListBean;
import com.brirevia.teacher.app.bean.ReturnReceiptBean;

import java.util.HashMap;
import java.util.List;

public class FeedBackViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean> mFeedBackLiveData= new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<FeedbackListBean>>> liveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<ReturnReceiptBean>> ReturnReceiptData = new DataReduceLiveData<>();
    /**
     * Read only when getfeedback runs. Until something sets it, get() returns null.
     */
    public ObservableField<String> mFeed=new ObservableField<>();

    public void getReturnReceiptInfo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
        // The LiveData itself is the subscriber, so a screen observing ReturnReceiptData sees the
        // reply. Nothing is returned to the caller.
        Api.getDataService().getReturnReceiptInfo(params).subscribe(ReturnReceiptData);
    }
    public void getReturnReceiptList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
        Api.getDataService().getReturnReceiptList(params).subscribe(liveData);
    }
    public void getfeedback(){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("content",mFeed.get())
                .params();
        // The content value is taken from mFeed at the moment of the call, so later edits need
        // another call to be sent.
        Api.getDataService().getfeedback(params).subscribe(mFeedBackLiveData);
    }

}
