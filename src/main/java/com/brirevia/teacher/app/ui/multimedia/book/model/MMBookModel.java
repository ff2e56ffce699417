/*
 * Gson-mapped book detail that also serves the reader through IBookInfo. It exposes the chapter
 * list, finds neighbouring chapters by id, turns the server's reading position into a ReadRecord,
 * and fetches chapter content. Every chapter lookup walks getCharpterList in order.
 * requestPreAndNextCharpter joins the two neighbour ids and hands them to requestCurrentCharpter,
 * whose callback runs on the main thread.
 */
package com.brirevia.teacher.app.ui.multimedia.book.model;

import android.annotation.SuppressLint;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.google.gson.annotations.SerializedName;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MMBookModel implements IBookInfo,Serializable{

    @SerializedName("id")
    public String bookId;

    //阅读章节id
    @SerializedName("chapter_id")
    public int    recordCharpterId;
    //阅读当前页
    @SerializedName("now_page")
    public int    recordPage;
    //阅读进度
    @SerializedName("novel_scale")
    public String recordProgress;
    //封面
    public String cover_image;
    // 是否加入书架 1加入 0没有
    public int bookcase;
    //书籍是否完结 1是 0否
    public int the_end;
    //书籍关键字
    public String keyword;
    //小说内容
    public String content;
    //小说标题
    public String title;
    //作者
    public String author;
    //创建时间
    public String create_time;
    //章数
    public int chapter;

    /**
     * May be null; getCharpterList treats null as an empty list.
     */
    public List<MMBookCharpterModel> dataList;

    /**
     * One instance is reused by every getReadRecord call, so all callers share it and see the
     * latest refreshed values.
     */
    ReadRecord record = new ReadRecord();

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getCoverImg() {
        return cover_image;
    }

    @Override
    public List<MMBookCharpterModel> getCharpterList() {
        // A null dataList yields a fresh empty list, so loops over chapters run zero times instead
        // of failing.
        return dataList != null ? dataList : new ArrayList<>();
    }

    @Override
    public boolean existCharpterId(String charpterId) {
        // 校验记录的章节id是否存在 存在继续阅读 反之立即阅读
        for (IBookCharpter bookChildModle : getCharpterList()) {
            // A null charpterId never matches, so a book without a record returns false.
            if (bookChildModle.getCharpterId().equals(charpterId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBookCharpter getNextCharpter(String currentCharpter) {
        try {
            // Linear scan by id. With chapters 11, 12, 13, current 12 returns 13; current 13 is
            // the last chapter and gives null, as does an id not in the list.
            for (int i = 0; i < getCharpterList().size(); i++) {
                if (getCharpterList().get(i).getCharpterId().equals(currentCharpter)) {
                    if (i == getCharpterList().size() - 1) { //如果已是最后一章
                        return null;
                    } else {
                        return getCharpterList().get(i + 1);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while scanning is logged and reported as no next chapter.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public IBookCharpter getPreCharpter(String currentCharpter) {
        try {
            // Mirrors getNextCharpter: with 11, 12, 13, current 12 returns 11, while the first
            // chapter or an unknown id gives null.
            for (int i = 0; i < getCharpterList().size(); i++) {
                if (getCharpterList().get(i).getCharpterId().equals(currentCharpter)) {
                    if (i == 0) { //如果已是第一章
                        return null;
                    } else {
                        return getCharpterList().get(i - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public ReadRecord getReadRecord() {
        // Each call overwrites the shared record from the current fields. A recordProgress of "45"
        // becomes "45%", since %% in the format is a literal percent sign.
        record.bookId = bookId;
        record.charpterId = recordCharpterId != 0 ? String.valueOf(recordCharpterId) : null;
        record.page = recordPage;
        record.progress = String.format("%s%%",recordProgress);
        return record;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCurrentCharpter(String charpterId, final LoadCharpterCallback loadCharpterCallback) {
        // The id is sent as novel_detail_id together with the account token. It is either a single
        // chapter id or the comma-joined pair built by requestPreAndNextCharpter.
        HashMap<String, String> map = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_detail_id", charpterId)
                .params();

        // The request runs on the io scheduler and results arrive on the main thread, so callbacks
        // may touch views directly.
        Api.getDataService().getBookCharpter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<BookCharpterModel>>>() {
                    @Override
                    public void accept(BaseBean<List<BookCharpterModel>> baseBean) {
                        // Only a successful response holding at least one chapter counts; an empty
                        // list goes to onFail with the server message.
                        if (baseBean.isSuccess() && baseBean.getData() != null && baseBean.getData().size() > 0) {
                            loadCharpterCallback.onSuccess(baseBean.getData());
                        } else {
                            loadCharpterCallback.onFail(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadCharpterCallback.onFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void requestPreAndNextCharpter(String currentId, LoadCharpterCallback loadCharpterCallback) {
        IBookCharpter preChapter = getPreCharpter(currentId);
        IBookCharpter nextChapter = getNextCharpter(currentId);
        String charpterId = "";
        // For example, neighbours 11 and 13 give "11,13", and on the first chapter only "13" is
        // requested.
        if (preChapter != null && nextChapter != null) {
            charpterId = preChapter.getCharpterId() + "," + nextChapter.getCharpterId();
        } else if (preChapter != null) {
            charpterId = preChapter.getCharpterId();
        } else if (nextChapter != null) {
            charpterId = nextChapter.getCharpterId();
        } else {
            // With no neighbour at all (a one-chapter book or an unknown id), nothing is requested
            // and the callback is never invoked.
            return;
        }
        requestCurrentCharpter(charpterId, loadCharpterCallback);
    }
}
