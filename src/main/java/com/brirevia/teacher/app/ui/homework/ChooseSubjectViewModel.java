/*
 * Implements the paging request callback with an empty body, so a page request here fetches
 * nothing.
 */
package com.brirevia.teacher.app.ui.homework;

import com.brirevia.teacher.app.base.BaseViewModel;
import com.nevermore.oceans.pagingload.IRequest;

public class ChooseSubjectViewModel extends BaseViewModel implements IRequest {

    @Override
    public void onRequest(int pageIndex, int pageSize) {
    }
}
