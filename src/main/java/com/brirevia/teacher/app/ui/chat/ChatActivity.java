package com.brirevia.teacher.app.ui.chat;

import com.brirevia.teacher.app.constants.RxbusTag;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * A class group's chat, opened from the group list with "userId" (the chat group id) and
 * "EXTRA_CLASS_ID" (the class). Group messages are kept on the school server, so this is the class
 * group's thread of ContactsDetailActivity, titled with the name DemoHelper holds for the group.
 */
public class ChatActivity extends ContactsDetailActivity {

    @Override
    protected void initExtra() {
        chatId = GROUP_CHAT_ID;
        classId = getIntent().getStringExtra("EXTRA_CLASS_ID");
        title = DemoHelper.getInstance().getGroupName(getIntent().getStringExtra("userId"));
    }

    /**
     * The bus only finds the subscribers a class declares itself, so the parent's is declared again.
     */
    @Override
    @Subscribe(tags = {@Tag(RxbusTag.TAG_UPDATE_MESSAGE_LIST)}, thread = EventThread.MAIN_THREAD)
    public void onNewMessage(Object extra) {
        super.onNewMessage(extra);
    }
}
