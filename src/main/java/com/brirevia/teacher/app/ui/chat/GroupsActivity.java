/*
 * Shows the members of one class group chat in two lists. Members with user_type 2 go in the upper
 * list and all other types go in the lower list, and the current user is moved to the front of
 * whichever list holds them. The group and class ids arrive through the intent and are copied into
 * GroupChatDetailsViewModel. Member lists are requested on every onResume, on pull-to-refresh, and
 * when the top-bar popup toggles type between 0 and 1. The observer splits each response,
 * refreshes both adapters and the labels, and then ends the refresh spinner. Tapping a member
 * opens a contact detail screen, or a child chat screen for user_type 4.
 */
package com.brirevia.teacher.app.ui.chat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.databinding.ActivityGroupsBinding;
import com.brirevia.teacher.app.utils.DensityUtil;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity<ActivityGroupsBinding> implements View.OnClickListener {

    GroupChatDetailsViewModel viewModel;
    public static GroupsActivity instance;

    private GroupsAdapter tAdapter;
    private GroupsAdapter cAdapter;
    private String class_id;
    private String class_name;
    /**
     * Member filter sent as the request's type; it only ever alternates between 0 and 1 through
     * the popup toggle.
     */
    private int type = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_groups;
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String groupId = getIntent().getStringExtra("groupId");
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        viewModel = ViewModelFactory.provide(this, GroupChatDetailsViewModel.class);
        binding.setGroups(viewModel);
        binding.setListner(this);
        // These must be set before the first member request, since getGroupMemberList and the
        // search screen read class_id from the view model.
        viewModel.chat_id.set(groupId);
        viewModel.class_id.set(class_id);
        tAdapter = new GroupsAdapter(R.layout.fragment_receipt_list_item);
        // Both lists share one click listener, which works because both use GroupsAdapter.
        tAdapter.setOnItemClickListener(listener);
        binding.tRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tRecyclerView.setAdapter(tAdapter);
        cAdapter = new GroupsAdapter(R.layout.fragment_receipt_list_item);
        cAdapter.setOnItemClickListener(listener);
        binding.cRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.cRecyclerView.setAdapter(cAdapter);
        // Splitting example: a response of [A type 2, me type 2, B type 3] gives an upper list of
        // [me, A] and a lower list of [B]; identity is decided by comparing the member id as text
        // with the account user id.
        viewModel.dataReduceLiveData.observe(this, memberBeans -> {
            if (memberBeans != null && memberBeans.getData() != null) {
                List<MemberBean> tMembers = new ArrayList<>();
                List<MemberBean> cMembers = new ArrayList<>();
                String userId = AccountHelper.getUserId();
                for (MemberBean memberBean : memberBeans.getData()) {
                    boolean isMe = String.valueOf(memberBean.getId()).equals(userId);
                    if (memberBean.getUser_type() == 2) {
                        if (isMe)
                            tMembers.add(0, memberBean);
                        else
                            tMembers.add(memberBean);
                    } else {
                        if (isMe)
                            cMembers.add(0, memberBean);
                        else
                            cMembers.add(memberBean);
                    }
                }
                tAdapter.setNewData(tMembers);
                cAdapter.setNewData(cMembers);
                // type 1 labels the switch "学生" and shows the dot and count; type 0 labels it "家长"
                // and hides them.
                binding.tvSwitchName.setText(type == 1 ? "学生" : "家长");
                // The count is always the size of the lower list; for example, 5 members shows
                // "5人".
                binding.tvCount.setText(String.format("%d人",cMembers.size()));
                if (type == 1) {
                    binding.ivDot.setVisibility(View.VISIBLE);
                    binding.tvCount.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDot.setVisibility(View.GONE);
                    binding.tvCount.setVisibility(View.GONE);
                }
            }
            // This runs for every emission, including a null response or null data, so the
            // pull-to-refresh spinner stops in every case.
            binding.srlFresh.finishRefresh();
        });
        // A refresh reloads with the current type, so the popup's choice is kept.
        binding.srlFresh.setOnRefreshListener(refreshLayout -> viewModel.getGroupMemberList(type));
        binding.topBar.setCenterText(class_name);
        binding.topBar.setOnRightClickListener(v -> {
            showMenu();
        });
    }

    /**
     * The cast holds because only GroupsAdapter instances register this listener. user_type 4
     * opens ChatChildActivity with the class id, the member id as chat_id and as user_id text, and
     * the member's class name; every other type opens the contact detail screen for that member id
     * in this class.
     */
    BaseQuickAdapter.OnItemClickListener listener = (adapter, view, position) -> {
        GroupsAdapter myAdapter = (GroupsAdapter) adapter;
        MemberBean content = myAdapter.getData().get(position);
        if (myAdapter.getData().get(position).getUser_type() != 4)
            ContactsDetailActivity.action(getActivity(), String.valueOf(content.getId()), class_id);
        else {
            Intent intent = new Intent(getActivity(), ChatChildActivity.class);
            intent.putExtra("class_id", class_id);
            intent.putExtra("chat_id", content.getId());
            intent.putExtra("class_name", content.getClass_name());
            intent.putExtra("user_id", content.getId() + "");
            startActivity(intent);
        }
    };

    /**
     * Binds a MemberBean to a row: avatar, display name and an unread count.
     */
    public class GroupsAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

        public GroupsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberBean item) {
            // The avatar uses image_head as its default image.
            ImageLoader.loadImage((RoundImageView) helper.getView(R.id.image_head), item.getAvatar(), R.drawable.image_head);
            helper.setText(R.id.tv_name, item.getNickname());
            boolean isMe = String.valueOf(item.getId()).equals(AccountHelper.getUserId());
            boolean eRemark = !StringUtils.isEmpty(item.getRemark());
            String name = "";
            // For every type the name is the remark when it is non-empty, or else the nickname.
            // Only the current user in the type-2 list gets the "我的名片(...)" wrapper; for example,
            // an empty remark and nickname X show "我的名片(X)".
            if (item.getUser_type() == 2) {
                if (isMe)
                    name = String.format("我的名片(%s)", eRemark ? item.getRemark() : item.getNickname());
                else {
                    if (!eRemark)
                        name = item.getNickname();
                    else
                        name = item.getRemark();
                }
            } else {
                if (item.getUser_type() == 3) {
                    if (eRemark) {
                        name = item.getRemark();
                    } else {
                        name = item.getNickname();
                    }
                } else {
                    if (!eRemark) {
                        name = item.getNickname();
                    } else {
                        name = item.getRemark();
                    }
                }
            }
            helper.setText(R.id.tv_name, name);
            // The count is shown only above zero, and the else branch clears the visibility that a
            // recycled row may have kept from another member.
            if (item.getRead_all() > 0) {
                helper.setVisible(R.id.tv_count, true);
                helper.setText(R.id.tv_count, item.getRead_all() + "");
            } else {
                helper.setVisible(R.id.tv_count, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searcg_ll:
                Intent intent = new Intent(this, SearchGroupMemberActivity.class);
                // This reads the class id through the bound view model, which initView set from
                // the same intent extra.
                intent.putExtra("class_id", binding.getGroups().class_id.get());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the reload if onResume runs before initView has assigned the view
        // model; otherwise returning to this screen reloads the members with the current type.
        if (viewModel != null) {
            viewModel.getGroupMemberList(type);
            binding.topBar.setCenterText(class_name);
        }
    }

    /**
     * Builds a fresh focusable popup on each call, anchored under the top bar's right text and
     * shifted 70dp left and 20dp up after dp-to-pixel conversion. The label reads "显示学生" when type
     * is 0 and "显示家长" when type is 1.
     */
    private void showMenu() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_popup_windows_chat, null);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView textView = contentView.findViewById(R.id.tv_show);
        textView.setText(type == 0 ? "显示学生" : "显示家长");
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int xPos = DensityUtil.dip2px(getActivity(), 70);
        int yPos = DensityUtil.dip2px(getActivity(), 20);
        popupWindow.showAsDropDown(binding.topBar.getTvRight(), -xPos, -yPos);
        popupWindow.setTouchable(true);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_show:
                        // Toggles 0 to 1 and 1 to 0, then reloads; the observer updates the labels
                        // when the new list arrives.
                        type = (type + 1) % 2;
                        viewModel.getGroupMemberList(type);
                        break;
                }
                // The popup is dismissed after any handled click.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        contentView.findViewById(R.id.ll_show).setOnClickListener(listener);
    }

}
