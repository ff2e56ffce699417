/*
 * Backs the reading-history screen with a paged fetch of read records and the removal of one
 * record by novel id. The two results go to separate LiveData fields.
 */
package com.brirevia.teacher.app.ui.multimedia.book.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;

import java.util.HashMap;
import java.util.List;

public class MMMineBookRecordListPageViewModel extends BaseViewModel {

    /**
     * Despite its name, this field receives the read-record list from getMMBookReadRecordList, so
     * the history view must observe this field.
     */
    public final DataReduceLiveData<BaseBean<List<MMBookModel>>> getMMBookCollectListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> removeReadRecordLiveData = new DataReduceLiveData<>();
    /**
     * 书籍阅读记录
     */
    public void getMMBookReadRecordList(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("view_type", "2")
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService().getMMBookReadRecordList(params).subscribe(getMMBookCollectListLiveData);
    }

    public void removeReadRecord(String novel_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novel_id)
                .params();
        // Only the outcome of the removal is published here. The list LiveData is not changed, so
        // the view has to refetch or drop the item itself.
        Api.getDataService().removeReadRecord(params).subscribe(removeReadRecordLiveData);
    }
}
