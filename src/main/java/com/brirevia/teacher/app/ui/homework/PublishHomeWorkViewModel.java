/*
 * Holds the homework form state that the activity binds to and sends it to the server. Text fields
 * and the four switch flags are ObservableFields, set through data binding and by the activity.
 * getSubject and publishHomeWork each push their response into a DataReduceLiveData that the
 * activity observes: subjectBean and liveData respectively.
 */
package com.brirevia.teacher.app.ui.homework;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishHomeWorkViewModel extends BaseViewModel {

    /**
     * Id and display name of the chosen class; publishHomeWork sends only the id.
     */
    public final ObservableField<String> classId = new ObservableField<>();
    public final ObservableField<String> className = new ObservableField<>();
    public final ObservableField<String> homeWorkTitle = new ObservableField<>();
    public final ObservableField<String> homeWorkContent = new ObservableField<>();
    public final ObservableField<String> homeWorkTime = new ObservableField<>();
    /**
     * publishHomeWork sends the subject id as sub_id; the name is not part of the request.
     */
    public final ObservableField<String> subjectId = new ObservableField<>();
    public final ObservableField<String> subjectName = new ObservableField<>();

    //家长推送
    public final ObservableField<Boolean> is_push = new ObservableField<>(true);

    //家长确认
    public final ObservableField<Boolean> is_confirm = new ObservableField<>(true);

    //家长提醒
    public final ObservableField<Boolean> is_submit = new ObservableField<>(true);

    //抄送本人
    public final ObservableField<Boolean> copy_person = new ObservableField<>(true);

    /**
     * Result of publishHomeWork; the activity closes itself when this reports success.
     */
    public final DataReduceLiveData<BaseBean> liveData = new DataReduceLiveData<>();

    /**
     * Subject-list response filled by getSubject.
     */
    public final DataReduceLiveData<BaseBean<List<SubjectBean>>> subjectBean = new DataReduceLiveData<>();

    public void getSubject() {
        // The subject query is scoped by the token, user id and school id from AccountHelper.
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("school_id", AccountHelper.getSid())
                .params();
        // The LiveData itself is the subscriber, so the response reaches the activity's observer
        // directly.
        Api.getDataService().getSubject(params).subscribe(subjectBean);
    }

    /**
     * Relies on the activity having already checked subject, class, title and content. The photo
     * list may be null or empty, in which case only the text fields are sent.
     */
    public void publishHomeWork(List<LocalMedia> localMedia) {
        // multipart fields; switches are sent as "1" / "0", images as img[i] parts
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        map.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        map.put("sub_id", RequestBody.create(MediaType.parse("token"), subjectId.get()));
        map.put("class_id", RequestBody.create(MediaType.parse("token"), classId.get()));
        map.put("title", RequestBody.create(MediaType.parse("token"), homeWorkTitle.get()));
        map.put("content", RequestBody.create(MediaType.parse("token"), homeWorkContent.get()));

        // With the activity's opening switch state, this sends is_confirm=1, is_submit=0 and
        // is_push=0.
        map.put("is_confirm", RequestBody.create(MediaType.parse("token"), is_confirm.get() ? "1" : "0"));
        map.put("is_submit", RequestBody.create(MediaType.parse("token"), is_submit.get() ? "1" : "0"));
        map.put("is_push", RequestBody.create(MediaType.parse("token"), is_push.get() ? "1" : "0"));

        // copy_person is sent under the push_status key.
        map.put("push_status", RequestBody.create(MediaType.parse("token"), copy_person.get() ? "1" : "0"));
        if (localMedia != null && localMedia.size() > 0) {
            for (int i = 0; i < localMedia.size(); i++) {
                LocalMedia lobal = localMedia.get(i);
                File file = new File(lobal.getPath());
                // Each photo becomes a file part typed by its picture type, and its key carries
                // the index and the file name. For index 0 and a.jpg the key reads img[0]";
                // filename="a.jpg.
                map.put("img[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(lobal.getPictureType()), file));
            }
        }
        // The response lands in liveData, where the activity's observer handles it.
        Api.getDataService().publishHomeWork(map).subscribe(liveData);
    }

}
