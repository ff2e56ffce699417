/*
 * Fulfils the paging IRequest contract with an empty onRequest, so paging loads nothing.
 */
package com.brirevia.teacher.app.ui.location.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.nevermore.oceans.pagingload.IRequest;

public class VoiceChatViewModel extends ViewModel implements IRequest {

    @Override
    public void onRequest(int page, int pageSize) {

    }
}
