/*
 * Reader screen for a multimedia book, built on BookReadBaseActivity, which supplies the page
 * loader and top bar. action() opens it only when the book has chapters; otherwise it shows a
 * toast. The book arrives as a Serializable extra and is handed to the base class through
 * getBookModel. The top-bar menu opens a popup that can toggle a bookmark on the current page,
 * toggle bookshelf membership or open the book's details. Each bookmark change updates the current
 * chapter's local bookmarks list and sends the change through the view model with the chapter id,
 * page and progress.
 */
package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.databinding.ActivityBookReadBinding;
import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.view.BookReadBaseActivity;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMBookReadViewModel;
import com.brirevia.teacher.app.utils.DateUtils;
import com.sprite.app.common.ui.Common;

public class MMBookReadActivity extends BookReadBaseActivity {

    MMBookReadViewModel viewModel;
    /**
     * Read from the Intent in initBefore and returned to the base class by getBookModel.
     */
    MMBookModel bookModel;


    @Override
    protected IBookInfo getBookModel() {
        return bookModel;
    }

    public static void action(Context context, MMBookModel bookModel) {
        // A null or empty chapter list shows a toast and does not start the activity.
        if (bookModel.getCharpterList() != null && bookModel.getCharpterList().size() > 0) {
            Intent intent = new Intent(context, MMBookReadActivity.class);
            intent.putExtra("bookModel", bookModel);
            context.startActivity(intent);
        } else {
            Common.showToast("该书还没有更新");
        }
    }


    @Override
    protected boolean hasMenu() {
        // Returning true has the base class offer the menu that showMenu opens.
        return true;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // This is the same object action() put under the key "bookModel".
        bookModel = (MMBookModel) getIntent().getSerializableExtra("bookModel");
        viewModel = new MMBookReadViewModel();
    }

    @Override
    protected void showMenu() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_windows_book, null);
        // The fourth argument makes the popup focusable. With the background drawable set below
        // and outside touches enabled, a tap outside the popup dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored below the top bar's right text view, offset by -200 and -10
        // pixels.
        popupWindow.showAsDropDown(binding.topBar.getTvRight(), -200, -10);
        popupWindow.setTouchable(true);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bookMarkLayout) {
                    // A bookmark on the current page is removed; if there is none, one is added.
                    if (existsBookmark()) {
                        removeBookmark();
                    } else {
                        addBookmark();
                    }
                } else if (v.getId() == R.id.downloadLayout) {

                } else if (v.getId() == R.id.addBookShelfLayout) {
                    // A bookcase value of 1 means the book is on the shelf. The local flag is
                    // flipped as soon as the request is sent, so the label matches the next time
                    // the popup opens.
                    if (bookModel.bookcase == 1) {
                        viewModel.setBookcase(bookModel.getBookId(), false);
                        showToast("移除成功");
                        bookModel.bookcase = 0;
                    } else {
                        viewModel.setBookcase(bookModel.getBookId(), true);
                        showToast("添加成功");
                        bookModel.bookcase = 1;
                    }
                } else if (v.getId() == R.id.bookDetailLayout) {
                    MMBookDetailActivity.actionForce(getActivity(), bookModel.getBookId());
                }
                // The popup closes after any item is tapped, including download, which does
                // nothing.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };

        popView.findViewById(R.id.bookMarkLayout).setOnClickListener(onClickListener);
        popView.findViewById(R.id.bookDetailLayout).setOnClickListener(onClickListener);
        popView.findViewById(R.id.addBookShelfLayout).setOnClickListener(onClickListener);
        popView.findViewById(R.id.downloadLayout).setOnClickListener(onClickListener);

        ((TextView) popView.findViewById(R.id.addBookShelfText)).setText(bookModel.bookcase == 1 ? "移出书架" : "加入书架");
        ((TextView) popView.findViewById(R.id.bookMarkText)).setText(existsBookmark() ? "删除书签" : "添加书签");
    }

    private void removeBookmark() {
        BookCharpterModel charpterModel = (BookCharpterModel) mPageLoader.getThisCharpter();
        if (charpterModel != null) {
            // Only the first bookmark on the current page is removed. The break is needed because
            // removing during a for-each loop and then continuing would throw
            // ConcurrentModificationException.
            for (BookCharpterModel.Bookmark bookmark : charpterModel.bookmarks) {
                if (bookmark.now_page == getPage()) {
                    charpterModel.bookmarks.remove(bookmark);
                    break;
                }
            }
            // The removal is sent with false and the same chapter, page and progress used to add a
            // bookmark.
            viewModel.setBookmark(false, bookModel.bookId, getCharpterId(), getPage(), getProgress());
        }
        showToast("删除成功");
    }

    private boolean existsBookmark() {
        BookCharpterModel charpterModel = (BookCharpterModel) mPageLoader.getThisCharpter();
        if (charpterModel != null) {
            // Checks whether the current chapter has a bookmark on the loader's current page.
            return charpterModel.existsBookmark(mPageLoader.getThisPage());
        }
        return false;
    }

    private String getCharpterId() {
        BookCharpterModel charpterModel = (BookCharpterModel) mPageLoader.getThisCharpter();
        // Returns an empty string when no chapter is loaded.
        return charpterModel != null ? charpterModel.charpterId : "";
    }

    private int getPage() {
        return mPageLoader.getThisPage();
    }

    public String getProgress() {
        String percentage = mPageLoader.getPercentage();
        // Drops a trailing percent sign, so "42.5%" becomes "42.5". A value with no percent sign
        // is returned unchanged.
        if (percentage.endsWith("%")) {
            percentage = percentage.substring(0, percentage.length() - 1);
        }
        return percentage;
    }

    private void addBookmark() {
        BookCharpterModel charpterModel = (BookCharpterModel) mPageLoader.getThisCharpter();
        if (charpterModel != null) {
            // The new bookmark is added to the chapter's local list first, so that existsBookmark
            // sees it at once, and is then sent through the view model with true.
            BookCharpterModel.Bookmark bookmark = new BookCharpterModel.Bookmark();
            bookmark.now_page = getPage();
            bookmark.novel_scale = getProgress();
            bookmark.update_time = DateUtils.getCurrentStringTime();
            charpterModel.bookmarks.add(bookmark);
            viewModel.setBookmark(true, bookModel.bookId, getCharpterId(), getPage(), getProgress());
        }
        showToast("添加成功");

    }


}
