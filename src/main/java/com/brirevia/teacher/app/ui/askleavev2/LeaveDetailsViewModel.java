/*
 * Holds the network calls for the leave details screen and publishes each result through its own
 * live data. getLeaveDetails sends a plain map with the token, t_type and leave id, and its result
 * goes to leaveDetailsBean. leaveHandle builds multipart bodies for the token, user id, requester,
 * leave id, status and message, adds one part per picture, and its result goes to leaveHandle.
 * LeaveDetailsActivity observes both fields.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.LeaveDetailsBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请假详情
 */
public class LeaveDetailsViewModel extends BaseViewModel {
    /**
     * Receives the response of getLeaveDetails, which the activity uses to draw the screen.
     */
    public final DataReduceLiveData<BaseBean<LeaveDetailsBean>> leaveDetailsBean = new DataReduceLiveData();
    public final DataReduceLiveData<BaseBean> leaveHandle = new DataReduceLiveData();

    public void getLeaveDetails(String leaveId, String t_type) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("t_type", t_type)
                .put("leave_id", leaveId)
                .params();
        Api.getDataService().getLeaveDetails(params)
                .subscribe(leaveDetailsBean);
    }

    /**
     * leaveStatus is "1" to approve or "2" to reject, as passed in from showAuditDialog.
     */
    public void leaveHandle(String leaveId, String leaveStatus, String audit_msg, String u_id, List<LocalMedia> mediaList) {
        new StringBuilder().append(AccountHelper.getToken());
        HashMap<String, RequestBody> options = new HashMap<>();
        options.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
        options.put("mid", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
        options.put("u_id", RequestBody.create(MediaType.parse("token"), u_id));
        options.put("lid", RequestBody.create(MediaType.parse("token"), leaveId));
        options.put("lstatus", RequestBody.create(MediaType.parse("token"), leaveStatus));
        options.put("audit_msg", RequestBody.create(MediaType.parse("token"), audit_msg));
        // A null or empty list sends the text parts only.
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia info = mediaList.get(i);
                File muFile = new File(info.getPath());
                RequestBody muLoadBody = RequestBody.create(MediaType.parse(info.getPictureType()), muFile);//上传的文件
                // The filename is put inside the map key. For index 0 and file a.jpg the key is
                // img[0]"; filename="a.jpg. The media type comes from the picture type the picker
                // recorded.
                options.put("img[" + i + "]\"; filename=\"" + muFile.getName(), muLoadBody);
            }
        }
        Api.getDataService().leaveHandleWithPic(options)
                .subscribe(leaveHandle);
    }
}
