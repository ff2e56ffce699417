/*
 * Fetches the book list filtered by the text in the bindable search field. The view writes input
 * into search, calls getMMBookList, and observes the list LiveData for the result.
 */
package com.brirevia.teacher.app.ui.multimedia.book.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookListModel;

import java.util.HashMap;
import java.util.List;

public class MMBookListPageViewModel extends BaseViewModel {

    /**
     * This is read only when getMMBookList runs, so the search text must already be set before the
     * call; later edits need another call.
     */
    public final ObservableField<String> search = new ObservableField<>("");
    public final DataReduceLiveData<BaseBean<List<MMBookListModel>>> getMMBookListListLiveData = new DataReduceLiveData<>();

    /**
     * 课本列表
     */
    public void getMMBookList() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("search", search.get())
                .params();
        // Each call publishes into the same LiveData, so a reply to an older search can still
        // reach observers after a newer one.
        Api.getDataService().getMMBookList(params).subscribe(getMMBookListListLiveData);
    }
}
