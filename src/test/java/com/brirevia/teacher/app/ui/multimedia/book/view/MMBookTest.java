/*
 * These tests drive the library's book screens under Robolectric against a seeded in-process
 * school server, and check both what each screen shows and the rows the server stores. Before each
 * test, teacher 1001 is logged in and UtilityReadInfo's shared preferences are emptied, so one
 * test's reader state cannot carry into the next; after it, the teacher is logged out. Screens are
 * reached with launch or follow and then polled with waitFor, because their loads finish
 * asynchronously. rows reads one table's rows for this teacher and one novel, and minePage digs a
 * page fragment out of my multimedia's nested fragments.
 */
package com.brirevia.teacher.app.ui.multimedia.book.view;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageLoader;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMainActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMineActivity;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.J;
import server.SchoolServer;

/** The multimedia library's books: the book tab, the "more" list, a book's detail, the reader with bookmarks, my shelf and reading history. */
@RunWith(RobolectricTestRunner.class)
public class MMBookTest {
    /**
     * A new server per test from AppTestSupport.server(); rows queries its store, so shelf,
     * bookmark and history changes made by the app can be checked there.
     */
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        // commit() writes synchronously, so the preferences are already empty when the first
        // activity of the test reads them.
        UtilityReadInfo.getSharedPreferencesInstance().edit().clear().commit();
    }

    @After
    public void leave() {
        AccountHelper.logout();
    }

    /**
     * Matches teacher_id 1001, the teacher logIn signs in, and the novel id as passed in; the
     * tests pass ints such as 11, 12 and 13.
     */
    private List<JsonObject> rows(String table, Object novelId) {
        return server.store().where(table, r -> J.is(r, "teacher_id", 1001) && J.is(r, "novel_id", novelId));
    }


    @Test
    public void theBookTabItsMoreListAndABooksDetailAddToTheShelfAndRead() {
        // The "title" extra is set the same way the home module's launch sets it.
        MultimediaMainActivity home = launch(MultimediaMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultimediaMainActivity.class).putExtra("title", "多媒体"));
        View screen = screen(home);
        waitFor("the tabs", () -> shows(screen, "图书"));
        tap(screen, "图书");
        waitFor("the book rows", () -> shows(screen, "经典名著") && shows(screen, "西游记") && shows(screen, "小王子"));
        assertTrue(shows(screen, "圣埃克苏佩里·更新1章·连载"));

        // The video tab beside it has its own 更多.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MMBookListPageFragment) {
                tap(f.getView(), "更多");
            }
        }
        MMBookMoreListActivity more = follow(MMBookMoreListActivity.class);
        View moreScreen = screen(more);
        waitFor("the nav's books", () -> shows(moreScreen, "水浒传") && shows(moreScreen, "施耐庵"));
        assertTrue(shows(moreScreen, "经典名著"));

        // Set to the recycler of the book list page; if several such fragments are found, the last
        // one wins.
        RecyclerView rows = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MMBookListPageFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Positions 2 and 3 hold rows that are not laid out on the first screen, so scrolling is
        // what lets their titles show; scrolling back to 0 puts 西游记 on screen for the tap below.
        rows.scrollToPosition(2);
        waitFor("the strip row", () -> shows(screen, "十万个为什么"));
        rows.scrollToPosition(3);
        waitFor("the carousel row", () -> shows(screen, "好书推荐"));
        rows.scrollToPosition(0);
        waitFor("the first row", () -> shows(screen, "西游记"));

        // a book not yet read opens its detail
        tap(screen, "西游记");
        MMBookDetailActivity detail = follow(MMBookDetailActivity.class);
        View detailScreen = screen(detail);
        waitFor("the chapters", () -> shows(detailScreen, "第一回 灵根育孕源流出"));
        assertTrue(shows(detailScreen, "共2章"));
        tap(detailScreen, "加入书架");
        waitFor("shelved", () -> shows(detailScreen, "进入书架"));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        // Adding to the shelf must leave exactly one shelf row for novel 11, not just change the
        // button to 进入书架.
        assertEquals(1, rows("book_shelf", 11).size());
        tap(detailScreen, "立即阅读");
        // 立即阅读 passes the whole book as a serialized MMBookModel, whose bookId is the string "11".
        assertEquals("11", ((MMBookModel) follow(MMBookReadActivity.class).getIntent().getSerializableExtra("bookModel")).bookId);

        // the reader opens at the chapter tapped
        for (String[] c : new String[][]{{"第二回 悟彻菩提真妙理", "1102"}, {"第一回 灵根育孕源流出", "1101"}}) {
            tap(detailScreen, c[0]);
            // follow is called on each pass, so the loader comes from the reader that this tap
            // started.
            PageLoader loader = ((PageView) follow(MMBookReadActivity.class).findViewById(R.id.pv_di_content)).getPageLoader();
            // getThisCharpter stays null until the chapter has loaded, so the id is read only
            // after that.
            waitFor("the chapter", () -> loader.getThisCharpter() != null);
            assertEquals(c[1], loader.getThisCharpter().getCharpterId());
        }
    }

    private View menu(MMBookReadActivity reader) {
        // The reader keeps its top bar hidden until the page is tapped; its ••• button opens the menu.
        ((TopBar) reader.findViewById(R.id.top_bar)).getTvRight().performClick();
        // Running the main looper's pending work lets the popup actually show before it is taken
        // as the latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void readAChapterBookmarkAPageRemoveTheMarkAndTakeTheBookOffAndOnTheShelf() {
        // The detail is opened directly with bookId "12", without going through the lists.
        MMBookDetailActivity detail = launch(MMBookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MMBookDetailActivity.class).putExtra("bookId", "12"));
        View detailScreen = screen(detail);
        waitFor("the chapters", () -> shows(detailScreen, "第一回 张天师祈禳瘟疫"));
        tap(detailScreen, "第一回 张天师祈禳瘟疫");
        // the chosen chapter is the place the server keeps
        waitFor("the place saved", () -> rows("book_history", 12).size() == 1);
        assertEquals("1201", J.str(rows("book_history", 12).get(0), "chapter_id"));

        // The reader that the chapter tap started; its loader is polled until the chapter is in.
        MMBookReadActivity reader = follow(MMBookReadActivity.class);
        PageLoader loader = ((PageView) reader.findViewById(R.id.pv_di_content)).getPageLoader();
        waitFor("the chapter", () -> loader.getThisCharpter() != null);

        // Every menu call opens a fresh popup, so each item is tapped on the menu as it stands
        // after the last action.
        tap(menu(reader), "添加书签");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        waitFor("the bookmark", () -> rows("book_bookmarks", 12).size() == 1);
        // The bookmark records the chapter that is open, 1201, the same one saved in the history.
        assertEquals("1201", J.str(rows("book_bookmarks", 12).get(0), "chapter_id"));
        tap(menu(reader), "删除书签");
        waitFor("no bookmark", () -> rows("book_bookmarks", 12).isEmpty());

        // 水浒传 is on the shelf
        tap(menu(reader), "移出书架");
        // Each shelf change is checked in the store, so a button that changed only its label would
        // not pass.
        waitFor("off the shelf", () -> rows("book_shelf", 12).isEmpty());
        tap(menu(reader), "加入书架");
        waitFor("on the shelf", () -> rows("book_shelf", 12).size() == 1);
    }

    /** My multimedia at its book tab (nav 3), as the detail's 进入书架 opens it; the page of the given kind. */
    private <T extends Fragment> T minePage(Class<T> type) {
        // muId "3" opens my multimedia at its book tab, as the detail's 进入书架 does.
        MultimediaMineActivity mine = launch(MultimediaMineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultimediaMineActivity.class).putExtra("muId", "3"));
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        waitFor("the book tab", () -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // The pages live in the child fragment manager of each top-level fragment; a page
                // counts only once its view exists, so the caller can read from it straight away.
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null) {
                        found[0] = page;
                    }
                }
            }
            return found[0] != null;
        });
        // Reached only after waitFor has seen a match, so the cast gets a page of the requested
        // type.
        return type.cast(found[0]);
    }

    @Test
    public void myShelfListsOpensAndRemovesBooks() {
        MMMineBookShelfListPageFragment page = minePage(MMMineBookShelfListPageFragment.class);
        View screen = page.getView();
        waitFor("my shelf", () -> shows(screen, "水浒传"));
        // only the library's books: the guidance books on the shelf are not listed
        assertTrue(!shows(screen, "数学思维训练"));
        assertTrue(shows(screen, "施耐庵"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Outside edit mode, tapping a cover opens the book's detail; after 编辑, the same tap
        // selects the row instead.
        list.getChildAt(0).findViewById(R.id.coverImageView).performClick();
        follow(MMBookDetailActivity.class);

        // 编辑 is on the activity's bar, not inside the page, so it is looked up on the activity's
        // screen.
        tap(screen(page.getActivity()), "编辑");
        tap(screen, "删除");
        // With nothing selected, 删除 only shows a toast.
        assertEquals("请选中需要删除的书", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.coverImageView).performClick();
        tap(screen, "删除");
        // Removing 水浒传 deletes the shelf row for novel 12, and only after that does the list drop
        // it.
        waitFor("removed", () -> rows("book_shelf", 12).isEmpty());
        waitFor("the list", () -> !shows(screen, "水浒传"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myReadingHistoryListsOpensAndRemovesRecords() {
        MMMineBookRecordListPageFragment page = minePage(MMMineBookRecordListPageFragment.class);
        // The tab labels carry counts; one history record shows as 阅读记录(1), and that tab is then
        // tapped.
        waitFor("the counts", () -> shows(screen(page.getActivity()), "阅读记录(1)"));
        tap(screen(page.getActivity()), "阅读记录(1)");
        View screen = page.getView();
        waitFor("my history", () -> shows(screen, "小王子") && shows(screen, "圣埃克苏佩里·更新1章·连载"));
        // a book with a read record opens in the reader at its place
        tap(screen, "小王子");
        MMBookReadActivity reader = follow(MMBookReadActivity.class);
        PageLoader loader = ((PageView) reader.findViewById(R.id.pv_di_content)).getPageLoader();
        waitFor("the chapter", () -> loader.getThisCharpter() != null);
        // A book that has a read record opens the reader at the saved chapter, 1301, not at the
        // detail.
        assertEquals("1301", loader.getThisCharpter().getCharpterId());

        tap(screen(page.getActivity()), "编辑");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // In edit mode each row has a checkImage; clicking the first one selects 小王子 for removal.
        list.getChildAt(0).findViewById(R.id.checkImage).performClick();
        tap(screen, "删除");
        waitFor("removed", () -> rows("book_history", 13).isEmpty());
        waitFor("the list", () -> !shows(screen, "小王子"));
    }
}
