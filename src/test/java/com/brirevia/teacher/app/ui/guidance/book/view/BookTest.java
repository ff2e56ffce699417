/*
 * Tests the course-guidance books: the list under "书吧", a book's detail, the reader and the
 * bookshelf, checking both the screens and the book_shelf and book_history rows of teacher 1001.
 * Before each test, logIn clears the locally saved reading records, and after each test leave logs
 * out. openDetail launches a detail by book id and returns once its bookModel is loaded, so
 * screens can be opened without going through the list. The reader is driven by synthetic touches
 * on its page view.
 */
package com.brirevia.teacher.app.ui.guidance.book.view;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageLoader;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.J;
import server.SchoolServer;

/** The course-guidance books: the list, a book's detail and shelf, the reader, the bookshelf. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
        // A reading record saved by an earlier test would make a detail offer "继续阅读" in place of
        // "立即阅读", so the records are cleared first.
        UtilityReadInfo.getSharedPreferencesInstance().edit().clear().commit();
    }

    @After
    public void leave() {
        AccountHelper.logout();
    }

    /**
     * This teacher's shelf rows in store order: three seeded, one of them the library's book 12.
     */
    private List<JsonObject> shelf() {
        return server.store().where("book_shelf", s -> J.is(s, "teacher_id", 1001));
    }


    private BookDetailActivity openDetail(String bookId) {
        BookDetailActivity detail = launch(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId));
        // bookModel stays null until the detail has loaded, so its being set is the ready signal.
        waitFor("the detail", () -> detail.bookModel != null);
        return detail;
    }

    @Test
    public void browseTheNavsBooksOpenOneAddItToTheShelfAndStartReading() {
        View list = screen(openModule("课程辅导", CourseGuidanceMainActivity.class));
        waitFor("the tabs", () -> shows(list, "书吧"));
        tap(list, "书吧");
        waitFor("the books", () -> shows(list, "小学生必读古诗") && shows(list, "家庭教育手册"));
        assertTrue(shows(list, "共3章"));
        tap(list, "小学生必读古诗");

        BookDetailActivity detail = follow(BookDetailActivity.class);
        View screen = screen(detail);
        waitFor("the chapters", () -> shows(screen, "第一章 静夜思"));
        assertTrue(shows(screen, "语文教研组"));
        assertTrue(shows(screen, "立即阅读"));
        tap(screen, "加入书架");
        waitFor("shelved", () -> shows(screen, "进入书架"));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        // The three seeded rows plus the new one make 4, and the new row is appended last at index
        // 3.
        assertEquals(4, shelf().size());
        assertTrue(J.is(shelf().get(3), "novel_id", 1));

        tap(screen, "立即阅读");
        BookReadActivity reader = follow(BookReadActivity.class);
        // The reader receives the book as a serializable bookModel extra, not as a plain id.
        assertEquals("1", ((com.brirevia.teacher.app.ui.guidance.book.model.BookModel)
                reader.getIntent().getSerializableExtra("bookModel")).bookId);
        tap(screen, "进入书架");
        follow(BookShelfActivity.class);
    }

    @Test
    public void aBookWithoutChaptersIsNotOpenedAndAShelvedBookShowsItsShelf() {
        View screen = screen(openDetail("3"));
        tap(screen, "立即阅读");
        assertEquals("该书还没有更新", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());

        // Book 2 is already on the shelf, so its detail offers "进入书架" straight away.
        View shelved = screen(openDetail("2"));
        tap(shelved, "进入书架");
        follow(BookShelfActivity.class);
    }

    @Test
    public void aChapterTappedInTheDetailShowsTheShareReadBeforeItOnTheShelf() {
        View screen = screen(openDetail("1"));
        tap(screen, "加入书架");
        waitFor("shelved", () -> shows(screen, "进入书架"));
        // Tapping a chapter in the detail records it as the read place; the reader it starts is
        // not followed.
        tap(screen, "第三章 登鹳雀楼");
        tap(screen, "进入书架");
        View shelf = screen(follow(BookShelfActivity.class));
        // two of the book's three chapters come before the tapped one
        waitFor("the shelf", () -> shows(shelf, "小学生必读古诗"));
        // Two of three chapters read gives 2/3 = 0.6667, shown with one decimal as 66.7%.
        assertTrue("the shelf shows 已读66.7%", shows(shelf, "已读66.7%"));
    }

    /** Taps the page view at (x, y) as a finger would. */
    private static void touch(View v, float x, float y) {
        // One second of looper time before and after lets pending loads and page animations
        // finish. The down and up events fall at the same point 50 ms apart, so the page view
        // takes them as a tap, not a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void readPageOnThroughTheMenuSetTheBrightnessAndTheProgressIsSaved() {
        BookDetailActivity detail = openDetail("1");
        View screen = screen(detail);
        // a chapter tapped in the detail becomes the place to start at
        tap(screen, "第二章 春晓");
        // A one-slot array lets the lambda hand the started intent back out.
        Intent[] next = new Intent[1];
        waitFor("the reader", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        // The reader is built from the captured intent through a controller so the test can later
        // drive pause, stop and destroy itself.
        ActivityController<BookReadActivity> controller = Robolectric.buildActivity(BookReadActivity.class, next[0]).setup();
        BookReadActivity reader = controller.get();
        PageView page = reader.findViewById(R.id.pv_di_content);
        PageLoader loader = page.getPageLoader();
        waitFor("the chapter", () -> loader.getThisCharpter() != null);
        // Chapter 102 is the tapped "第二章 春晓".
        assertEquals("102", loader.getThisCharpter().getCharpterId());

        // a tap on the right half turns on, into the next chapter
        touch(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        waitFor("the next chapter", () -> loader.getThisCharpter() != null && "103".equals(loader.getThisCharpter().getCharpterId()));
        // On chapter 103, the last of the three, the loader reports 100.0%.
        assertEquals("100.0%", loader.getPercentage());

        // a tap in the middle opens the menu: the brightness and the chapter list
        touch(page, page.getWidth() * 0.5f, page.getHeight() * 0.5f);
        View readerScreen = screen(reader);
        tap(readerScreen, "亮度");
        // Taken after the brightness panel opens, so the first shown SeekBar is the brightness
        // bar.
        SeekBar light = findSeekBar(readerScreen);
        // as a finger drags it
        shadowOf(light).getOnSeekBarChangeListener().onProgressChanged(light, 128, true);
        // A progress of 128 on a 0 to 255 bar gives 128/255, about 0.502, as the window
        // brightness, within 0.01.
        assertEquals(128 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        tap(readerScreen, "目录");
        tap(readerScreen, "第一章 静夜思");
        waitFor("the first chapter", () -> loader.getThisCharpter() != null && "101".equals(loader.getThisCharpter().getCharpterId()));

        // leaving the reader saves the place, here and on the server
        controller.pause().stop().destroy();
        waitFor("the progress on the server", () -> !server.store().where("book_history", h -> J.is(h, "teacher_id", 1001)
                && J.is(h, "novel_id", 1) && J.is(h, "chapter_id", 101)).isEmpty());
        // The local record for book "1" now holds chapter 101.
        assertEquals("101", UtilityReadInfo.getReadRecord("1").charpterId);
        // the detail now offers to go on
        assertTrue(shows(screen(openDetail("1")), "继续阅读"));
    }

    /**
     * Depth-first search returning the first SeekBar that isShown, which needs it and all its
     * ancestors visible, so bars inside closed panels are skipped. It returns null when none is
     * shown.
     */
    private static SeekBar findSeekBar(View v) {
        if (v instanceof SeekBar && v.isShown()) {
            return (SeekBar) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SeekBar s = findSeekBar(g.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void theShelfListsOpensAndRemovesBooks() {
        BookShelfActivity shelfScreen = launch(BookShelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookShelfActivity.class));
        View screen = screen(shelfScreen);
        // The title counts two books for this teacher; the library's book 12, though in the store,
        // is not among them.
        waitFor("the shelf", () -> shows(screen, "我的书架(2)"));
        assertTrue(shows(screen, "数学思维训练"));
        // A book with no reading progress shows 0.0%.
        assertTrue(shows(screen, "已读0.0%"));

        RecyclerView grid = shelfScreen.findViewById(R.id.recyclerView);
        // Outside edit mode a cover tap opens that book in the reader, here book 2.
        grid.getChildAt(1).findViewById(R.id.coverImageView).performClick();
        BookReadActivity reader = follow(BookReadActivity.class);
        assertEquals("2", ((com.brirevia.teacher.app.ui.guidance.book.model.BookModel)
                reader.getIntent().getSerializableExtra("bookModel")).bookId);

        tap(screen, "编辑");
        tap(screen, "删除");
        // Deleting with nothing selected only gives a toast.
        assertEquals("请选中需要删除的书", ShadowToast.getTextOfLatestToast());
        // In edit mode a cover tap selects the book instead of opening it.
        grid.getChildAt(0).findViewById(R.id.coverImageView).performClick();
        tap(screen, "删除");
        waitFor("removed", () -> shows(screen, "我的书架(1)"));
        // the library's books on the same shelf stay
        assertEquals(2, shelf().size());
        assertTrue(J.is(shelf().get(0), "novel_id", 2));
        assertTrue(J.is(shelf().get(1), "novel_id", 12));
    }
}
