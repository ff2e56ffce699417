/*
 * Fetches one class's student attendance list page by page, optionally filtered by a keyword, and
 * publishes each reply to classDetailData. The activity sets classId and keycode and then calls
 * firstPage or nextPage. Both set page before getData reads all three fields.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;

import java.util.HashMap;

@Deprecated
public class AttendanceClassDetailViewModel extends BaseViewModel {
    public final ObservableField<String> classId = new ObservableField<>();

    public final ObservableField<String> keycode = new ObservableField<>();

    /**
     * Starts with no value, so firstPage must run before nextPage, which unboxes the current page.
     */
    public final ObservableField<Integer> page = new ObservableField<>();

    public final DataReduceLiveData<BaseBean<AttendanceDetailListBean>> classDetailData = new DataReduceLiveData<>();

    public void firstPage() {
        page.set(1);
        getData();

    }

    public void nextPage() {
        page.set(page.get() + 1);
        getData();

    }

    public void getData() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("class_id", classId.get())
                .put("page", String.valueOf(page.get()))
                .put("keycode",keycode.get())//关键字搜索
                .params();

        // Nothing is returned; observers of classDetailData, such as the detail activity, receive
        // the reply.
        Api.getDataService().getAttendanceStuList(params)
                .subscribe(classDetailData);

    }
}
