/*
 * Serves the bookshelf screen's three requests: the user's collected novels, one book's details,
 * and bookcase changes. Each method builds a token-bearing parameter map, calls the data service
 * and subscribes the matching public live-data field, so results arrive only through those fields.
 * The detail and bookcase requests send the same parameters as those in BookDetailViewModel.
 */
package com.brirevia.teacher.app.ui.guidance.book.viewmodel;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;

import java.util.HashMap;
import java.util.List;

public class BookShelfViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<List<BookModel>>> getNovelCollectListLiveData = new DataReduceLiveData<>();
    /**
     * Receives the bare BaseBean reply of setBookcase, with no typed payload.
     */
    public final DataReduceLiveData<BaseBean> setBookcase = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<BookModel>> getBookDetail = new DataReduceLiveData<>();

    public void getBookDetail(String novel_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novel_id)
                .params();
        Api.getDataService().getBookDetail(params)
                .subscribe(getBookDetail);
    }
    /**
     * The token is the only parameter, so the returned list depends on the account alone.
     */
    public void getNovelCollectList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .params();
        Api.getDataService().getNovelCollectList(params)
                .subscribe(getNovelCollectListLiveData);
    }

    public void setBookcase(String novel_id, String b_type) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novel_id)
                .put("b_type", b_type)
                .params();
        Api.getDataService().setBookcase(params)
                .subscribe(setBookcase);
    }
}
