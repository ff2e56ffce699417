/*
 * Holds the bound state of one group chat (group id, class id and do-not-disturb value) and sends
 * two requests signed with the current account's token and user id. chatFree posts the disturb
 * value for the group and class. getGroupMemberList fetches the class members filtered by a type
 * number. Each request is subscribed to its own DataReduceLiveData, which screens observe for the
 * result. Callers set chat_id and class_id on the fields first, because both methods read them
 * when they build their parameters.
 */
package com.brirevia.teacher.app.ui.chat;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.MemberBean;

import java.util.HashMap;
import java.util.List;

public class GroupChatDetailsViewModel extends BaseViewModel {

    public ObservableField<String> chat_id = new ObservableField<>();
    public ObservableField<String> class_id = new ObservableField<>();
    public ObservableField<String> disturb = new ObservableField<>();


    public ObservableField<String> memberId = new ObservableField<>();

    public GroupChatDetailsViewModel() {
    }

    public final DataReduceLiveData<BaseBean<List<MemberBean>>> dataReduceLiveData = new DataReduceLiveData<>();


    public final DataReduceLiveData<BaseBean> dataChatFreeBaseBeanLiveData = new DataReduceLiveData<>();

    /**
     * The fields are read when this runs, so the values sent are whatever the bound fields hold at
     * that moment; the response arrives in dataChatFreeBaseBeanLiveData.
     */
    public void chatFree() {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("group_id", chat_id.get())
                .put("class_id", class_id.get())
                .put("disturb", disturb.get())
                .params();
        Api.getDataService().chatFrees(params).subscribe(dataChatFreeBaseBeanLiveData);
    }

    /**
     * user_type is sent as the "type" parameter in decimal text, so 1 becomes "1"; the student id
     * from AccountHelper is converted the same way for "cid".
     */
    public void getGroupMemberList(int user_type) {
        HashMap<String, String> params = Params.newParams().put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("cid", String.valueOf(AccountHelper.getStudentId()))
                .put("class_id", class_id.get())
                .put("type", String.valueOf(user_type))
                .params();
        // The member list is delivered to dataReduceLiveData; GroupsActivity observes it and
        // splits the members into its two lists.
        Api.getDataService().getMemberList(params).subscribe(dataReduceLiveData);

    }

}
