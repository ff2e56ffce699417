/*
 * Sends two token-carrying requests about one book, keyed by its novel id: one fetches the book's
 * details and the other changes whether it is collected. Each request publishes its response into
 * its own DataReduceLiveData field, which the view observes, so the two results never mix.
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

public class MMBookDetailViewModel extends BaseViewModel {

    /**
     * Receives the single book returned for the novel id passed to getMMBookDetail.
     */
    public final DataReduceLiveData<BaseBean<MMBookModel>> getMMBookDetailLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> coachBookCollectLiveData = new DataReduceLiveData<>();

    /**
     * 书籍收藏修改
     */
    public void coachBookCollect(String novelId, String pType) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novelId)
                .put("p_type", pType)
                .params();
        // pType is sent exactly as the caller gives it; MMBookReadViewModel and
        // MMMineBookShelfListPageViewModel call this same endpoint with "1" or "0".
        Api.getDataService().coachBookCollect(params).subscribe(coachBookCollectLiveData);
    }

    /**
     * 课本详情
     */
    public void getMMBookDetail(String novelId) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", novelId)
                .params();
        // The token is read when the call is made, so a token changed later does not affect a
        // request that has already been sent.
        Api.getDataService().getMMBookDetail(params).subscribe(getMMBookDetailLiveData);
    }

}
