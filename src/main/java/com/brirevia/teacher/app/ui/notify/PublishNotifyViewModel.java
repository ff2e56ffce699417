/*
 * Holds the publish form's state as observable strings bound to the layout and turns it into API
 * calls. publish wraps each field, plus the account token and user id, as a multipart part, adds
 * each photo as a file part, and delivers the reply to publishNotifyLiveData, which the activity
 * observes. getNoticeTemplateInfo and setNoticeTemplate send plain parameter maps and deliver to
 * their own LiveData fields.
 */
package com.brirevia.teacher.app.ui.notify;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.NoticeTemplateInfoBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishNotifyViewModel extends ViewModel {
    public final ObservableField<String> gradeId = new ObservableField<>();
    public final ObservableField<String> tmpId = new ObservableField<>();
    public final ObservableField<String> grade = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> receipt = new ObservableField<>();
    public final ObservableField<String> parent_receipt = new ObservableField<>();
    public final ObservableField<String> teacher_receipt = new ObservableField<>();
    public final ObservableField<String> msg_data = new ObservableField<>();
    public final ObservableField<String> receipt_tmp_id = new ObservableField<>();

    /**
     * The publish reply; the activity counts only status 200 as success.
     */
    public final DataReduceLiveData<BaseBean> publishNotifyLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<NoticeTemplateInfoBean>> NoticeTemplateInfoBean = new DataReduceLiveData<>();


    public final  DataReduceLiveData<BaseBean> baseBean = new DataReduceLiveData<>();



    /**
     * Sends the token and the int id as the string template_id; the reply goes to the
     * NoticeTemplateInfoBean LiveData field.
     */
    public void getNoticeTemplateInfo(int id){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("template_id", String.valueOf(id))

                .params();

        Api.getDataService().getNoticeTemplateInfo(params).subscribe(NoticeTemplateInfoBean);

    }


    public void publish(List<LocalMedia> images) {

        // Every text part is created from a field value, so each field must be set first; the
        // activity's defaults and its validation in onClick set them before calling. receipt is
        // always sent as "0".
        HashMap<String, RequestBody> bodys = new HashMap<>();
        bodys.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        bodys.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        bodys.put("class_id", RequestBody.create(MediaType.parse("token"), gradeId.get()));
        bodys.put("tmp_id", RequestBody.create(MediaType.parse("token"), tmpId.get()));
        bodys.put("title", RequestBody.create(MediaType.parse("token"), title.get()));
        bodys.put("content", RequestBody.create(MediaType.parse("token"), content.get()));
        bodys.put("receipt", RequestBody.create(MediaType.parse("token"), "0"));
        bodys.put("parent_receipt", RequestBody.create(MediaType.parse("token"), parent_receipt.get()));
        bodys.put("teacher_receipt", RequestBody.create(MediaType.parse("token"), teacher_receipt.get()));
        bodys.put("msg_data", RequestBody.create(MediaType.parse("token"), msg_data.get()));
        bodys.put("receipt_tmp_id", RequestBody.create(MediaType.parse("token"), receipt_tmp_id.get()));
        // A null or empty list adds no image parts.
        if (null != images && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                LocalMedia localMedia = images.get(i);
                // For index 0 and a path ending in a.jpg, the key becomes img[0]";
                // filename="a.jpg, with the media type taken from getPictureType.
                File file = new File(localMedia.getPath());
                // 键中带上文件名，作为 multipart 的 filename
                bodys.put("img[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(localMedia.getPictureType()), file));
            }
        }

        Api.getDataService().publishNotify(bodys).subscribe(publishNotifyLiveData);
    }

    /**
     * The id and t_type are sent as strings and title is sent blank, while the title argument goes
     * out as tmp_data; the reply goes to baseBean.
     */
    public void setNoticeTemplate(int id,int t_type,String title){
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("user_id", AccountHelper.getUserId())
                .put("id", String.valueOf(id))
                .put("t_type", String.valueOf(t_type))
                .put("title", "")
                .put("tmp_data", title)
                .params();
        Api.getDataService().setNoticeTemplate(params).subscribe(baseBean);

    }

}
