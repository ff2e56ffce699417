/*
 * Describes one book and serves it to the reader through IBookInfo. Gson maps the JSON keys onto
 * the title, author and description, and the order of dataList defines which chapter is previous
 * and which is next. The neighbour lookups scan getCharpterList for a chapter id.
 * requestPreAndNextCharpter joins the neighbours' ids and passes them to requestCurrentCharpter.
 * That method fetches the chapters on an IO thread and reports to the callback on the main thread.
 * Reading progress is not kept here; it is looked up in UtilityReadInfo by book id.
 */
package com.brirevia.teacher.app.ui.guidance.book.model;

import android.annotation.SuppressLint;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.google.gson.annotations.SerializedName;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookModel implements IBookInfo, Serializable {
    @SerializedName("id")
    public String bookId;
    @SerializedName("novel_title")
    public String title;
    @SerializedName("novel_keyword")
    public String author;
    @SerializedName("novel_content")
    public String desc;

    public String pic;
    public String content_id;
    public String create_time;
    /**
     * A value of 1 means the book is already on the shelf; BookDetailActivity reads it that way.
     */
    public int bookcase;
    public int chapter;

    public List<BookCharpterModel> dataList;

    @Override
    public ReadRecord getReadRecord() {
        return UtilityReadInfo.getReadRecord(bookId);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCoverImg() {
        return pic;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public List<BookCharpterModel> getCharpterList() {
        // Returns a new empty list when no chapters were sent, so callers can loop without a null
        // check. Adding to that list stores nothing in the model.
        return dataList != null ? dataList : new ArrayList<>();
    }

    @Override
    public boolean existCharpterId(String charpterId) {
        for (IBookCharpter charpter : getCharpterList()) {
            // Linear scan that returns true at the first chapter whose id equals the one given.
            if (charpter.getCharpterId().equals(charpterId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BookCharpterModel getPreCharpter(String currentCharpterId) {
        // Any exception during the scan is printed and treated as if there were no neighbour.
        try {
            for (int i = 0; i < getCharpterList().size(); i++) {
                if (getCharpterList().get(i).getCharpterId().equals(currentCharpterId)) {
                    // The first chapter has no predecessor. An id that is not in the list also
                    // ends with null after the loop.
                    if (i == 0) {
                        return null;
                    } else {
                        return getCharpterList().get(i - 1);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public BookCharpterModel getNextCharpter(String currentCharpterId) {
        try {
            for (int i = 0; i < getCharpterList().size(); i++) {
                if (getCharpterList().get(i).getCharpterId().equals(currentCharpterId)) {
                    // The last chapter has no successor. With three chapters, the id at index 2
                    // returns null.
                    if (i == getCharpterList().size() - 1) {
                        return null;
                    } else {
                        return getCharpterList().get(i + 1);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void requestPreAndNextCharpter(String currentCharpterId, LoadCharpterCallback callback) {
        BookCharpterModel preCharpter = getPreCharpter(currentCharpterId);
        BookCharpterModel nextCharpter = getNextCharpter(currentCharpterId);

        String charpterIds = "";

        // Both neighbours give "pre,next" for the novel_detail_id parameter. With only one
        // neighbour, just that id is sent.
        if (preCharpter != null && nextCharpter != null) {
            charpterIds = preCharpter.getCharpterId() + "," + nextCharpter.getCharpterId();
        }
        else if (preCharpter != null) {
            charpterIds = preCharpter.getCharpterId();
        }
        else if (nextCharpter != null) {
            charpterIds = nextCharpter.getCharpterId();
        }
        else {
            // With no neighbour at all, as in a one-chapter book, nothing is requested and the
            // callback is never called.
            return;
        }

        requestCurrentCharpter(charpterIds, callback);
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCurrentCharpter(String charpterIds, LoadCharpterCallback callback) {
        // The request carries the user's token and the id list, which holds one id or two ids
        // separated by a comma.
        HashMap<String, String> args = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_detail_id", charpterIds)
                .params();

        Api.getDataService().getBookCharpter(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<BookCharpterModel>>>() {
                    @Override
                    public void accept(BaseBean<List<BookCharpterModel>> bean) {
                        // A null or empty chapter list counts as failure even when the server
                        // reports success. The callback then gets the server's message.
                        if (bean.isSuccess() && bean.getData() != null
                                && bean.getData().size() > 0) {
                            callback.onSuccess(bean.getData());
                        }
                        else {
                            callback.onFail(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing errors reach onFail with the throwable's message,
                        // which may be null.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }
}
