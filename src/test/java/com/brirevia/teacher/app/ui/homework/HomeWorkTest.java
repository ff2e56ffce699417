/*
 * Tests the homework screens: the list with its counts and today filter, delete, publish with its
 * subject and class pickers, the class view model, the detail, the member list, push routing and a
 * teacher's reply. Each activity is launched under Robolectric on a 2000dp-tall screen, so more of
 * each list is laid out and can be found by its text. The test acts through visible texts, then
 * checks what the screen shows and the rows left in the stub server's store, mainly the homeworks
 * and homework_submits tables. Every test gets its server and logs in afresh in the @Before
 * method.
 */
package com.brirevia.teacher.app.ui.homework;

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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/** Homework (ui.homework) against the stub school server, logged in as the seeded teacher 1001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeWorkTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    private static boolean dialogShows(String text) {
        // The null check lets this run inside waitFor polls before any dialog exists, because the
        // pickers only open once the server has answered.
        return ShadowDialog.getLatestDialog() != null && shows(dialog(), text);
    }


    /** The view of the id in the list row that shows the text. */
    private static View inRow(View root, String text, int id) {
        // Climbs from the view holding the text through its ancestors and returns the first match
        // for the id. In a list, the nearest ancestor is normally the row, so that row's own
        // button is found before any other.
        View v = byText(root, text);
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        // Reached only when the climb gets to the root with no ancestor holding the id.
        throw new AssertionError("no view " + id + " beside " + text);
    }

    private JsonObject submit(int hw, int student) {
        // The first submit row for that homework and student is returned, and get(0) fails if
        // there is none; each call re-reads the store, so values written after a reply are seen.
        return server.store().where("homework_submits", s -> J.num(s, "hw_id") == hw && J.num(s, "student_id") == student).get(0);
    }

    @Test
    public void listShowsPublishedHomeworkWithCountsAndTodayFilter() {
        View screen = screen(launch(HomeWorkListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWorkListActivity.class)));
        waitFor("the list", () -> shows(screen, "背诵古诗《静夜思》"));
        // The seeded homework 1 has one unread and one unhandled student, and the counts are read
        // from the same row as the title through inRow.
        assertEquals("未读：1", ((android.widget.TextView) inRow(screen, "背诵古诗《静夜思》", R.id.tv1_count)).getText().toString());
        assertEquals("未处理：1", ((android.widget.TextView) inRow(screen, "背诵古诗《静夜思》", R.id.tv2_count)).getText().toString());

        // A deep copy of homework 2 becomes a new homework; dropping "id" keeps the copy from
        // carrying homework 2's id.
        JsonObject today = server.store().byId("homeworks", 2).deepCopy();
        today.remove("id");
        today.addProperty("title", "今天的作业");
        // create_time is set to J.nowSeconds(), so only this copy falls on today once the filter
        // is applied.
        today.addProperty("create_time", J.nowSeconds());
        server.store().insert("homeworks", today);
        ((com.nevermore.oceans.widget.TopBar) screen.findViewById(R.id.top_bar)).getTvRight2().performClick();
        // The filter menu is a PopupWindow and not part of the screen's view tree, so it is
        // reached through the shadow of the application.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu, "显示今天");
        // Both halves are needed: the new item must appear and the older seeded one must drop out,
        // which shows the list was filtered and not just reloaded.
        waitFor("today's list", () -> shows(screen, "今天的作业") && !shows(screen, "背诵古诗《静夜思》"));
    }

    @Test
    public void deleteRemovesOwnHomeworkAndRefusesAnothersTeachers() {
        View screen = screen(launch(HomeWorkListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWorkListActivity.class)));
        waitFor("the list", () -> shows(screen, "背诵古诗《静夜思》"));
        // Homework 1 is the logged-in teacher's own, so the server row must be deleted and the
        // reloaded list must move on to homework 2.
        inRow(screen, "背诵古诗《静夜思》", R.id.delete).performClick();
        waitFor("the delete", () -> "删除完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().byId("homeworks", 1));
        waitFor("the new list", () -> !shows(screen, "背诵古诗《静夜思》") && shows(screen, "口算练习第三页"));

        // Per the test's name, homework 2 belongs to another teacher: the app shows the failure
        // toast, and the store still has the row with its title unchanged.
        inRow(screen, "口算练习第三页", R.id.delete).performClick();
        waitFor("the refusal", () -> "删除作业失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("口算练习第三页", J.str(server.store().byId("homeworks", 2), "title"));
    }

    @Test
    public void publishSendsHomeworkToTheChosenClass() {
        View screen = screen(launch(PublishHomeWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishHomeWorkActivity.class)));
        tap(screen, "作业科目");
        // Subjects and classes load into dialogs from the server, so each tap waits until
        // dialogShows finds the choice.
        waitFor("the subjects", () -> dialogShows("数学"));
        tap(dialog(), "数学");
        tap(screen, "班级");
        waitFor("the classes", () -> dialogShows("一年级(2)班"));
        tap(dialog(), "一年级(2)班");
        // Picking a class needs the dialog's confirm button before the choice is applied.
        tap(dialog(), "确定");
        type(screen, "作业标题", "预习第六课");
        type(screen, "作业内容", "读三遍课文");
        // Tapping the push option is what the is_push value of 1 asserted below reflects.
        tap(screen, "推送");
        tap(screen, "发布");
        waitFor("the publish", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject hw = server.store().find("homeworks", "title", "预习第六课");
        // The class and subject come back as the ids the store holds for the chosen class and
        // subject, read as strings through J.str.
        assertEquals("102", J.str(hw, "class_id"));
        assertEquals("2", J.str(hw, "sub_id"));
        assertEquals("读三遍课文", J.str(hw, "content"));
        assertEquals(1, J.num(hw, "is_push"));
        assertEquals(1, J.num(hw, "is_confirm"));
    }

    @Test
    public void publishRefusesAnEmptyTitle() {
        View screen = screen(launch(PublishHomeWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishHomeWorkActivity.class)));
        type(screen, "作业内容", "读三遍课文");
        tap(screen, "发布");
        // The toast is checked without waiting because the empty title is refused before any
        // request; the store still holds its four seeded homeworks.
        assertEquals("作业标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store().rows("homeworks").size());
    }

    @Test
    public void classesForHomeworkComeByGrade() {
        PublishHomeWorkActivity a = launch(PublishHomeWorkActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublishHomeWorkActivity.class));
        // The view model is driven directly, bypassing the class dialog; ViewModelFactory.provide
        // ties it to the launched activity.
        ChooseClassViewModel model = ViewModelFactory.provide(a, ChooseClassViewModel.class);
        model.onRequest();
        waitFor("the classes", () -> model.chooseGradeLiveData.getValue() != null);
        // The server's message is the assertion text, so a status other than 200 reports why.
        assertEquals(model.chooseGradeLiveData.getValue().getMessage(), 200, model.chooseGradeLiveData.getValue().getStatus());
        HomeWorkClassBean grade = model.chooseGradeLiveData.getValue().getData().get(0);
        assertEquals("一年级", grade.getGrade_name());
        // Classes come grouped by grade: the first group is the first grade, and its second class
        // is the one picked in the publish test.
        assertEquals(2, grade.getData().size());
        assertEquals("一年级(2)班", grade.getData().get(1).getClass_name());
    }

    @Test
    public void detailShowsTheHomeworkAndWhoHasNotRead() {
        // The id is passed as a String extra; the member-list test below passes hw_id the same
        // way.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailActivity.class).putExtra("homework_id", "1");
        View screen = screen(launch(HomeWorkDetailActivity.class, i));
        // The wait needs the title and the count of one unread student before the body text is
        // looked up.
        waitFor("the detail", () -> shows(screen, "背诵古诗《静夜思》") && shows(screen, "1人"));
        byText(screen, "熟读并背诵《静夜思》，家长听背后确认。");
    }

    @Test
    public void memberListShowsEachCompletionState() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UnreadMemberListActivity.class)
                .putExtra("hw_id", "1").putExtra("selType", 3);
        View screen = screen(launch(UnreadMemberListActivity.class, i));
        waitFor("not read", () -> shows(screen, "王小刚") && !shows(screen, "张小明"));
        ((android.widget.RadioButton) screen.findViewById(R.id.handle_tab)).setChecked(true);
        waitFor("handled", () -> shows(screen, "李小红") && !shows(screen, "王小刚"));
    }

    @Test
    public void pushOpensTheMemberListASubmissionAndTheList() throws Exception {
        MyApp.getInstance().initThirdSdk();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // Pushes are clicked in turn, and follow picks up the activity each click started:
        // send_type 103 with sel_type opens the member list, 104 with stu_id opens one student's
        // submission, and 102 opens the homework list.
        push.click(new UMessage(new JSONObject("{\"extra\":{\"send_type\":\"103\",\"homework_id\":\"1\",\"sel_type\":\"3\"}}")));
        View members = screen(follow(UnreadMemberListActivity.class));
        waitFor("not read", () -> shows(members, "王小刚"));
        push.click(new UMessage(new JSONObject("{\"extra\":{\"send_type\":\"104\",\"homework_id\":\"1\",\"stu_id\":\"4002\"}}")));
        View completion = screen(follow(HomeWorkCompletionActivity.class));
        waitFor("the handled submission", () -> shows(completion, "背得很好"));
        push.click(new UMessage(new JSONObject("{\"extra\":{\"send_type\":\"102\"}}")));
        View list = screen(follow(HomeWorkListActivity.class));
        waitFor("the list", () -> shows(list, "生字抄写"));
    }

    @Test
    public void teacherRepliesToASubmission() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeWorkCompletionActivity.class)
                .putExtra("homework_id", "1").putExtra("stu_id", "4001");
        HomeWorkCompletionActivity a = launch(HomeWorkCompletionActivity.class, i);
        View screen = screen(a);
        waitFor("the submission", () -> shows(screen, "已经会背了") && shows(screen, "张小明爸爸"));
        ((android.widget.TextView) screen.findViewById(R.id.et_postil)).setText("背得很流利");
        screen.findViewById(R.id.tv_handle).performClick();
        // The screen finishes once the reply is accepted, so the store is read only after
        // isFinishing turns true.
        waitFor("the reply", () -> a.isFinishing());
        assertEquals(1, J.num(submit(1, 4001), "is_deal"));
        assertEquals("背得很流利", J.str(submit(1, 4001), "postil"));
    }
}
