/*
 * Holds the profile screen's network calls and editable fields. Each method builds its request
 * parameters from AccountHelper's token and user id and subscribes one DataReduceLiveData to the
 * result, so the activity sees responses only by observing that field. mName and mSex2 are
 * observable fields read when the profile update is sent.
 */
package com.brirevia.teacher.app.ui.main;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.MyInforBean;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyInforViewModel extends ViewModel {
    public final DataReduceLiveData<MyInforBean> mMyInforLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> mUpdateMyInforLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> mMyHeadImageLivaData = new DataReduceLiveData<>();
    public ObservableField<String> mName = new ObservableField<>();
    /**
     * Sex as display text, 男 or 女; updateMyInfor converts it back to a numeric code.
     */
    public ObservableField<String> mSex2 = new ObservableField<>();
    private int mSex;

    /**
     * Every profile fetch sends type as the fixed string 2.
     */
    public void getMyInfor() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("type", "2")
                .params();
        Api.getDataService().getMyInfor(params)
                .subscribe(mMyInforLiveData);
    }

    public void myHeadImage(File file) {
        RequestBody headImgFir = RequestBody.create(MediaType.parse("image/png"), file);
        HashMap<String, RequestBody> params = new HashMap<>();
        // This uses the same multipart key as MyHeadImgViewModel, so the part is named avatar and
        // carries the file's own name.
        params.put("avatar" + "\"; filename=\"" + file.getName(), headImgFir);
        params.put("token", RequestBody.create(MediaType.parse("token"),AccountHelper.getToken()));
        params.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        Api.getDataService().myHeadImage(params)
                .subscribe(mMyHeadImageLivaData);
    }

    public void updateMyInfor() {
        // mSex2 must hold a value here; 男 maps to 1 and any other text, such as 女, maps to 0,
        // matching the codes MyInforActivity.setSex reads.
        mSex = mSex2.get().equals("男") ? 1 : 0;
        // The server receives the code as a string, for example "1".
        String sex = "" + mSex;
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("nickname", mName.get())
                .put("sex", sex)
                .params();
        Api.getDataService().myInfor(params)
                .subscribe(mUpdateMyInforLiveData);
    }
}
