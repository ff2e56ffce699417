/*
 * Requests the signed-in user's chat groups with the account token and user id, and delivers the
 * response through dataReduceLiveData, which GroupListActivity observes.
 */
package com.brirevia.teacher.app.ui.chat;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.ChatGroupBean;

import java.util.HashMap;
import java.util.List;

public class GroupListViewModel extends BaseViewModel {

    public GroupListViewModel() {
    }

    public final DataReduceLiveData<BaseBean<List<ChatGroupBean>>> dataReduceLiveData = new DataReduceLiveData<>();

    /**
     * Each call sends a new request, and its result is delivered to the same live data.
     */
    public void getChatGroupList() {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
        Api.getDataService().getChatGroupList(params).subscribe(dataReduceLiveData);
    }
}
