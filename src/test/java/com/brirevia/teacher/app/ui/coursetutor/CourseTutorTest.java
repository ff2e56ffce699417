/*
 * Covers tutoring questions end to end against the test server. One path starts from a tutoring
 * push that opens the home screen with its two tabs. The others open one question's detail screen
 * to read it, attach album pictures and answer it. Setup logs in. Teardown logs out and resets the
 * push agent's static instance so later tests build a new one. pickPicture feeds a generated PNG
 * back as an album result; the answer tests use it before tapping "上传".
 */
package com.brirevia.teacher.app.ui.coursetutor;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.J;
import server.SchoolServer;

/** Tutoring questions: the home opened by push type 8, the question lists, reading and answering one. */
@RunWith(RobolectricTestRunner.class)
public class CourseTutorTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    private static JsonObject ask(SchoolServer server, int id) {
        // Reads the question row by id straight from the server's store, to check what the app
        // saved.
        return server.store().byId("tutor_asks", id);
    }

    /** Leaves no one logged in for the tests that follow in this JVM. */
    @After
    public void leave() throws Exception {
        AccountHelper.logout();
        clearPushAgent();
    }

    /** The push stand-in is a singleton holding the application it was first asked with. */
    private static void clearPushAgent() throws Exception {
        // Reaches the private static "instance" field by reflection. Setting it to null makes the
        // next getInstance build a new agent for the current application.
        java.lang.reflect.Field f = PushAgent.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void pushOpensTutoringHomeWithBothQuestionLists() throws Exception {
        // the tutoring push's notification is tapped
        clearPushAgent();
        MyApp.getInstance().initThirdSdk();
        // The push's extra field send_type "8" is what selects the tutoring home.
        UMessage push = new UMessage(new JSONObject("{\"title\":\"课后辅导\",\"extra\":{\"send_type\":\"8\"}}"));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).click(push);
        CourseTutorActivity home = follow(CourseTutorActivity.class);
        View screen = screen(home);
        waitFor("the questions", () -> shows(screen, "背诵课文有什么好方法吗？"));
        byText(screen, "老师，“燕子”的“燕”字下面为什么是四点底？");
        // the unanswered question is unread: the red dot of its tab shows
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_no_answer).getVisibility());
        byText(screen, "教材").performClick();
        waitFor("the textbook tab", () -> true);
        // Tapping the "教材" tab moves the pager to page index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void questionIsReadAndAnsweredWithTextAndPicture() throws Exception {
        // Both ids are passed as strings: askId "1" selects store row 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuizOrAnswerDetailActivity.class)
                .putExtra("askId", "1").putExtra("askStatusId", "11");
        QuizOrAnswerDetailActivity detail = launch(QuizOrAnswerDetailActivity.class, open);
        View screen = screen(detail);
        waitFor("the question", () -> shows(screen, "老师，“燕子”的“燕”字下面为什么是四点底？"));
        byText(screen, "张小明爸爸");
        // Opening the question sets its is_read flag to 1 on the server.
        assertEquals(1, J.num(ask(server, 1), "is_read"));

        // one picture from the album
        pickPicture(detail);
        tap(dialog(), "上传");

        ((TextView) detail.findViewById(R.id.tv_answer_content)).setText("燕子的尾巴像四点底。");
        tap(screen, "提交");
        waitFor("the answer", () -> "解答成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = ask(server, 1);
        // After a successful answer, status becomes 1, the text is stored in r_content and the
        // single uploaded picture is in r_pic.
        assertEquals(1, J.num(row, "status"));
        assertEquals("燕子的尾巴像四点底。", J.str(row, "r_content"));
        assertEquals(1, J.arr(row, "r_pic").size());
        // reloaded: answered, read only, no submit row
        waitFor("the answered state", () -> detail.findViewById(R.id.ll_submit).getVisibility() == View.GONE);
        // In the answered state the answer field is disabled, so it can no longer be edited.
        assertFalse(detail.findViewById(R.id.tv_answer_content).isEnabled());
    }

    @Test
    public void theStripShowsThePicturesThatGoWithTheAnswer() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuizOrAnswerDetailActivity.class)
                .putExtra("askId", "1").putExtra("askStatusId", "11");
        QuizOrAnswerDetailActivity detail = launch(QuizOrAnswerDetailActivity.class, open);
        waitFor("the question", () -> shows(screen(detail), "张小明爸爸"));
        android.support.v7.widget.RecyclerView strip = detail.findViewById(R.id.recycler_bottom);
        pickPicture(detail);
        tap(dialog(), "上传");
        // a second open adds to the first picture
        pickPicture(detail);
        tap(dialog(), "上传");
        // Two pick-and-upload rounds leave two pictures in the strip, because the second adds to
        // the first rather than replacing it.
        assertEquals(2, strip.getAdapter().getItemCount());
        // a cancel drops the pictures, from the strip too
        detail.findViewById(R.id.iv_select_image).performClick();
        tap(dialog(), "取消");
        // After the cancel, the strip's adapter holds no pictures.
        assertEquals(0, strip.getAdapter().getItemCount());
    }

    /** Opens the picture sheet and picks one picture from the album. */
    private static void pickPicture(QuizOrAnswerDetailActivity detail) throws Exception {
        // Opens the picture sheet and chooses the album, which must start an activity for a
        // result.
        detail.findViewById(R.id.iv_select_image).performClick();
        tap(dialog(), "相册");
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull(pick);
        // Writes a real 40 by 30 RGB PNG to a temp file so the screen has a decodable image. It is
        // returned as RESULT_OK with the file's Uri as the data.
        File png = File.createTempFile("answer", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void emptyAnswerIsRefusedBeforeAnyRequest() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuizOrAnswerDetailActivity.class)
                .putExtra("askId", "1").putExtra("askStatusId", "11");
        QuizOrAnswerDetailActivity detail = launch(QuizOrAnswerDetailActivity.class, open);
        View screen = screen(detail);
        waitFor("the question", () -> shows(screen, "老师，“燕子”的“燕”字下面为什么是四点底？"));
        tap(screen, "提交");
        // An empty answer is refused with a toast.
        assertEquals("请输入回答内容！", ShadowToast.getTextOfLatestToast());
        // Status stays 0, so no answer was stored.
        assertEquals(0, J.num(ask(server, 1), "status"));
    }

    @Test
    public void quizScreenShowsItsLayout() {
        QuizActivity quiz = launch(QuizActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class));
        // Only checks that the screen launches and has a root view.
        assertNotNull(screen(quiz));
    }
}
