/*
 * Backs the bookshelf screen with a paged list of collected books and the removal of one book from
 * the shelf. Removal reuses the collect endpoint rather than a separate delete call.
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

public class MMMineBookShelfListPageViewModel extends BaseViewModel {
    /**
     * Receives each page of collected books fetched by getMMBookCollectList.
     */
    public final DataReduceLiveData<BaseBean<List<MMBookModel>>> getMMBookCollectListLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> removeCollectLiveData = new DataReduceLiveData<>();

    /**
     * 书籍书架列表
     */
    public void getMMBookCollectList(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("view_type", "2")
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService().getMMBookCollectList(params).subscribe(getMMBookCollectListLiveData);
    }

    public void removeCollect(String novel_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novel_id)
                .put("p_type", "0")
                .params();
        // As with removal in the history screen, the shelf list is not updated here; observers of
        // removeCollectLiveData must refresh it.
        Api.getDataService().coachBookCollect(params).subscribe(removeCollectLiveData);
    }
}
