/*
 * Supplies the class list for ChooseGradeActivity through the IRequest callback that
 * PagingLoadHelper calls. Each call sends only the token and the user id as mid. The result is
 * posted to chooseGradeLiveData, which the activity observes.
 */
package com.brirevia.teacher.app.ui.notify;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ChooseGradeBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

public class ChooseGradeViewModel extends BaseViewModel implements IRequest {
    public final ObservableField<Integer> messagId = new ObservableField<>();//消息ID
    public final ObservableField<Integer>  classId = new ObservableField<>();//班级ID
    public final ObservableField<String>   className = new ObservableField<>();//班级名称
    public final DataReduceLiveData<BaseBean<List<ChooseGradeBean>>> chooseGradeLiveData = new DataReduceLiveData<>();

    ////////////////////////////////////////////////////////////////////////
    //////////////////////上拉下拉，调用函数                ////////////////////
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onRequest(int page, int pageSize) {
        // page and pageSize are not sent, so every call, whether first load, refresh or load-more,
        // asks for the same full class list.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid",AccountHelper.getUserId())
                .params();
        Api.getDataService().classList(params).subscribe(chooseGradeLiveData);
    }

}
