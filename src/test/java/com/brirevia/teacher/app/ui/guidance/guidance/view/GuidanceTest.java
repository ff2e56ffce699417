/*
 * Tests the home-school questions tab of course guidance. Before each test, openQuestions opens
 * the module and waits for the unanswered list, whose root view all tests share. Tests delete
 * questions, page through the answered list, and open a question to answer it or read its answer,
 * then check the guide_coaches rows in the store. Two tests swap a server route for one that
 * throws a refusal, keeping the old handler and putting it back at the end.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.view;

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

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.ApiError;
import server.Handler;
import server.J;
import server.SchoolServer;

/** The home-school questions tab of course guidance: the lists, deleting one, reading and answering one. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {
    private SchoolServer server;
    private View screen;

    @Before
    public void openQuestions() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
        CourseGuidanceMainActivity main = openModule("课程辅导", CourseGuidanceMainActivity.class);
        screen = screen(main);
        waitFor("the unanswered questions", () -> shows(screen, "孩子写字总是很慢怎么办？"));
    }

    private JsonObject question(int id) {
        // The stored question row with this id.
        return server.store().byId("guide_coaches", id);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // Climbs from the matched text until its parent is a RecyclerView, giving the item view.
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void listsSplitByAnswerAndDeletingOneRemovesItForThisTeacher() {
        byText(screen, "二十以内的加减法怎么练习？");
        // An answered question does not appear among the pending ones.
        assertFalse(shows(screen, "拼音 b 和 d 总是分不清"));
        // another grade's question, from a class the teacher does not teach, is not there
        assertFalse(shows(screen, "乘法口诀背不下来"));

        row(screen, "二十以内的加减法怎么练习？").findViewById(R.id.optionLayout).performClick();
        tap(dialog(), "删除");
        // Deleting does not remove the row; it adds teacher 1001 to hidden_by, hiding the question
        // for this teacher only.
        waitFor("the delete", () -> J.has(J.arr(question(2), "hidden_by"), 1001));
        // The list is updated after the server answers, so pending work is settled before the
        // screen is checked.
        AppTestSupport.settle();
        assertFalse(shows(screen, "二十以内的加减法怎么练习？"));

        tap(screen, "已处理");
        waitFor("the answered questions", () -> shows(screen, "拼音 b 和 d 总是分不清"));
        byText(screen, "课外练习册要不要买？");
        byText(screen, "孩子不爱读书怎么办？");
        byText(screen, "解答: 李老师");
        // "去重": one question a parent, the newest
        tap(screen, "去重");
        waitFor("one question a parent", () -> !shows(screen, "孩子不爱读书怎么办？") && shows(screen, "课外练习册要不要买？"));
        byText(screen, "课外练习册要不要买？");
        byText(screen, "拼音 b 和 d 总是分不清");
    }

    @Test
    public void aDeleteTheServerRefusesLeavesTheRow() {
        // The original handler is kept so the route can be restored at the end.
        Handler delete = server.handler("delCoach");
        server.route("delCoach", req -> {
            throw ApiError.refuse("删除失败");
        });
        row(screen, "二十以内的加减法怎么练习？").findViewById(R.id.optionLayout).performClick();
        tap(dialog(), "删除");
        AppTestSupport.settle();
        // After the refusal the row is still listed.
        assertTrue(shows(screen, "二十以内的加减法怎么练习？"));
        server.route("delCoach", delete);
    }

    @Test
    public void anAnsweredPageThatFailedIsAskedForAgain() {
        // twelve older answered questions more, so the tab has a second page, whose first request fails
        for (int i = 0; i < 12; i++) {
            // Each inserted question carries a reply from teacher 1001, so it counts as answered,
            // and a create time from 08:10 to 08:21.
            server.store().insert("guide_coaches", com.google.gson.JsonParser.parseString("{\"nav_id\": 1, \"parent_id\": 3001, \"subject_name\": \"语文\","
                    + " \"coach_title\": \"旧问题" + i + "\", \"coach_content\": \"\", \"create_time\": \"2024-12-01 08:" + (10 + i) + ":00\","
                    + " \"read_by\": [], \"hidden_by\": [], \"reply\": {\"teacher_id\": 1001, \"coach_info_content\": \"好\"}}").getAsJsonObject());
        }
        Handler list = server.handler("coachList");
        boolean[] failed = {false};
        server.route("coachList", req -> {
            // Only the first request for page 2 of the answered list (y_type 1) fails; the flag
            // lets the retry through to the real handler.
            if (req.optInt("y_type", 0) == 1 && req.optInt("page", 1) == 2 && !failed[0]) {
                failed[0] = true;
                throw ApiError.refuse("服务器繁忙");
            }
            return list.handle(req);
        });
        tap(screen, "已处理");
        waitFor("the answered questions", () -> shows(screen, "拼音 b 和 d 总是分不清"));
        RecyclerView rows = (RecyclerView) row(screen, "拼音 b 和 d 总是分不清").getParent();
        // Scrolling down makes the list ask for its next page.
        rows.scrollToPosition(10);
        // The 3 seeded answered questions plus the 12 inserted make 15, so both pages must have
        // loaded despite the failed request.
        waitFor("both pages", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 15);
        server.route("coachList", list);
    }

    @Test
    public void answeringWithTextAndVoiceStoresTheReplyAndLeavesThePendingList() throws Exception {
        tap(screen, "孩子写字总是很慢怎么办？");
        GuidanceDetailActivity detail = follow(GuidanceDetailActivity.class);
        View d = screen(detail);
        waitFor("the question", () -> shows(d, "每天的生字作业要写一个多小时，孩子坐不住，写几个字就想玩。"));
        byText(d, "语文•张小明爸爸");
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView_Img)).getAdapter().getItemCount());
        byText(d, "6″");
        // Opening the question adds teacher 1001 to its read_by list.
        assertTrue(J.has(J.arr(question(1), "read_by"), 1001));

        // a voice clip: the add tile opens the recorder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecyclerView voices = detail.findViewById(R.id.recyclerView_voice_teacher);
        // The first tile of the teacher's voice list is the add tile.
        voices.getChildAt(0).findViewById(R.id.voiceBgImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog(), "开始录音");
        // Three seconds of looper time between start and finish give the clip a length of 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(dialog(), "完成");
        Voice9Adapter.VoiceModel clip = detail.teacherVoiceAdapter.getUploadVoiceData().get(0);
        assertEquals(3, clip.time_length);
        // what the microphone recorded
        Files.write(new File(clip.file_url).toPath(), new byte[]{1, 2, 3, 4});

        type(d, "请输入解答内容", "每天先写五个字，写好了再休息一会儿。");
        tap(d, "提交");
        waitFor("the answer", () -> "处理成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful answer closes the detail screen.
        assertTrue(detail.isFinishing());
        JsonObject reply = J.obj(question(1), "reply");
        assertEquals("每天先写五个字，写好了再休息一会儿。", J.str(reply, "coach_info_content"));
        assertEquals("1001", J.str(reply, "teacher_id"));
        // The reply stores one audio entry with its 3-second length.
        assertEquals(1, J.arr(reply, "coach_info_audio").size());
        assertEquals(3, J.num(J.arr(reply, "coach_info_audio").get(0).getAsJsonObject(), "time_length"));
        // Once answered, the question leaves the pending list.
        assertFalse(shows(screen, "孩子写字总是很慢怎么办？"));
    }

    @Test
    public void emptyAnswerIsRefusedAndAnAnsweredQuestionIsReadOnly() {
        tap(screen, "孩子写字总是很慢怎么办？");
        GuidanceDetailActivity detail = follow(GuidanceDetailActivity.class);
        View d = screen(detail);
        waitFor("the question", () -> shows(d, "孩子写字总是很慢怎么办？"));
        tap(d, "提交");
        assertEquals("请填写解答内容", ShadowToast.getTextOfLatestToast());
        // The empty submit stops at a toast, and no reply is written to the store.
        assertFalse(question(1).has("reply"));

        tap(screen, "已处理");
        waitFor("the answered questions", () -> shows(screen, "拼音 b 和 d 总是分不清"));
        tap(screen, "拼音 b 和 d 总是分不清");
        GuidanceDetailActivity answered = follow(GuidanceDetailActivity.class);
        View a = screen(answered);
        waitFor("the answer", () -> shows(a, "老师解答 • 王老师"));
        byText(a, "可以用“右下半圆 b，左下半圆 d”的口诀，每天练五分钟。");
        assertFalse(shows(a, "提交"));
        // An answered question opens read-only: no submit button, and the reply box is disabled.
        assertFalse(answered.findViewById(R.id.replyContextEdit).isEnabled());
    }
}
