/*
 * Sends the comment requests for one video: list a page of comments, write a comment, delete one,
 * and like or unlike one. The content id, video id and w_type are set on the model first and are
 * read into each request's parameters at call time, along with the account token. Each request
 * publishes into its own live data, so a screen that observes one result is not woken by another.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.viewmodel;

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

public class VideoCommentListPageViewModel extends BaseViewModel{
    public final ObservableField<String> content_id = new ObservableField<>();
    public final ObservableField<String> video_id = new ObservableField<>();
    /**
     * wType starts at 0 and is sent as w_type with every request here, so callers that need
     * another value must set it before calling.
     */
    public final ObservableField<Integer> wType = new ObservableField<>(0);
    public final DataReduceLiveData<BaseBean<List<CommentBean>>> liveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> deleteCoachReviewLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> praiseCoachReviewLiveData = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> coachWriteReviewLiveData = new DataReduceLiveData<>();

    public void coachWriteReview(String msg){
        HashMap<String,String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("content_id",content_id.get())
                .put("video_id",video_id.get())
                .put("reply_id","")
                .put("msg",msg)
                .put("w_type",wType.get())
                .params();
        // The answer goes to coachWriteReviewLiveData, not to liveData, so writing a comment does
        // not itself refresh the list observer.
        Api.getDataService().coachWriteReview(params).subscribe(coachWriteReviewLiveData);
    }

    public void deleteCoachReview(String comment_id){
        HashMap<String,String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("comment_id",comment_id)
                .put("w_type",wType.get())
                .params();
        Api.getDataService().deleteCoachReview(params).subscribe(deleteCoachReviewLiveData);
    }

    /**
     * isFirstPage is passed to getPage, which picks the number sent as page; the results land in
     * liveData, apart from the write, delete and praise results.
     */
    public void getList(boolean isFirstPage){
        HashMap<String,String> paqrams = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("content_id",content_id.get())
                .put("video_id",video_id.get())
                .put("page",getPage(isFirstPage))
                .put("w_type",wType.get())
                .params();
        Api.getDataService().coachReviewList(paqrams).subscribe(liveData);
    }

    /**
     * p_type true is sent as 1 and false as 0, so liking and then unliking the same comment_id
     * sends 1 and then 0.
     */
    public void praise(String comment_id,boolean p_type){
        HashMap<String,String> params = Params.newParams()
                .put("token",AccountHelper.getToken())
                .put("comment_id",comment_id)
                .put("p_type",p_type ? 1L : 0L)
                .put("w_type",wType.get())
                .params();
        Api.getDataService().coachPraise(params).subscribe(praiseCoachReviewLiveData);
    }
}
