/*
 * Robolectric tests log in as teacher 13800000001 against the server from AppTestSupport, then
 * drive the course-guidance screens by the texts they show. They check the article tab and one
 * article's detail, the video tab with a play-history row put into the store first, and the list
 * of who praised a comment. Before each test, logIn stores the server in a field so a test can
 * seed rows before any screen loads.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.article.view.ArticleDetailActivity;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SchoolServer;

/** The article and video tabs of course guidance, an article, and who praised a comment. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    /**
     * Opens the course-guidance module, taps the named tab and waits for waitText in its list. It
     * returns the root view so callers can look up rows that are known to have loaded.
     */
    private View openTab(String tab, String waitText) {
        CourseGuidanceMainActivity main = openModule("课程辅导", CourseGuidanceMainActivity.class);
        View v = screen(main);
        // The tab labels appear only after the module has built its pages, so a tap before this
        // wait could find no such text.
        waitFor("the tabs", () -> shows(v, tab));
        tap(v, tab);
        waitFor("the tab's list", () -> shows(v, waitText));
        return v;
    }

    @Test
    public void articleTabListsArticlesAndOpensOne() {
        View v = openTab("育儿文章", "如何陪孩子做好幼小衔接");
        byText(v, "培养孩子的专注力");
        byText(v, "专注力是可以练习的：每次只做一件事，从十分钟开始，逐渐延长。");
        byText(v, "幼小衔接");

        tap(v, "如何陪孩子做好幼小衔接");
        ArticleDetailActivity article = follow(ArticleDetailActivity.class);
        View a = screen(article);
        // The date is waited for before the title and tag are checked, since they share the same
        // loaded detail.
        waitFor("the article", () -> shows(a, "2025-01-05 09:00:00"));
        byText(a, "如何陪孩子做好幼小衔接");
        byText(a, "幼小衔接");
        WebView web = article.findViewById(R.id.webView);
        // The article body is not a view text; it reaches the WebView through loadDataWithBaseURL,
        // so it is read from the shadow's last such call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("家长可以从作息、专注力和自理能力三方面入手。"));
    }

    @Test
    public void videoTabShowsSeriesAndTheEpisodeWatchedLast() {
        // The row uses teacher_id 1001, the id these tests use for the logged-in account. It goes
        // in before the tab opens so the list's first load already sees it; video_id 102 is the
        // episode shown as "观看至2集 第2集 声母".
        JsonObject watched = new JsonObject();
        watched.addProperty("teacher_id", 1001);
        watched.addProperty("content_id", 3);
        watched.addProperty("video_id", 102);
        watched.addProperty("update_time", "2025-01-07 20:00:00");
        server.store().insert("guide_history", watched);

        View v = openTab("微课视频", "拼音入门");
        byText(v, "更新至3集");
        byText(v, "观看至2集 第2集 声母");
        byText(v, "认识时钟");
        byText(v, "刘老师");
        byText(v, "06:40");
    }

    @Test
    public void praisersOfACommentAreListed() {
        // The screen is launched directly, with the comment id as a string and the praise count as
        // an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentPraiserListActivity.class)
                .putExtra("commentId", "1").putExtra("praiseCount", 2);
        CommentPraiserListActivity praisers = launch(CommentPraiserListActivity.class, intent);
        View v = screen(praisers);
        // The header is checked at once, while the names below are waited for because they come
        // with the server's answer.
        byText(v, "2人赞过");
        waitFor("the praisers", () -> shows(v, "李老师"));
        byText(v, "李小红妈妈");
    }
}
