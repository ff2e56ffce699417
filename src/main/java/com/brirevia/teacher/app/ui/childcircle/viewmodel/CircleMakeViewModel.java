/*
 * Sends the like, comment, reply, detail and delete requests for one moment. Each request posts
 * its result to its own DataReduceLiveData, which the screen observes. Every request reads
 * circleId when it is made, and comment and reply also read toUserId, so the screen must set these
 * fields first. comment and replay call the same endpoint with the same parameters and differ only
 * in the LiveData that receives the answer. isReplay and makePosition are never read here; they
 * hold the screen's choice and list position until the response arrives.
 */
package com.brirevia.teacher.app.ui.childcircle.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;

import java.util.HashMap;

/**
 * 孩子圈操作：点赞、评论、回复、详情、删除
 * Works on the moment in circleId. The screen sets the target fields before each request.
 */
public class CircleMakeViewModel extends BaseViewModel {

    /**
     * One LiveData per action, so an observer can tell a reply's result from a comment's even
     * though both come from the same service call.
     */
    public final DataReduceLiveData<BaseBean> clickLikeBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> commentBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> replayBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean<DynamicBean>> circleInfoBean = new DataReduceLiveData<>();
    public final DataReduceLiveData<BaseBean> deleteBean = new DataReduceLiveData<>();

    /** 动态id */
    public final ObservableField<String> circleId = new ObservableField<>();
    /** 评论或回复的对象 */
    public final ObservableField<String> toUserId = new ObservableField<>();
    /** true 回复评论, false 评论动态 */
    public final ObservableBoolean isReplay = new ObservableBoolean();
    /** 操作的列表位置 */
    public final ObservableInt makePosition = new ObservableInt();

    /**
     * 点赞
     */
    public void clickLikeBean() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("moments_id", circleId.get())
                .params();
        Api.getDataService().clickLike(params).subscribe(clickLikeBean);
    }

    /**
     * 评论动态
     */
    public void comment(String content) {
        Api.getDataService().comment(commentParams(content)).subscribe(commentBean);
    }

    /**
     * 回复评论：同一接口，to_uid 为被回复的人
     */
    public void replay(String content) {
        // The request is identical to comment; only routing the result to replayBean marks it as a
        // reply.
        Api.getDataService().comment(commentParams(content)).subscribe(replayBean);
    }

    /**
     * 动态详情
     */
    public void circleInfo() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("moments_id", circleId.get())
                .params();
        Api.getDataService().circleInfo(params).subscribe(circleInfoBean);
    }

    /**
     * 删除动态
     */
    public void deleteMoments() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("moments_id", circleId.get())
                .params();
        Api.getDataService().deleteMoments(params).subscribe(deleteBean);
    }

    /**
     * circleId and toUserId are read at call time, so a value set after the call does not change
     * the request already sent.
     */
    private HashMap<String, String> commentParams(String content) {
        return Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("moments_id", circleId.get())
                .put("to_uid", toUserId.get())
                .put("content", content)
                .params();
    }
}
