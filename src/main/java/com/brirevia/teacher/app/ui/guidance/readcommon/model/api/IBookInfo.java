/*
 * Contract for a book source: title, author, cover and saved reading record, the chapter list, and
 * lookup of the previous or next chapter by id. Chapters are loaded asynchronously, and the
 * results come back through LoadCharpterCallback as a chapter list on success or a chapter id on
 * failure.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.model.api;

import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;

import java.util.List;

public interface IBookInfo {

    String getBookId();

    String getTitle();

    String getAuthor();

    ReadRecord getReadRecord();

    boolean existCharpterId(String charpterId);

    IBookCharpter getPreCharpter(String charpterId);

    IBookCharpter getNextCharpter(String charpterId);

    <T extends IBookCharpter> List<T> getCharpterList();

    void requestCurrentCharpter(String charpterId, LoadCharpterCallback callback);

    void requestPreAndNextCharpter(String charpterId, LoadCharpterCallback callback);

    String getCoverImg();

    interface LoadCharpterCallback {
        void onSuccess(List<? extends IBookCharpter> charpterList);

        void onFail(String startCharpterId);

    }
}
