/*
 * Holds a class screen's filter inputs and sends three requests to the data service: the member
 * list, the class notice and the class image. Each result goes to its own DataReduceLiveData,
 * which is subscribed to the returned stream. Every request carries the current account's token
 * and the class_id field, so class_id must be set before any call.
 */
package com.brirevia.teacher.app.fragment;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.MemberBaseBean;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.bean.SetClassContentBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClassPagerFragmentViewModel extends BaseViewModel {
    /**
     * Starts as an empty string and is sent as the username filter of the member list.
     */
    public final ObservableField<String> keycode = new ObservableField<>("");
    public final ObservableField<String> class_id = new ObservableField<>();
    /**
     * Defaults to 1 and is sent as the type parameter of the member list.
     */
    public final ObservableField<Integer> type = new ObservableField<>(1);

    public final DataReduceLiveData<MemberBaseBean<List<MemberBean>>> dataReduceLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<SetClassContentBean>> setClassContentLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> uploadHeadImageLivaData = new DataReduceLiveData<>();

    /**
     * Builds the query from the three observable fields at call time, so the fields should be
     * updated before each reload.
     */
    public void getGroupMemberList() {
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("class_id", class_id.get())
                .put("type", type.get())
                .put("username", keycode.get())
                .params();
        Api.getDataService()
                .getMemberList(map)
                .subscribe(dataReduceLiveData);
    }

    /**
     * The notice text goes out as message_anno, and the reply arrives in setClassContentLiveData.
     */
    public void saveNotice(String notice) {
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("class_id", class_id.get())
                .put("message_anno", notice)
                .params();
        Api.getDataService()
                .setClassContent(map)
                .subscribe(setClassContentLiveData);
    }

    public void uploadHeadImage(File file) {
        // The file part is always labelled image/png, whatever the file's real format.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("img\"; filename=\"" + file.getName(), body);
        params.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        params.put("class_id", RequestBody.create(MediaType.parse("token"), class_id.get()));
        Api.getDataService()
                .uploadClassImg(params)
                .subscribe(uploadHeadImageLivaData);
    }
}
