/*
 * Covers the teacher's messaging screens against the stub server, logged in through
 * ClassTest.loginAs as teacher 1001. They include the class group thread and a one-parent thread
 * in ContactsDetailActivity, a thread opened from a Umeng push, the parent picker for a student,
 * member search, member details, the group list and the group settings screen. Screens are
 * launched with intents carrying ids, and results are checked both on screen and in the store's
 * messages and teacher_classes rows. The messages helper finds stored messages by exact content;
 * parentWrites seeds an unread message from a parent to teacher 1001 in class 101.
 */
package com.brirevia.teacher.app.ui.chat;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.fragment.ClassTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.SchoolServer;

/** Messages to the class's group, teachers and parents, the member search and the group screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private SchoolServer server;

    @Before
    public void login() {
        server = AppTestSupport.server();
        ClassTest.loginAs(server, "1001");
    }


    private List<JsonObject> messages(String content) {
        // Matches the whole content string exactly. A stored message without a content field would
        // make get return null and the lambda throw.
        return server.store().where("messages", m -> content.equals(m.get("content").getAsString()));
    }

    private static Intent intent(Class<?> type) {
        // Each test adds its own extras to this bare intent built on the Robolectric application.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void groupThreadShowsTheGroupsMessagesAndMarksThemRead() {
        // chat_id "0" with a class id opens the class group thread: the group's message shows, and
        // a parent's private message does not.
        Intent i = intent(ContactsDetailActivity.class).putExtra("chat_id", "0").putExtra("class_id", "101")
                .putExtra("class_name", "一年级(1)班");
        View screen = screen(launch(ContactsDetailActivity.class, i));
        waitFor("the group's message", () -> shows(screen, "各位老师辛苦了！"));
        assertFalse(shows(screen, "王老师您好，小明今天有点发烧，想请假一天。"));
        // Opening the group thread marks its message read, so read_by goes from empty to one
        // entry.
        waitFor("marked read", () -> messages("各位老师辛苦了！").get(0).getAsJsonArray("read_by").size() == 1);
    }

    @Test
    public void messageToOneParentIsStoredAndShownAndAnEmptyOneRefused() {
        Intent i = intent(ContactsDetailActivity.class).putExtra("chat_id", "3001").putExtra("class_id", "101");
        View screen = screen(launch(ContactsDetailActivity.class, i));
        waitFor("the thread", () -> shows(screen, "王老师您好，小明今天有点发烧，想请假一天。"));
        // A one-parent thread, chat_id 3001, heads the screen with the parent's phone and child in
        // a single two-line text.
        assertTrue(shows(screen, "手机号：13900000001\n孩子：张小明（一年级(1)班）"));

        // Sending with an empty field only raises the prompt toast checked next.
        tap(screen, "发送");
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

        // The input is found by its hint text.
        type(screen, "请输入留言", "好的，祝小明早日康复。");
        tap(screen, "发送");
        waitFor("the message sent", () -> !messages("好的，祝小明早日康复。").isEmpty());
        // The field is cleared and the new message listed only after the send completes, so both
        // are awaited together.
        waitFor("the new message shown", () -> ((EditText) byText(screen, "请输入留言")).length() == 0
                && shows(screen, "好的，祝小明早日康复。"));
        JsonObject sent = messages("好的，祝小明早日康复。").get(0);
        // from_id is the logged-in teacher and to_id is the chat_id the thread was opened with.
        assertEquals(1001, sent.get("from_id").getAsInt());
        assertEquals(3001, sent.get("to_id").getAsInt());
        // Opening the thread also marked the parent's earlier message read.
        assertEquals(1, messages("王老师您好，小明今天有点发烧，想请假一天。").get(0).getAsJsonArray("read_by").size());
    }

    private JsonObject parentWrites(long from, String content) {
        // Every seeded message starts with an empty read_by, a fixed time, and the logged-in
        // teacher 1001 as receiver.
        JsonObject m = new JsonObject();
        m.addProperty("class_id", 101);
        m.addProperty("from_id", from);
        m.addProperty("to_id", 1001);
        m.addProperty("content", content);
        m.addProperty("create_time", "2025-01-07 08:00:00");
        m.add("read_by", new com.google.gson.JsonArray());
        return server.store().insert("messages", m);
    }

    private static com.umeng.message.entity.UMessage push(String sendId) throws Exception {
        // The extra object carries send_type, send_id and the class fields the push is expected to
        // open the thread with. send_id names the parent whose messages the thread shows.
        return new com.umeng.message.entity.UMessage(new org.json.JSONObject()
                .put("title", "新消息").put("text", "家长留言")
                .put("extra", new org.json.JSONObject().put("send_type", "7").put("send_id", sendId)
                        .put("class_id", "101").put("class_name", "一年级(1)班")));
    }

    @Test
    public void aMessagePushOpensTheThreadWithTheSenderAndANewOneReloadsIt() throws Exception {
        // The push agent is a single object: a new app of this test needs a new one.
        java.lang.reflect.Field instance = com.umeng.message.PushAgent.class.getDeclaredField("instance");
        // The static instance is cleared by reflection so the next getInstance builds a fresh
        // agent for this test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        // Runs after the reset, so any PushAgent it fetches is the new one.
        com.brirevia.teacher.app.MyApp.getInstance().initThirdSdk();
        com.umeng.message.PushAgent agent = com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // The message is stored before the click, so the thread opened by the push already has it
        // to show.
        parentWrites(3003, "王老师，明天可以早点接孩子吗？");
        // click stands for the user opening the notification. The ContactsDetailActivity it starts
        // is taken with follow.
        agent.click(push("3003"));
        View screen = screen(follow(ContactsDetailActivity.class));
        waitFor("the sender's message", () -> shows(screen, "王老师，明天可以早点接孩子吗？"));
        // The thread names the sender, parent 3003, as 李小红妈妈.
        assertTrue(shows(screen, "李小红妈妈"));

        parentWrites(3003, "下午四点可以吗？");
        // deliver, unlike click, pushes to an already open thread. The same screen object must
        // then show the newly stored message.
        agent.deliver(push("3003"));
        waitFor("the new message", () -> shows(screen, "下午四点可以吗？"));
    }

    @Test
    public void messagingAStudentListsTheParentsAndOpensTheThreadWithOne() {
        // user_id 4001 is the student whose parents the screen lists for class 101.
        Intent i = intent(ChatChildActivity.class).putExtra("type", "parent").putExtra("class_id", "101")
                .putExtra("chat_id", 4001).putExtra("class_name", "一年级(1)班").putExtra("user_id", "4001");
        View screen = screen(launch(ChatChildActivity.class, i));
        waitFor("the parents", () -> shows(screen, "张小明妈妈"));
        tap(screen, "张小明妈妈");
        Intent next = follow(ContactsDetailActivity.class).getIntent();
        // Tapping a parent opens her thread with her id, 3002, as a String chat_id extra.
        assertEquals("3002", next.getStringExtra("chat_id"));
    }

    @Test
    public void searchingGroupMembersByName() {
        View screen = screen(launch(SearchGroupMemberActivity.class, intent(SearchGroupMemberActivity.class).putExtra("class_id", "101")));
        EditText search = (EditText) byText(screen, "搜索");
        // An IME search with an empty field shows a prompt instead of a result list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的姓名", ShadowToast.getTextOfLatestToast());
        search.setText("小明");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 小明 finds both the student 张小明 and the parent 小明爸爸, whose names contain it, and
        // leaves out 李小红.
        waitFor("the found members", () -> shows(screen, "张小明"));
        assertTrue(shows(screen, "小明爸爸"));
        assertFalse(shows(screen, "李小红"));
    }

    @Test
    public void memberDetailsListsTheStudentsParents() {
        // id is the student and par_id a parent, 3002, whose phone number shows below.
        Intent i = intent(MemberDetailsActivity.class).putExtra("id", "4001").putExtra("par_id", "3002");
        View screen = screen(launch(MemberDetailsActivity.class, i));
        waitFor("the parents", () -> shows(screen, "张小明爸爸") && shows(screen, "张小明妈妈"));
        assertTrue(shows(screen, "手机号：13900000002"));
    }

    @Test
    public void myChatGroupsOpenTheGroupsThread() {
        View screen = screen(launch(GroupListActivity.class, intent(GroupListActivity.class)));
        waitFor("the groups", () -> shows(screen, "一年级(1)班"));
        tap(screen, "一年级(1)班");
        View chat = screen(follow(ChatActivity.class));
        waitFor("the group's thread", () -> shows(chat, "各位老师辛苦了！"));
        // The thread's title is the class name followed by -群聊.
        assertTrue(shows(chat, "一年级(1)班-群聊"));
    }

    @Test
    public void groupDetailsSwitchDoNotDisturbAndOpenTheMemberList() {
        Intent i = intent(GroupChatDetailsActivity.class).putExtra("groupId", "group101").putExtra("EXTRA_CLASS_ID", "101");
        GroupChatDetailsActivity details = launch(GroupChatDetailsActivity.class, i);
        // teacher_classes is the link row between teacher 1001 and class 101, where the
        // do-not-disturb flag is stored as disturb.
        JsonObject link = server.store().where("teacher_classes",
                r -> r.get("teacher_id").getAsInt() == 1001 && r.get("class_id").getAsInt() == 101).get(0);
        // The grid: the class's two teachers and four parents.
        android.support.v7.widget.RecyclerView grid = details.findViewById(R.id.recycle_view);
        waitFor("the member grid", () -> grid.getAdapter().getItemCount() == 6);
        CompoundButton sw = details.findViewById(R.id.switch_view);
        // Whatever the switch shows, each flip is sent and kept on the teacher's class link.
        boolean on = sw.isChecked();
        // The stored flag is first set to match the switch, so each flip has a known target and a
        // stale value cannot already equal it.
        link.addProperty("disturb", on ? 1 : 0);
        sw.setChecked(!on);
        waitFor("do-not-disturb flipped", () -> link.get("disturb").getAsInt() == (on ? 0 : 1));
        sw.setChecked(on);
        waitFor("do-not-disturb back", () -> link.get("disturb").getAsInt() == (on ? 1 : 0));

        // Opens the member list screen: the group's parents plus a line with the teacher's own
        // card.
        details.findViewById(R.id.tv_select_all_person).performClick();
        View groups = screen(follow(GroupsActivity.class));
        waitFor("the parents of the group", () -> shows(groups, "小明爸爸"));
        assertTrue(shows(groups, "我的名片(王老师)"));
        // The search row opens SearchGroupMemberActivity, and follow only checks that the activity
        // was started.
        groups.findViewById(R.id.searcg_ll).performClick();
        follow(SearchGroupMemberActivity.class);
    }
}
