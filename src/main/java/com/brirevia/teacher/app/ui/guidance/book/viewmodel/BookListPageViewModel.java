/*
 * Loads one page of the book list for the category held in nav_id and pushes the response into
 * getBookListLiveData. The page number comes from the base class's getPage, which is told whether
 * this load is a refresh.
 */
package com.brirevia.teacher.app.ui.guidance.book.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.guidance.book.model.BookListModel;

import java.util.HashMap;
import java.util.List;

public class BookListPageViewModel extends BaseViewModel {
    /**
     * Read only when getBookList runs, so it must be set before the first load; a later change
     * affects only the next request.
     */
    public final ObservableField<String> nav_id = new ObservableField<>();
    public final DataReduceLiveData<BaseBean<List<BookListModel>>> getBookListLiveData = new DataReduceLiveData<>();

    public void getBookList(boolean isRefresh) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("nav_id", nav_id.get())
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService().getBookList(params)
                .subscribe(getBookListLiveData);
    }
}
