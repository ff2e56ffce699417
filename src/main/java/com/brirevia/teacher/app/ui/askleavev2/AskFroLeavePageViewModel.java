/*
 * Holds the leave form's state as observable fields and sends two requests whose replies land in
 * the LiveData fields that AskForLeavePageFragment observes. goLeave reads the fields at call
 * time, so whatever the fragment last set is what gets sent.
 */
package com.brirevia.teacher.app.ui.askleavev2;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AskFroLeavePageViewModel extends BaseViewModel {
  public AskFroLeavePageViewModel() {}

  public final ObservableField<Integer> leaveType = new ObservableField<>(0);
  public final ObservableField<String> startTime = new ObservableField<>("");
  public final ObservableField<String> endTime = new ObservableField<>("");
  public final ObservableField<String> timeSpace = new ObservableField<>("");
  public final ObservableField<String> check = new ObservableField<>("");
  public final ObservableField<String> copy = new ObservableField<>("");

  /**
   * Each request's Api observable subscribes to these fields directly, so replies reach observers
   * without further handling here.
   */
  public final DataReduceLiveData<BaseBean<List<LeaveTypeBean>>> LeaveTypeBeanData = new DataReduceLiveData<>();
  public final DataReduceLiveData<BaseBean> leaveData = new DataReduceLiveData<>();

  public void getLeaveType() {
    // The leave-type request is sent with an empty parameter map.
    HashMap<String, String> hashMap = new HashMap<>();
    Api.getDataService().LeaveType(hashMap).subscribe(LeaveTypeBeanData);
  }

  public void goLeave(String content, List<LocalMedia> paths) {
    // Each form value becomes a RequestBody under its form name. The token and the two ids are
    // read from AccountHelper at submit time.
    HashMap map = new HashMap();
    map.put("token", RequestBody.create(MediaType.parse("token"), AccountHelper.getToken()));
    map.put("s_id", RequestBody.create(MediaType.parse("token"), AccountHelper.getSid()));
    map.put("t_id", RequestBody.create(MediaType.parse("token"), AccountHelper.getUserId()));
    map.put("leave_type", RequestBody.create(MediaType.parse("token"), String.valueOf(leaveType.get())));
    map.put("start_time", RequestBody.create(MediaType.parse("token"), startTime.get()));
    map.put("end_time", RequestBody.create(MediaType.parse("token"), endTime.get()));
    map.put("reason", RequestBody.create(MediaType.parse("token"), content));
    map.put("check", RequestBody.create(MediaType.parse("token"), check.get()));
    map.put("time", RequestBody.create(MediaType.parse("token"), timeSpace.get()));
    map.put("copy", RequestBody.create(MediaType.parse("token"), copy.get()));

    // Null or empty paths add no image parts. Each image's key closes the quoted name and appends
    // a filename attribute. Example: index 0 with file a.jpg gives the key img[0]";
    // filename="a.jpg, so a multipart name built from the key also carries the file name. The
    // body's type comes from getPictureType.
    if (paths != null && paths.size() > 0) {
      for (int i = 0; i < paths.size(); i++) {
        LocalMedia media = paths.get(i);
        File file = new File(media.getPath());
        RequestBody photo = RequestBody.create(MediaType.parse(media.getPictureType()), file);
        map.put("img[" + i + "]\"; filename=\"" + file.getName(), photo);
      }
    }
    Api.getDataService().goLeave(map).subscribe(leaveData);
  }
}
