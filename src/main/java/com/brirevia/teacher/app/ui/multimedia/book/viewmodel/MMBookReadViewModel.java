/*
 * Reader-screen actions: adding a book to or removing it from the bookcase, and saving the reading
 * position as a bookmark. Each action posts its response to its own LiveData.
 */
package com.brirevia.teacher.app.ui.multimedia.book.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;

import java.util.HashMap;

public class MMBookReadViewModel extends BaseViewModel {

    public final DataReduceLiveData<BaseBean> setBookcaseLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> setBookmarkLiveData = new DataReduceLiveData<>();

    /**
     * This uses the same coachBookCollect endpoint as MMBookDetailViewModel, but it takes a
     * boolean and maps true to "1" and false to "0", so callers cannot send any other value.
     */
    public void setBookcase(String novelId, boolean pType) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novelId)
                .put("p_type", pType ? "1" : "0")
                .params();
        Api.getDataService().coachBookCollect(params).subscribe(setBookcaseLiveData);
    }

    /**
     * status is mapped the same way, true to "1". nowPage goes in as an int through Params.put,
     * and novelScale is sent as the string the caller provides.
     */
    public void setBookmark(boolean status, String novelId, String chapterId, int nowPage, String novelScale) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novelId)
                .put("chapter_id", chapterId)
                .put("now_page", nowPage)
                .put("novel_scale", novelScale)
                .put("status", status ? "1" : "0")
                .params();
        Api.getDataService().setBookmark(params).subscribe(setBookmarkLiveData);
    }
}
