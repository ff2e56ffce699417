/*
 * Tests the video detail screen. Before each test, openSeries goes from the module's video tab
 * into the series "拼音入门" and waits for its first episode, leaving the activity and its root view
 * in fields. Helpers read the store rows of teacher 1001 and walk from a shown text up to its list
 * row. Each test then acts on that screen and checks both what it shows and what the store holds.
 * The screen is 400 by 1600 dp, tall enough for lower parts of the page to be laid out as views.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.google.gson.JsonObject;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.J;
import server.SchoolServer;

/** A course guidance video: episodes, praise, collect, following the author, play history, comments, recommendations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GuidanceTest {
    private SchoolServer server;
    private VideoDetailActivity video;
    private View v;

    @Before
    public void openSeries() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
        CourseGuidanceMainActivity main = openModule("课程辅导", CourseGuidanceMainActivity.class);
        View m = screen(main);
        waitFor("the tabs", () -> shows(m, "微课视频"));
        tap(m, "微课视频");
        waitFor("the videos", () -> shows(m, "拼音入门"));
        tap(m, "拼音入门");
        video = follow(VideoDetailActivity.class);
        v = screen(video);
        waitFor("the first episode", () -> shows(v, "第1集 单韵母"));
    }

    /**
     * Rows of the table whose teacher_id is 1001, the logged-in teacher.
     */
    private List<JsonObject> mine(String table) {
        return server.store().where(table, r -> J.is(r, "teacher_id", 1001));
    }

    /**
     * True once any of this teacher's guide_history rows names the given video id.
     */
    private boolean played(int videoId) {
        return mine("guide_history").stream().anyMatch(h -> J.is(h, "video_id", videoId));
    }

    /** What the screen's onDestroy does when the user leaves it (the test's screens stay). */
    @After
    public void leave() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Reads a view's text by id; the view must be a TextView or the cast fails.
     */
    private String text(int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // Climbs from the matched text until its parent is a RecyclerView, giving the item view,
        // so a later findViewById searches that row only. Text outside any list ends in a failed
        // cast once the walk passes the view root.
        View r = byText(root, text);
        while (!(r.getParent() instanceof RecyclerView)) {
            r = (View) r.getParent();
        }
        return r;
    }

    @Test
    public void episodesPraiseCollectFollowAndPlayHistory() {
        byText(v, "陈老师");
        byText(v, "3集");
        // The first episode starts with one praise in the store and is not yet collected.
        assertEquals("1", text(R.id.praiseText));
        assertEquals("收藏", text(R.id.collectText));
        // playing is remembered
        waitFor("the play history", () -> played(101));

        video.findViewById(R.id.praiseText).performClick();
        // The count rises at once on screen while the store write is only waited for after, so the
        // two are checked apart.
        assertEquals("2", text(R.id.praiseText));
        waitFor("the praise", () -> mine("guide_video_praises").size() == 1);

        tap(v, "收藏");
        assertEquals("已收藏", text(R.id.collectText));
        waitFor("the collect", () -> mine("guide_collects").size() == 1);
        // The collect is stored against content 3, the series, the same content_id the
        // play-history rows use.
        assertEquals("3", J.str(mine("guide_collects").get(0), "content_id"));
        // The same label now takes the collect back, removing the row rather than marking it.
        tap(v, "已收藏");
        waitFor("the collect taken back", () -> mine("guide_collects").isEmpty());

        tap(v, "第1集 单韵母");
        waitFor("the introduction", () -> shows(v, "认识六个单韵母 a o e i u ü。"));
        tap(v, "+ 关注");
        byText(v, "已关注");
        waitFor("the follow", () -> mine("guide_focus").size() == 1);
        // The follow is stored with author id 9001.
        assertEquals("9001", J.str(mine("guide_focus").get(0), "author_id"));

        // the second episode
        ((RecyclerView) video.findViewById(R.id.episodeRecyclerView)).getChildAt(1).performClick();
        // Child 1 of the episode list is the second episode row.
        waitFor("the second episode", () -> shows(v, "第2集 声母"));
        // Praise is counted per episode: the first shows 1, this one 0.
        assertEquals("0", text(R.id.praiseText));
        waitFor("its play history", () -> played(102));
    }

    @Test
    public void commentsAreWrittenPraisedRepliedToAndDeleted() {
        waitFor("the comments", () -> shows(v, "讲得很清楚，孩子一看就懂。"));
        byText(v, "建议配合拼音卡片一起练习。");
        // others' comments can't be deleted
        assertFalse(shows(v, "删除"));

        tap(v, "写评论...");
        // The text box is found by its hint inside the dialog.
        type(dialog(), "写评论...", "第一集的发音示范很标准。");
        tap(dialog(), "发布");
        waitFor("the new comment", () -> shows(v, "第一集的发音示范很标准。"));
        JsonObject mineComment = server.store().find("guide_comments", "msg", "第一集的发音示范很标准。");
        assertEquals("1001", J.str(mineComment, "member_id"));
        // A new top-level comment is stored under the teacher as member 1001 with w_type 0.
        assertEquals(0, J.num(mineComment, "w_type"));

        // praise another's comment
        row(v, "建议配合拼音卡片一起练习。").findViewById(R.id.praiseText).performClick();
        // The row is looked up again on each poll, because the list may rebind and replace the
        // view clicked a line above.
        waitFor("the praise shown", () -> "1".equals(((TextView) row(v, "建议配合拼音卡片一起练习。").findViewById(R.id.praiseText)).getText().toString()));
        // The praise is stored for comment 2 and member 1001.
        waitFor("the comment's praise", () -> server.store().where("guide_comment_praises",
                p -> J.is(p, "comment_id", 2) && J.is(p, "member_id", 1001)).size() == 1);

        // the reply thread
        tap(v, "1回复");
        waitFor("the thread", () -> shows(v, "同感，节奏很合适。"));
        byText(v, "1条回复");
        tap(v, "写回复...");
        // The reply box's hint names the author of the comment being answered.
        type(dialog(), "回复 张小明妈妈", "谢谢分享。");
        tap(dialog(), "发布");
        waitFor("the reply", () -> shows(v, "谢谢分享。"));
        byText(v, "2条回复");
        JsonObject reply = server.store().find("guide_comments", "msg", "谢谢分享。");
        // The reply points at thread root comment 1 and at reply_id 3002.
        assertEquals("1", J.str(reply, "p_comment_id"));
        assertEquals("3002", J.str(reply, "reply_id"));
        // Back closes the thread so the main comment list, with its delete link, is showing again.
        video.onBackPressed();

        // delete my comment
        tap(v, "删除");
        // Both the store row and the shown text must be gone.
        waitFor("the delete", () -> server.store().find("guide_comments", "msg", "第一集的发音示范很标准。") == null
                && !shows(v, "第一集的发音示范很标准。"));
    }

    @Test
    public void theVideoComesBackAfterARotation() {
        waitFor("the comments", () -> shows(v, "讲得很清楚，孩子一看就懂。"));
        // recreate stands in for a rotation; idling the main looper lets the new instance be
        // built.
        video.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The field video still holds the old instance, so the new one is taken from
        // MyApp.getTopActivity.
        View again = screen(MyApp.getTopActivity());
        waitFor("the first episode again", () -> shows(again, "第1集 单韵母"));
        waitFor("the comments again", () -> shows(again, "讲得很清楚，孩子一看就懂。"));
    }

    @Test
    public void emptyCommentIsRefused() {
        waitFor("the comments", () -> shows(v, "讲得很清楚，孩子一看就懂。"));
        int before = server.store().rows("guide_comments").size();
        tap(v, "写评论...");
        // Publishing with nothing typed.
        tap(dialog(), "发布");
        // The test waits for the dialog to close, then checks that no row was added and the list
        // still holds its two seeded comments.
        waitFor("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, server.store().rows("guide_comments").size());
        assertEquals(2, video.commentFragment.commentAdapter.getData().size());
    }

    @Test
    public void recommendedVideosOpenAnotherVideo() {
        tap(v, "推荐");
        waitFor("the recommendations", () -> shows(v, "认识时钟"));
        // The recommendations replace the episode list on screen.
        assertFalse(shows(v, "第2集 声母"));
        tap(v, "认识时钟");
        VideoDetailActivity other = follow(VideoDetailActivity.class);
        View o = screen(other);
        waitFor("the other video", () -> shows(o, "刘老师"));
        assertEquals("认识时钟", ((TextView) other.findViewById(R.id.episodeNameText)).getText().toString());
        // The recommended video opens without a shown episode list.
        assertTrue(other.findViewById(R.id.episodeRecyclerView).getVisibility() != View.VISIBLE);
    }
}
