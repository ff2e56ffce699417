/*
 * Holds the form fields and two result streams for the leave screens. LeaveType requests leave
 * categories into LeaveTypeBeanData. goLeave sends a leave application as multipart parts into
 * leaveData. Each request is subscribed with its LiveData field, which the screen observes for the
 * response.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LeaveTypeBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Deprecated
public class AskForLeaveViewModel extends BaseViewModel {
    public final ObservableField<String> duration = new ObservableField<>();
    //请假事由
    public final ObservableField<String> cause = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<List<LeaveTypeBean>>> LeaveTypeBeanData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> leaveData = new DataReduceLiveData<>();

    //请假种类
    public void LeaveType() {
        // The map is empty, so the request carries no extra options.
        HashMap<String, String> options = new HashMap<>();
        Api.getDataService().LeaveType(options).subscribe(LeaveTypeBeanData);
    }


    public void goLeave(String leaveTypeId,
                        String s,
                        String e,
                        String cause,
                        String type,
                        String isOpendCall,
                        String classId,
                        String sid,
                        List<LocalMedia> mData) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // Token, school id and user id come from AccountHelper when the call is made, not from the
        // arguments. Every value is wrapped as a RequestBody so the whole map can be sent as
        // multipart parts.
        params.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        params.put("s_id", RequestBody.create(MediaType.parse("token"), AccountHelper.getSid()));
        params.put("t_id", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        params.put("leave_type", RequestBody.create(MediaType.parse("token"),  leaveTypeId));//请假类型id
        params.put("start_time", RequestBody.create(MediaType.parse("token"),  s));
        params.put("end_time", RequestBody.create(MediaType.parse("token"),  e));
        params.put("reason", RequestBody.create(MediaType.parse("token"),  cause));//请假事由
        params.put("check", RequestBody.create(MediaType.parse("token"),   type));
        params.put("time", RequestBody.create(MediaType.parse("token"),  isOpendCall));
        params.put("copy", RequestBody.create(MediaType.parse("token"),  classId));
        // A null or empty media list sends the form with no image parts.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                LocalMedia media = mData.get(i);
                File file1 = new File(media.getPath());
                // The key carries the filename inside the part name. For index 0 and a file a.jpg
                // it is img[0]"; filename="a.jpg. Placed inside a form-data name="…" header, the
                // embedded quote closes the name and adds a filename attribute. The content type
                // comes from the media's picture type.
                params.put("img[" + i + "]\"; filename=\"" + file1.getName(), RequestBody.create(MediaType.parse(media.getPictureType()), file1));
            }
        }
        Api.getDataService().goLeave(params).subscribe(leaveData);
    }
}
