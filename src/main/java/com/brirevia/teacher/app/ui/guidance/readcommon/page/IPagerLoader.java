/*
 * Pager callbacks for moving to the previous or next chapter, turning a page and showing an ad.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.page;

import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;

public interface IPagerLoader {
    void onPreChapter(IBookCharpter book);

    void onNextChapter(IBookCharpter book);

    void onTurnPage();

    void showAd();


}
