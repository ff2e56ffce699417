/*
 * Requests one book's details and sends bookcase changes for a book through the data service. Each
 * response goes into a public live-data field instead of being returned. Both requests carry the
 * book id and the current account token, which is read again on every call; setBookcase also sends
 * b_type.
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

public class BookDetailViewModel extends BaseViewModel {
    public final DataReduceLiveData<BaseBean<BookModel>> getBookDetail = new DataReduceLiveData<>();
    /**
     * Receives the setBookcase reply as a bare BaseBean with no typed payload, so observers can
     * read only its status fields.
     */
    public final DataReduceLiveData<BaseBean> setBookcase = new DataReduceLiveData<>();

    public void getBookDetail(String novel_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novel_id)
                .params();
        Api.getDataService().getBookDetail(params)
                .subscribe(getBookDetail);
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
