/*
 * Drives the reply thread under one comment: it lists replies, deletes a reply, praises one and
 * posts a new reply. Every request carries the token and the current wType as w_type, so wType
 * must be set before any call. commentId is used only by getList. Each action publishes its result
 * on its own live data, which the view observes.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.CommentBean;

import java.util.HashMap;
import java.util.List;

public class CommentReviewsViewModel extends BaseViewModel {
    public final ObservableField<String> commentId = new ObservableField<>();
    /**
     * Starts at 0 and is sent unchanged with every request made here.
     */
    public final ObservableField<Integer> wType = new ObservableField<>(0);

    public final DataReduceLiveData<BaseBean<List<CommentBean>>> liveData = new DataReduceLiveData<>();

    public void getList(boolean isRefresh) {

        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("comment_id", commentId.get())
                .put("w_type", wType.get())
                .put("page", getPage(isRefresh))
                .params();
        Api.getDataService()
                .coachReviewDetailsList(params)
                .subscribe(liveData);
    }

    //删评论
    public final DataReduceLiveData<BaseBean> deleteCoachReviewLiveData = new DataReduceLiveData<>();//删评论
    /**
     * The comment_id parameter names the reply to delete. It is not the commentId field, which
     * keys the listing.
     */
    public void deleteCoachReview(String comment_id) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("comment_id", comment_id)
                .put("w_type", wType.get())
                .params();
        Api.getDataService()
                .deleteCoachReview(params)
                .subscribe(deleteCoachReviewLiveData);

    }

    //点赞
    public final DataReduceLiveData<BaseBean> coachPraiseLiveData = new DataReduceLiveData<>();
    /**
     * isPraise true sends p_type 1 and false sends 0, so the same call both praises and withdraws
     * a praise.
     */
    public void praise(String comment_id, boolean isPraise) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("comment_id", comment_id)
                .put("p_type", isPraise ? 1L : 0L)
                .put("w_type", wType.get())
                .params();
        Api.getDataService()
                .coachPraise(params)
                .subscribe(coachPraiseLiveData);
    }


    public final DataReduceLiveData<BaseBean> coachWriteReviewLiveData = new DataReduceLiveData<>();
    /**
     * commentBean supplies content_id and video_id and is dereferenced, so it must not be null.
     * The three id strings and msg are passed through as given.
     */
    public void coachWriteReview(CommentBean commentBean, String p_comment_id, String comment_id, String reply_id, String msg) {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("content_id", commentBean.content_id)
                .put("video_id", commentBean.video_id)
                .put("p_comment_id", p_comment_id)
                .put("comment_id", comment_id)
                .put("reply_id", reply_id)
                .put("msg", msg)
                .put("w_type", wType.get())
                .params();
        Api.getDataService()
                .coachWriteReview(params)
                .subscribe(coachWriteReviewLiveData);
    }


}
