/*
 * These tests cover class notices under Robolectric against the seeded school server, with teacher
 * 1001 logged in through ClassTest and AppTestSupport.settle run after each test. openNotices
 * reaches the notice screen as a user does, through the home tab's 班级通知 module. Other screens are
 * launched directly with the extras they read: notice details, receipt lists, the receipt form,
 * the publisher, templates and class choosers. Assertions combine what is on screen, read with
 * count, with the state of the server's store, read with notice and notices. Popup menus, dialogs
 * and activity results are driven through Robolectric's shadows.
 */
package com.brirevia.teacher.app.ui.notify;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.fragment.ClassTest;
import com.brirevia.teacher.app.ui.chat.MemberDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import server.Handler;
import server.SchoolServer;

/** Class notices: the published and received lists, deleting, publishing, templates, receipts. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    /**
     * A fresh server per test; notice and notices read its store, and one test routes a handler on
     * it.
     */
    private SchoolServer server;

    @Before
    public void login() {
        server = AppTestSupport.server();
        // ClassTest.loginAs signs in teacher 1001 against this server.
        ClassTest.loginAs(server, "1001");
    }

    /** A screen's paging still under way would go on against the next test's reset server. */
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * An explicit intent for an activity of this app.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** How many shown text views under root show exactly the text. */
    private static int count(View v, String text) {
        // The whole tree under v is searched recursively; a view counts only if it and all its
        // ancestors are shown, and contentEquals compares the full text, so styled text matches
        // too but a longer text containing it does not.
        int n = 0;
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            n++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), text);
            }
        }
        return n;
    }

    /**
     * Writes a blank 40 by 40 ARGB bitmap as a PNG into the app's cache directory and returns the
     * file; the try-with-resources closes the stream before the file is used.
     */
    private static java.io.File png(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private JsonObject notice(Object id) {
        // The store row with that id, or whatever byId gives for a missing id.
        return server.store().byId("notices", id);
    }

    private List<JsonObject> notices(String title) {
        // Every notice whose title is exactly this one, which also counts duplicates.
        return server.store().where("notices", n -> title.equals(n.get("title").getAsString()));
    }

    /** The notices as the app opens them: the home tab's 班级通知 module. */
    private static NotifyActivity openNotices() throws Exception {
        // The main tabs are reset before MainActivity is launched again in this test JVM.
        ClassTest.resetMainTabs();
        View home = screen(launch(MainActivity.class, new Intent()));
        // The module label is polled until the home modules have loaded, then tapped.
        waitFor("the modules", () -> count(home, "班级通知") > 0);
        tap(home, "班级通知");
        return follow(NotifyActivity.class);
    }

    /** Whether the received page shows its rows and no load-more row (its last page has come). */
    private static boolean receivedListDone(NotifyActivity notify) {
        // BaseQuickAdapter counts extra rows such as the load-more row in getItemCount; when the
        // count equals the data size and is above zero, rows are shown and no load-more row is
        // left.
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ((RecyclerView) page(notify, ReceivedMsgFragment.class).findViewById(R.id.recyclerView)).getAdapter();
        return a.getData().size() == a.getItemCount() && a.getItemCount() > 0;
    }

    /** The filter menu of the notice list (the top bar's second right button), then the item. */
    private static void menu(NotifyActivity notify, String item) {
        ((TopBar) notify.findViewById(R.id.top_bar)).getTvRight2().performClick();
        // Takes the popup that the button just opened and taps the item in it by its text.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, item);
    }

    @Test
    public void publishedNoticesWithUnreadCountsAndTheDedupeAndTodayFilters() throws Exception {
        NotifyActivity notify = openNotices();
        View screen = screen(notify);
        // The publish list shows 春季运动会报名 twice before any filter.
        waitFor("my notices", () -> count(screen, "春季运动会报名") == 2);
        // Class 101 has four parents, two of whom read it.
        assertEquals(1, count(screen, "未读:2/4"));
        // the headmaster's own notice names no publisher
        assertEquals(1, count(screen, "一年级一年级(1)班 "));
        // 去重 keeps one row per publish, so the two rows become one.
        menu(notify, "去重");
        waitFor("one per publish", () -> count(screen, "春季运动会报名") == 1);
        // 显示今天 hides every notice not published today, and none of these is.
        menu(notify, "显示今天");
        waitFor("today's only", () -> count(screen, "春季运动会报名") == 0);
    }

    @Test
    public void receivedNoticeShowsAnUnreadDotUntilItIsRead() throws Exception {
        // Adds a notice from teacher 1003 to class 102, so the received list has another row.
        server.store().insert("notices", com.google.gson.JsonParser.parseString("{\"class_id\": 102, \"teacher_id\": 1003,"
                + " \"title\": \"英语听写\", \"create_time\": \"2025-01-04 08:00:00\"}").getAsJsonObject());
        NotifyActivity notify = openNotices();
        View screen = screen(notify);
        // the received page loads behind the first and asks for its next page at once; its tab is tapped once that is done
        waitFor("the received page behind", () -> receivedListDone(notify));
        tap(screen, "我收到的");
        // (the row is taken as soon as it shows: a later load may be laid out anew)
        View[] row = new View[1];
        waitFor("the received notice", () -> count(screen, "数学作业提醒") == 1
                && (row[0] = (View) byText(screen, "数学作业提醒").getParent()) != null);
        assertEquals(View.VISIBLE, row[0].findViewById(R.id.view_red_dot).getVisibility());
        // two are unread: the tab's dot (the first view_red_dot, above the pages) shows
        assertEquals(View.VISIBLE, notify.findViewById(R.id.view_red_dot).getVisibility());
        // another headmaster's notice names its publisher
        waitFor("the headmaster's notice", () -> count(screen, "一年级一年级(2)班 张老师") == 1);
        // Fails if the published notice is on screen while the received one is not, which would
        // mean the received tab is not the page in view.
        assertFalse(count(screen, "春季运动会报名") > 0 && count(screen, "数学作业提醒") == 0);

        // Opens notice 3 directly; reading it should add the teacher to its read_by array.
        Intent open = intent(NotifyDetailsActivity.class).putExtra("notifyId", "3").putExtra("is_show_unrad", false);
        View details = screen(launch(NotifyDetailsActivity.class, open));
        waitFor("the notice", () -> count(details, "数学作业提醒") == 1);
        // read_by is checked as text, so any entry containing 1001 passes.
        assertTrue(notice(3).getAsJsonArray("read_by").toString().contains("1001"));
    }

    @Test
    public void deleteOneNoticeFromItsRowAndSeveralSelected() throws Exception {
        NotifyActivity notify = openNotices();
        View screen = screen(notify);
        waitFor("my notices", () -> count(screen, "春季运动会报名") == 2);
        // The publish page's own recycler, found through its fragment, since the received page has
        // one with the same id.
        RecyclerView list = page(notify, PublishMsgFragment.class).findViewById(R.id.recyclerView);
        // The first row's delete button removes one notice at once.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor("one deleted", () -> notices("春季运动会报名").size() == 1);
        // After the store drops the row, the list must show one copy instead of two.
        waitFor("the row gone", () -> count(screen, "春季运动会报名") == 1);

        // The menu's 删除 turns on multi-select, and each row then shows an rb_select button.
        menu(notify, "删除");
        list.getChildAt(0).findViewById(R.id.rb_select).performClick();
        // This 删除 is the screen's confirm button shown in select mode, not the menu item tapped
        // above.
        tap(screen, "删除");
        waitFor("the selected deleted", () -> notices("春季运动会报名").isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishANoticeWithAReceiptToAClassAndEmptyFieldsAreRefused() throws Exception {
        PublishNotifyActivity publish = launch(PublishNotifyActivity.class, intent(PublishNotifyActivity.class));
        View screen = screen(publish);
        // The form is checked in a fixed order, one field per tap: class, title, body, then the
        // receipt body once 家长确认 is on.
        tap(screen, "发布");
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        tap(screen, "请选择班级");
        waitFor("the classes", () -> count(dialog(), "一年级(2)班") == 1);
        tap(dialog(), "一年级(2)班");
        tap(dialog(), "确定");
        tap(screen, "发布");
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        type(screen, "请填写标题", "秋游通知");
        tap(screen, "发布");
        assertEquals("请填写正文内容", ShadowToast.getTextOfLatestToast());
        type(screen, "请填写正文内容", "下周三秋游，请准备午餐。");
        // 家长确认 turns the receipt on, so a receipt body is then required.
        tap(screen, "家长确认");
        tap(screen, "发布");
        assertEquals("请填写回执正文", ShadowToast.getTextOfLatestToast());
        type(screen, "请填写回执正文", "是否参加：(是/否)");
        RecyclerView images = publish.findViewById(R.id.recyclerView_Img);
        // The first image slot opens a chooser dialog, and 从相册选择 starts a picker for a result.
        images.getChildAt(0).findViewById(R.id.fileImageView).performClick();
        tap(dialog(), "从相册选择");
        // The picker never runs under Robolectric, so the test answers its intent with a file Uri
        // of a PNG it has written.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(png("photo.png"))));
        tap(screen, "发布");
        waitFor("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject n = notices("秋游通知").get(0);
        assertEquals(102, n.get("class_id").getAsInt());
        assertEquals("下周三秋游，请准备午餐。", n.get("content").getAsString());
        assertEquals("是否参加：(是/否)", n.get("msg_data").getAsString());
        // The picked photo reaches the server as the one entry in the notice's img array.
        assertEquals(1, n.getAsJsonArray("img").size());
        // A successful publish also finishes the publishing screen.
        assertTrue(publish.isFinishing());
    }

    @Test
    public void classChooserClosedBeforeItsClassesCameOpensAgain() {
        // the classes answer late (waiting on the store lets the dialog be closed meanwhile)
        Handler classes = AppTestSupport.answerLate(server, "getClassList");
        PublishNotifyActivity publish = launch(PublishNotifyActivity.class, intent(PublishNotifyActivity.class));
        tap(screen(publish), "请选择班级");
        dialog().findViewById(R.id.closeLayout).performClick();
        // Settling lets the pending late answer finish before the chooser is opened again.
        AppTestSupport.settle();
        tap(screen(publish), "请选择班级");
        // The chooser opened a second time must still fill in its classes.
        waitFor("the classes", () -> count(dialog(), "一年级(2)班") == 1);
        // The getClassList handler saved above is routed back on the server at the end.
        server.route("getClassList", classes);
    }

    @Test
    public void pickABodyTemplateAndDeleteAnOwnReceiptTemplate() {
        PublishNotifyActivity publish = launch(PublishNotifyActivity.class, intent(PublishNotifyActivity.class));
        tap(screen(publish), "选择正文模版");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        // The body-template list is asked for with request code 10061.
        assertEquals(10061, asked.requestCode);
        // The template list is launched by hand with the intent the publisher asked for, because
        // no activity is started for it here.
        NoticeTemplateListActivity list = launch(NoticeTemplateListActivity.class, asked.intent);
        waitFor("the body templates", () -> count(screen(list), "定于本周五下午三点召开家长会，请准时参加。") == 1);
        tap(screen(list), "定于本周五下午三点召开家长会，请准时参加。");
        assertTrue(list.isFinishing());
        // The list's result code and intent are passed back to the publisher, as the system would
        // do on return.
        shadowOf(publish).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Picking the body template sets the view model's tmpId to "1".
        assertEquals("1", publish.mPublishNotifyViewModel.tmpId.get());

        NoticeTemplateListActivity receipts = launch(NoticeTemplateListActivity.class,
                intent(NoticeTemplateListActivity.class).putExtra("type", 1));
        waitFor("the receipt templates", () -> count(screen(receipts), "是否参加：是/否") == 1);
        assertEquals(1, count(screen(receipts), "家长签名：()"));
        ((View) byText(screen(receipts), "是否参加：是/否").getParent()).performLongClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> server.store().byId("notice_templates", 3) == null);
        // Only template 3, the one pressed, is removed; template 2 stays.
        assertTrue(server.store().byId("notice_templates", 2) != null);
    }

    @Test
    public void noticeDetailsShowTheNoticeAndItsUnreadCount() {
        // The unread count comes in the intent's unradCount extra; is_show_unrad true makes it
        // show as 3人未读.
        Intent i = intent(NotifyDetailsActivity.class).putExtra("notifyId", "1").putExtra("is_show_unrad", true)
                .putExtra("unradCount", 3);
        View screen = screen(launch(NotifyDetailsActivity.class, i));
        waitFor("the notice", () -> count(screen, "春季运动会报名") == 1);
        assertEquals(1, count(screen, "王老师"));
        assertEquals(1, count(screen, "3人未读"));
        tap(screen, "3人未读");
        // Tapping the unread count opens the receipt details for notice "1".
        assertEquals("1", follow(ReceiptDetailsActivity.class).getIntent().getStringExtra("notifyId"));
    }

    /**
     * Returns the view of the first fragment of this type, or throws AssertionError if there is
     * none.
     */
    private static View page(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void receiptsConfirmedAndNotThenOneChildsAnswerAndParents() {
        ReceiptDetailsActivity receipts = launch(ReceiptDetailsActivity.class,
                intent(ReceiptDetailsActivity.class).putExtra("notifyId", "1"));
        View screen = screen(receipts);
        // The not-yet-confirmed page lists only the child without a receipt, and the confirmed
        // page below lists only the other.
        View notRead = page(receipts, NotReadFragment.class);
        waitFor("not confirmed", () -> count(notRead, "李小红") == 1);
        assertEquals(0, count(notRead, "张小明"));
        tap(screen, "已读");
        View read = page(receipts, AlreadyReadFragment.class);
        waitFor("confirmed", () -> count(read, "张小明") == 1);
        assertEquals(0, count(read, "李小红"));
        tap(screen, "张小明");
        // Tapping a confirmed child opens its receipt with the parent's name and phone number.
        ReceiptChildActivity child = follow(ReceiptChildActivity.class);
        assertEquals(1, count(screen(child), "张小明爸爸"));
        assertEquals(1, count(screen(child), "13900000001"));
        // Tapping the parent row opens the member details, where the other parent is listed.
        child.findViewById(R.id.ll_parent).performClick();
        View parents = screen(follow(MemberDetailsActivity.class));
        waitFor("the parents", () -> count(parents, "张小明妈妈") == 1);
    }

    @Test
    public void teacherFillsInAndSubmitsTheReceipt() {
        NotifyConfirmActivity confirm = launch(NotifyConfirmActivity.class,
                intent(NotifyConfirmActivity.class).putExtra("notifyId", "1"));
        View screen = screen(confirm);
        waitFor("the receipt form", () -> count(screen, "参加项目：(项目名称)") == 1);
        // The field is found by its hint text, and the answer goes into the receipt template's
        // blank.
        type(screen, "请输入参加项目：", "拔河");
        confirm.findViewById(R.id.tv_queren).performClick();
        // The confirm button becomes unclickable once the receipt is submitted, so that is what
        // the test waits for.
        waitFor("the receipt submitted", () -> !confirm.findViewById(R.id.tv_queren).isClickable());
        // Notice 1 already has one receipt, so the teacher's becomes the second, and its tmp_param
        // data1 holds the typed answer.
        assertEquals(2, notice(1).getAsJsonArray("receipts").size());
        assertEquals("拔河", notice(1).getAsJsonArray("receipts").get(1).getAsJsonObject()
                .getAsJsonObject("tmp_param").get("data1").getAsString());
    }

    @Test
    public void pickAClassForTheNoticesAndSeveralClassesForPublishing() throws Exception {
        // The notices are opened once through the home tab and finished, before the class lists
        // are launched directly.
        openNotices().finish();
        View list = screen(launch(NotifyClassListActivity.class, intent(NotifyClassListActivity.class)));
        waitFor("the classes", () -> count(list, "一年级  一年级(2)班") == 1);
        tap(list, "一年级  一年级(2)班");
        // Picking a class opens the notices for it, with the class id "102" as a string extra.
        assertEquals("102", follow(NotifyActivity.class).getIntent().getStringExtra("classId"));

        ChooseGradeActivity choose = launch(ChooseGradeActivity.class, intent(ChooseGradeActivity.class));
        waitFor("the classes", () -> count(screen(choose), "一年级  一年级(1)班") == 1);
        tap(screen(choose), "一年级  一年级(1)班");
        tap(screen(choose), "一年级  一年级(2)班");
        ((TopBar) choose.findViewById(R.id.top_bar)).getTvRight().performClick();
        // Choosing classes ends with result code 10052 and the chosen class ids joined with commas
        // in class_id.
        assertEquals(10052, shadowOf(choose).getResultCode());
        assertEquals("101,102", shadowOf(choose).getResultIntent().getStringExtra("class_id"));
    }
}
