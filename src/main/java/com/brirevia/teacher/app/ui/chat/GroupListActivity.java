/*
 * Shows the signed-in teacher's chat groups and opens a chat screen when one is tapped. initView
 * sets up the adapter, observes GroupListViewModel's live data and then requests the list once.
 * Each response registers a display name for every group with DemoHelper and then replaces the
 * adapter contents. A whole-row click and a click on the row's card view both start ChatActivity
 * with the same extras, built from the tapped ChatGroupBean. ChatGroupAdapter binds each bean to a
 * row and turns swipe-to-delete on or off for that item.
 */
package com.brirevia.teacher.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ChatGroupBean;
import com.brirevia.teacher.app.databinding.ActivityGroupListLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.SwipeMenuLayout;
import com.nevermore.oceans.uits.ImageLoader;

public class GroupListActivity extends BaseActivity<ActivityGroupListLayoutBinding> {

    private ChatGroupAdapter mChatAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_group_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        GroupListViewModel viewModel = ViewModelFactory.provide(this, GroupListViewModel.class);
        mChatAdapter = new ChatGroupAdapter(R.layout.item_chat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(mChatAdapter);
        binding.setViewModel(viewModel);
        // A null response or null data leaves the current list untouched; otherwise every group's
        // name is registered as its class name plus the "-群聊" suffix, keyed by group id, before
        // the rows are replaced.
        viewModel.dataReduceLiveData.observe(this, chatGroupBeanBaseBean -> {
            if (chatGroupBeanBaseBean != null && chatGroupBeanBaseBean.getData() != null) {
                for (ChatGroupBean groupBean : chatGroupBeanBaseBean.getData()) {
                    DemoHelper.getInstance().setGroupName(groupBean.getGroup_id(), groupBean.getClass_name() + "-群聊");
                }
                mChatAdapter.setNewData(chatGroupBeanBaseBean.getData());
            }
        });
        viewModel.getChatGroupList();
        // The extras are chatType from the bean, a fixed "1" for extra_hx_id, the group id as
        // userId, and the bean id as text for EXTRA_CLASS_ID; for example, id 12 is sent as "12".
        mChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatGroupBean groupBean = mChatAdapter.getData().get(position);
            int chat_type = groupBean.getChat_type();
            String groupId = groupBean.getGroup_id();
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", chat_type);
            intent.putExtra("extra_hx_id", "1");
            intent.putExtra("userId", groupId);
            intent.putExtra("EXTRA_CLASS_ID", groupBean.getId() + "");
            startActivity(intent);
        });
        // chat_item_cardview is registered as a child click target in convert, so taps on it come
        // here and build the same intent as the row click.
        mChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.chat_item_cardview:
                    ChatGroupBean groupBean = mChatAdapter.getData().get(position);
                    int chat_type = groupBean.getChat_type();
                    String groupId = groupBean.getGroup_id();
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatType", chat_type);
                    intent.putExtra("extra_hx_id", "1");
                    intent.putExtra("userId", groupId);
                    intent.putExtra("EXTRA_CLASS_ID", groupBean.getId() + "");
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Binds one ChatGroupBean per row: names, unread count, last time, icon and whether the row
     * can be swiped.
     */
    public class ChatGroupAdapter extends AppQuickAdapter<ChatGroupBean> {
        public ChatGroupAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatGroupBean item) {
            // A negative count gives empty text, and the count view is shown only when count is
            // above zero: 0 hides it, and 3 shows "3". A null last time shows as empty text.
            helper.setText(R.id.className, item.getGrade_name()).setText(R.id.tv_desc, item.getClass_name())
                    .setText(R.id.tv_count,item.getCount() < 0 ? "" : item.getCount() + "")
                    .setText(R.id.tv_time, item.getLastTime() == null ? "" : item.getLastTime())
                    .setGone(R.id.tv_count, item.getCount() > 0);

            // The group icon comes from class_pic, with the qun drawable as its default image.
            ImageLoader.loadImage(helper.getView(R.id.iv_icon), item.getClass_pic(), R.drawable.qun);
            final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
            // Both branches set the flag explicitly because rows are recycled, so a reused row
            // must not keep the previous item's swipe state.
            if (item.isCanDelete()) {
                swipeMenuLayout.setSwipeEnable(true);
            } else {
                swipeMenuLayout.setSwipeEnable(false);
            }
            helper.addOnClickListener(R.id.chat_item_cardview);
            helper.addOnClickListener(R.id.swipeMenuDel);
        }
    }
}
