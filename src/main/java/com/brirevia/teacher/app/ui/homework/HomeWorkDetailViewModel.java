package com.brirevia.teacher.app.ui.homework;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CompletionDetailBean;
import com.brirevia.teacher.app.bean.HomeWorkDetail2Bean;
import com.brirevia.teacher.app.bean.HomeWorkDetailBean;
import com.google.gson.JsonArray;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One homework: its content, who has not read it, the members by completion state, one student's
 * submission, and the teacher's reply to it. homeWorkId (and user_id for one student) must be set
 * before a request.
 */
public class HomeWorkDetailViewModel extends BaseViewModel {

    public final ObservableField<String> homeWorkId = new ObservableField<>();
    /**
     * The student whose submission is shown and answered.
     */
    public final ObservableField<String> user_id = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<HomeWorkDetail2Bean>> homeWorkDetail2BeanLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<HomeWorkDetailBean>> homeWorkDetailBeanLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<List<CompletionDetailBean>>> completionDetailBeanLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> responseBean = new DataReduceLiveData<>();

    /**
     * The homework's content, with the student's submission when user_id is set.
     */
    public void getHomeworkDetail() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("hw_id", homeWorkId.get())
                .put("user_id", user_id.get())
                .params();
        Api.getDataService().getHomeworkDetail(params).subscribe(homeWorkDetail2BeanLiveData);
    }

    /**
     * The members who have not read the homework yet (HomeWorkDetailBean.info).
     */
    public void homeWorkDetail() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("hw_id", homeWorkId.get())
                .params();
        Api.getDataService().homeWorkDetail(params).subscribe(homeWorkDetailBeanLiveData);
    }

    /**
     * type 1 not handled, 2 handled, 3 not read (the tabs of the member list, in order).
     */
    public void getCompletionDetails(int type) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("hw_id", homeWorkId.get())
                .put("type", type)
                .params();
        Api.getDataService().getCompletionDetails(params).subscribe(completionDetailBeanLiveData);
    }

    /**
     * Sends the teacher's written note and recordings for user_id's submission as multipart: one
     * audio part for each recording found on disk, and their lengths as a JSON array.
     */
    public void setTeacherDealwithWork(String postil, List<Voice9Adapter.VoiceModel> voices) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        params.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        params.put("hw_id", RequestBody.create(MediaType.parse("token"), homeWorkId.get()));
        params.put("user_id", RequestBody.create(MediaType.parse("token"), user_id.get()));
        params.put("postil", RequestBody.create(MediaType.parse("token"), postil));
        JsonArray lengths = new JsonArray();
        if (voices != null) {
            for (int i = 0; i < voices.size(); i++) {
                Voice9Adapter.VoiceModel voice = voices.get(i);
                File file = new File(voice.file_url);
                if (file.exists()) {
                    // The quotes close the part name and add a filename to its Content-Disposition.
                    params.put("audio[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("audio/mpeg"), file));
                }
                lengths.add(voice.time_length);
            }
        }
        params.put("time_length", RequestBody.create(MediaType.parse("token"), lengths.toString()));
        Api.getDataService().setTeacherDealwithWork(params).subscribe(responseBean);
    }
}
