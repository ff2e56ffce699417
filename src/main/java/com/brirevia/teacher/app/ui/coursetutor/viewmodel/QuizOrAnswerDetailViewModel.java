/*
 * Backs a question-or-answer detail screen with two requests. askDetail sends the token with the
 * given ask id and status id, and subscribes detailBean to the result. response builds a multipart
 * body from the observable fields and the chosen image files, and subscribes responseBean to it.
 * The screen must therefore fill ask_status_id, a_id, id, content and files before calling
 * response.
 */
package com.brirevia.teacher.app.ui.coursetutor.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.coursetutor.bean.QuizOrAnswerDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuizOrAnswerDetailViewModel extends ViewModel {

    public final DataReduceLiveData<BaseBean<QuizOrAnswerDetailBean>> detailBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> responseBean = new DataReduceLiveData<>();
    public final ObservableField<Integer> ask_status_id = new ObservableField<>();
    public final ObservableField<Integer> a_id = new ObservableField<>();
    public final ObservableField<Integer> id = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    /**
     * Starts as an empty list, so response sends no images unless files are added to it or a new
     * list is set.
     */
    public final ObservableField<List<File>> files = new ObservableField<>(new ArrayList<>());

    //提问或者回答（追问 回答） 详情
    public void askDetail(String ask_id,String ask_status_id){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("ask_id", ask_id);
        params.put("ask_status_id", ask_status_id);
        Api.getDataService().askDetail(params).subscribe(detailBean);
    }

    //录入提问（追问）回答
    public void response() {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        params.put("u_id", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        // Integer fields become text by string concatenation, so an unset field is sent as the
        // text "null".
        params.put("ask_status_id", RequestBody.create(MediaType.parse("token"), "" + ask_status_id.get()));
        params.put("a_id", RequestBody.create(MediaType.parse("token"), "" + a_id.get()));
        params.put("content", RequestBody.create(MediaType.parse("token"), content.get()));
        params.put("id", RequestBody.create(MediaType.parse("token"), "" + id.get()));

        if (files.get() != null && !files.get().isEmpty()) {
            for (int i = 0; i < files.get().size(); i++) {
                File file = files.get().get(i);
                // The key closes the part name and adds a filename when it is written inside the
                // quoted name of the part header. For i = 0 and a.png the header reads
                // name="img[0]"; filename="a.png". Indexes follow list order, starting at 0.
                params.put("img[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        Api.getDataService().response(params).subscribe(responseBean);
    }
}
