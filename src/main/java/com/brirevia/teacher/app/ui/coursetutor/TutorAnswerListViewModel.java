package com.brirevia.teacher.app.ui.coursetutor;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.TutorTeacherListBean;
import com.brirevia.teacher.app.ui.coursetutor.bean.BaseListBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Supplies pages to the paging helper through IRequest. List results are published to
 * tutorTeacherListBean.
 */
public class TutorAnswerListViewModel extends ViewModel implements IRequest {
    public DataReduceLiveData<BaseListBean<List<TutorTeacherListBean>>> tutorTeacherListBean = new DataReduceLiveData<>();
    public DataReduceLiveData<BaseBean> getTutorResponse = new DataReduceLiveData<>();
    public ObservableField<String> id = new ObservableField<>();
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableField<String> a_id = new ObservableField<>();
    public ObservableField<String> u_id = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();

    public void getTutorResponse() {
        // An unset field is sent as the text "null", because string concatenation turns a null
        // reference into that text.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("a_id", a_id.get() + "")
                .put("u_id", u_id.get() + "")
                .put("content", content.get() + "")
                .params();
        Api.getDataService().tutorResponse(params).subscribe(getTutorResponse);
    }


    @Override
    public void onRequest(int page, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("t_id", AccountHelper.getUserId());
        // Empty until the fragment copies its tab type in. The list filter depends on it.
        params.put("status", status.get());
        params.put("page", String.valueOf(page));
        Api.getDataService().tutorTeacherList(params).subscribe(tutorTeacherListBean);
    }
}
