/*
 * Makes the teacher list requests behind PagingLoadHelper for both the approver and copy pickers.
 * Each request carries the session id, token, user id and current search text, and the response is
 * delivered through teacherListData. The text set by setTeacherName is kept for every later
 * request until it is changed.
 */
package com.brirevia.teacher.app.ui.askleave;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.askleave.bean.CopyCheckPersionBean;
import com.nevermore.oceans.pagingload.IRequest;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class AddApproverViewModel extends BaseViewModel implements IRequest {
    public final DataReduceLiveData<BaseBean<List<CopyCheckPersionBean>>> teacherListData = new DataReduceLiveData<>();
    private String search = "";

    /**
     * The page and pageSize arguments are not put in the request map.
     */
    @Override
    public void onRequest(int page, int pageSize) {
        HashMap map = new HashMap<>();
        map.put("s_id", AccountHelper.getSid());
        map.put("token", AccountHelper.getToken());
        map.put("u_id", AccountHelper.getUserId() + "");
        map.put("search", search);
        Api.getDataService().getTeacherList(map).subscribe(teacherListData);
    }

    public void setTeacherName(String search) {
        this.search = search;
    }

    public String getTeacherName() {
        return this.search;
    }
}
