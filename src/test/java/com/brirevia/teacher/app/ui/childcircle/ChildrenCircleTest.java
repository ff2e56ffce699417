/*
 * Tests the class circle against the stub server with a logged-in teacher, and logs out after each
 * test. Feed tests find a post's list row with row, which climbs from the text's view to the
 * RecyclerView's direct child, then tap like, comment or reply. They check both the toast and the
 * rows stored in moment_likes and moment_comments. Other tests open the messages tab, one person's
 * moments from the head picture, the detail screen by CircleId for deleting, and the player from a
 * video row. Stored moment 1 holds PARENT_POST and moment 2 holds MY_POST.
 */
package com.brirevia.teacher.app.ui.childcircle;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;
import server.J;
import server.SchoolServer;

/** The class circle: the feed opened by home module 13, its messages, one person's moments, a detail, a video. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenCircleTest {
    /**
     * The texts of stored moments 1 and 2, used both to find rows and to tell whose moments a
     * screen shows.
     */
    private static final String PARENT_POST = "今天和小明一起读完了一本绘本。";
    private static final String MY_POST = "一年级(1)班的同学们在运动会上表现很棒！";
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    private ChildrenCircleActivity openCircle() {
        return launch(ChildrenCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChildrenCircleActivity.class));
    }

    /** Leaves no one logged in for the tests that follow in this JVM. */
    @After
    public void leave() throws Exception {
        AccountHelper.logout();
    }

    @Test
    public void feedLikesAndComments() {
        View screen = screen(openCircle());
        waitFor("the feed", () -> shows(screen, PARENT_POST));
        View row = row(screen, PARENT_POST);
        tap(row, "赞");
        waitFor("the like", () -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one like row must exist for moment 1 by uid 1001.
        assertEquals(1, server.store().where("moment_likes", l -> J.is(l, "moments_id", 1) && J.is(l, "uid", 1001)).size());

        // The row is looked up again by its text before the comment button is tapped.
        tap(row(screen, PARENT_POST), "评论");
        type(screen, "说点什么...", "小明真爱读书");
        tap(screen, "发送");
        waitFor("the comment", () -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject c = server.store().find("moment_comments", "content", "小明真爱读书");
        // A plain comment on moment 1 is stored with to_uid 3001.
        assertEquals("3001", J.str(c, "to_uid"));
        // The feed shows a new comment as name：text, prefixed with the teacher's name 王老师.
        waitFor("the comment in the feed", () -> shows(screen, "王老师：小明真爱读书"));
    }

    @Test
    public void replyToACommentGoesToItsAuthor() {
        View screen = screen(openCircle());
        waitFor("the feed", () -> shows(screen, "张小明爸爸：孩子们真棒！"));
        // Tapping a comment line starts a reply; the input's hint becomes 回复 plus the comment's
        // author.
        tap(screen, "张小明爸爸：孩子们真棒！");
        type(screen, "回复张小明爸爸", "谢谢家长支持");
        tap(screen, "发送");
        waitFor("the reply", () -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject c = server.store().find("moment_comments", "content", "谢谢家长支持");
        assertEquals("3001", J.str(c, "to_uid"));
        // The reply stays on moment 2, where the answered comment sits, and goes to its author
        // 3001.
        assertEquals("2", J.str(c, "moments_id"));
    }

    @Test
    public void emptyCommentIsRefused() {
        View screen = screen(openCircle());
        waitFor("the feed", () -> shows(screen, PARENT_POST));
        tap(row(screen, PARENT_POST), "评论");
        tap(screen, "发送");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        // The table still holds only its single stored comment, so nothing was sent.
        assertEquals(1, server.store().rows("moment_comments").size());
    }

    @Test
    public void messagesOnMyMomentsOpenTheDetail() {
        ChildrenCircleActivity circle = openCircle();
        View screen = screen(circle);
        // The 消息 tab lists comments on the teacher's moments; its 回复 opens the detail with the
        // reply hint already set to the commenter.
        tap(screen, "消息");
        waitFor("the message", () -> shows(screen, "孩子们真棒！"));
        tap(screen, "回复");
        CircleDetailActivity detail = follow(CircleDetailActivity.class);
        View d = screen(detail);
        waitFor("the moment", () -> shows(d, MY_POST));
        byText(d, "回复张小明爸爸");
    }

    @Test
    public void headOpensThatPersonsMoments() {
        View screen = screen(openCircle());
        waitFor("the feed", () -> shows(screen, PARENT_POST));
        // the row's header: the head picture, then the name
        ViewGroup header = (ViewGroup) ((ViewGroup) row(screen, PARENT_POST)).getChildAt(0);
        // The head picture is the header's first child; clicking it opens that person's moments.
        header.getChildAt(0).performClick();
        OtherChildrenCircleActivity other = follow(OtherChildrenCircleActivity.class);
        View o = screen(other);
        waitFor("her moments", () -> shows(o, PARENT_POST));
        // Only her moments are listed, so the teacher's own post must be absent.
        assertTrue(!shows(o, MY_POST));
    }

    @Test
    public void detailDeletesMyMoment() {
        CircleDetailActivity detail = launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("CircleId", "2"));
        View d = screen(detail);
        waitFor("the moment", () -> shows(d, MY_POST));
        tap(d, "删除");
        tap(dialog(), "确定");
        waitFor("the deletion", () -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the teacher's own moment removes row 2 from the store and closes the detail
        // screen.
        assertNull(server.store().byId("moments", 2));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void othersMomentCannotBeDeleted() {
        CircleDetailActivity detail = launch(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("CircleId", "1"));
        View d = screen(detail);
        waitFor("the moment", () -> shows(d, PARENT_POST));
        tap(d, "删除");
        tap(dialog(), "确定");
        // The server refuses to delete a moment posted by someone else, and row 1 keeps its text.
        waitFor("the refusal", () -> "删除失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PARENT_POST, J.str(server.store().byId("moments", 1), "texts"));
    }

    @Test
    public void videoMomentPlaysFullScreen() {
        View screen = screen(openCircle());
        waitFor("the feed", () -> shows(screen, PARENT_POST));
        // The row's parent is the feed's RecyclerView.
        RecyclerView list = findRecycler(row(screen, PARENT_POST));
        // Scrolling to adapter position 2 brings the video row into the laid-out children; until
        // then byText cannot find its text.
        list.scrollToPosition(2);
        waitFor("the video row", () -> shows(screen, "课间操视频"));
        tap(row(screen, "课间操视频"), "▶");
        PlayVideoActivity play = follow(PlayVideoActivity.class);
        JzvdStd video = play.findViewById(R.id.jzvd_std);
        // The player gets an absolute URL built from the server's base URL and the stored
        // files/exercise.mp4 path.
        assertEquals(server.baseUrl() + "files/exercise.mp4", video.jzDataSource.getCurrentUrl().toString());
    }


    /** The list row that shows the text. */
    private static View row(View root, String text) {
        View v = byText(root, text);
        // The text must sit inside a RecyclerView; otherwise the climb reaches a parent that is
        // not a View and the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static RecyclerView findRecycler(View row) {
        // Only valid for a direct child of the RecyclerView, which is what row returns.
        return (RecyclerView) row.getParent();
    }
}
