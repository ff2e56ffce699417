package com.brirevia.teacher.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.databinding.FragmentClassPagerBinding;
import com.brirevia.teacher.app.ui.chat.ChatChildActivity;
import com.brirevia.teacher.app.ui.chat.ContactsDetailActivity;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.FileUtil;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.BitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.SPActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * The lint check is suppressed because of the one-argument constructor, which also keeps classId in
 * the arguments for a fragment the system re-creates. A fragment built with the no-argument
 * constructor has a null classId.
 */
@SuppressLint("ValidFragment")
public class ClassPagerFragment extends BaseFragment<FragmentClassPagerBinding> {

    ClassPagerFragmentViewModel model;
    private GroupsAdapter tAdapter;
    private GroupsAdapter cAdapter;
    String className;
    boolean isModifyTeacher;
    String classId;

    /**
     * This is static, so it is shared by every page. It records which class opened the photo menu,
     * because TAG_PHOTO_BACK reaches every registered page and only the matching one may upload.
     */
    private static String updateAvatarId;
    String classAvatar = "";

    public ClassPagerFragment() {
    }

    public ClassPagerFragment(String id) {
        classId = id;
        Bundle args = new Bundle();
        args.putString("classId", id);
        setArguments(args);
    }


    private void showPhotoMenu() {
        updateAvatarId = classId;
        SPActionSheet.create(getContext())
                .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.photoAvatar(getActivity());
                    }
                })
                .addItem("拍照", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.captureAvatar(getActivity());
                    }
                })
                .setCancelableOnTouchMenuOutside(true)
                .show();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_pager;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull-to-refresh only posts a bus event here. The spinner stops at finishRefresh in the
        // member-list observer, so a refresh only ends once a member-list result is delivered.
        binding.srlFresh.setOnRefreshListener(refreshLayout -> RxBus.get().post("TAG_GET_CLASS_UNREAD", "TAG_GET_CLASS_UNREAD"));
        model.dataReduceLiveData.observe(this, data -> {
            if (data != null && data.getData() != null) {
                List<MemberBean> tList = new ArrayList<>();
                List<MemberBean> cList = new ArrayList<>();
                String myId = AccountHelper.getUserId();
                // The current user is put first in its list. user_type 2 goes to the top list, and
                // every other type goes to cList.
                for (MemberBean memberBean : data.getData()) {
                    boolean isMe = String.valueOf(memberBean.getId()).equals(myId);
                    if (memberBean.getUser_type() == 2) {
                        if (isMe) {
                            tList.add(0, memberBean);
                        } else {
                            tList.add(memberBean);
                        }
                    } else {
                        if (isMe) {
                            cList.add(0, memberBean);
                        } else {
                            cList.add(memberBean);
                        }
                    }
                }
                tAdapter.setNewData(tList);
                cAdapter.setNewData(cList);

                binding.tvSwitchName.setText(model.type.get() == 1 ? "学生" : "家长");
                // The count covers only cList, and it is visible only when type is 1.
                binding.tvCount.setText(String.format("%d人", cList.size()));
                if (model.type.get() == 1) {
                    binding.ivDot.setVisibility(View.VISIBLE);
                    binding.tvCount.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDot.setVisibility(View.GONE);
                    binding.tvCount.setVisibility(View.GONE);
                }
            }
            if (data != null && data.extend != null) {
                if (data.extend.is_teacher_list == 1) {
                    binding.studentTitleLayout.setVisibility(View.GONE);
                    binding.cRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.studentTitleLayout.setVisibility(View.VISIBLE);
                    binding.cRecyclerView.setVisibility(View.VISIBLE);
                }
            }
            if (data != null && data.extend != null && data.extend.msg_group != null) {
                className = data.extend.msg_group.nickname;
                ImageLoader.loadImage(binding.ivGroupHead, data.extend.msg_group.avatar, R.drawable.image_head);
                if (data.extend.msg_group.read_all > 0) {
                    // groupRedDot is hidden in both branches. The group entry added to
                    // unreadInfoList below therefore gets a count of 0.
                    binding.groupRedDot.setVisibility(View.GONE);
                    binding.tvGroupCount.setText(String.valueOf(data.extend.msg_group.read_all));
                    binding.tvGroupCount.setVisibility(View.VISIBLE);
                } else {
                    binding.groupRedDot.setVisibility(View.GONE);
                    binding.tvGroupCount.setVisibility(View.GONE);
                }
                binding.noticeContentEdit.setText(data.extend.msg_group.message_anno);
                // The tag keeps the last saved announcement so that cancel can restore it.
                binding.noticeContentEdit.setTag(data.extend.msg_group.message_anno);
                // update_time is in seconds and is converted to milliseconds. For example,
                // 1500000000 becomes 1500000000000.
                binding.noticeTimeEdit.setText(DateUtils.longTime2StringTime(data.extend.msg_group.update_time * 1000L));
                binding.noticeContentEdit.setEnabled(false);
                binding.llSaveNotice.setVisibility(View.GONE);
                // Editing the announcement and the class avatar is allowed only when isupd_teacher
                // is 1.
                binding.llModifyNotice.setVisibility(data.extend.msg_group.isupd_teacher == 1 ? View.VISIBLE : View.GONE);
                isModifyTeacher = data.extend.msg_group.isupd_teacher == 1;
            }
            unreadInfoList.clear();
            // These dp offsets must match the layout. The group row is at 0 with a height of 80,
            // and teacher rows start at 120 and are 80 each. A 40 dp gap comes before the student
            // rows. With two teachers, the teacher rows sit at 120 and 200, and the students start
            // at 320.
            unreadInfoList.add(new UnreadInfo(0, 80, binding.groupRedDot.getVisibility() == View.VISIBLE ? 1 : 0));

            int top = 120;
            for (MemberBean memberBean : tAdapter.getData()) {
                unreadInfoList.add(new UnreadInfo(top, 80, memberBean.getRead_all()));
                top += 80;
            }

            top += 40;
            for (MemberBean memberBean : cAdapter.getData()) {
                unreadInfoList.add(new UnreadInfo(top, 80, memberBean.getRead_all()));
                top += 80;
            }
            // This runs even when data is null, so the refresh spinner always stops.
            binding.srlFresh.finishRefresh();
        });
        binding.llModifyNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llSaveNotice.setVisibility(View.VISIBLE);
                binding.llModifyNotice.setVisibility(View.GONE);
                binding.noticeContentEdit.setEnabled(true);
                binding.noticeContentEdit.requestFocus();
                showSoftKeyBoard(binding.noticeContentEdit);
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llSaveNotice.setVisibility(View.GONE);
                binding.llModifyNotice.setVisibility(View.VISIBLE);
                // This restores the text saved in the tag and throws away the unsaved edits.
                binding.noticeContentEdit.setText((String) binding.noticeContentEdit.getTag());
            }
        });
        binding.saveNoticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                model.saveNotice(binding.noticeContentEdit.getText().toString());
                // The announcement field stays enabled until the save result arrives.
                binding.noticeContentEdit.clearFocus();
                hideSoftKeyBoard();
            }
        });
        model.setClassContentLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null && baseBean.isSuccess()) {
                binding.noticeContentEdit.setEnabled(false);
                binding.noticeTimeEdit.setText(DateUtils.longTime2StringTime(baseBean.getData().update_time * 1000L));
                // On success, the tag is moved to the saved text, so a later cancel returns to it.
                binding.noticeContentEdit.setTag(binding.noticeContentEdit.getText().toString());
                binding.llSaveNotice.setVisibility(View.GONE);
                binding.llModifyNotice.setVisibility(View.VISIBLE);
            }
        });
        binding.tvOpenNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.llNotice.getVisibility() == View.VISIBLE) {
                    binding.llNotice.setVisibility(View.GONE);
                    // The arrow is at 90 when the notice is collapsed and at 270 when it is
                    // expanded.
                    binding.ivArrow.setRotation(90);
                } else {
                    binding.llNotice.setVisibility(View.VISIBLE);
                    binding.ivArrow.setRotation(270);
                }
            }
        });
        binding.ivGroupHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isModifyTeacher) {
                    showPhotoMenu();
                }
            }
        });
        binding.rlGroupMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsDetailActivity.actionByGroup(getActivity(), model.class_id.get(), className);
            }
        });
        model.uploadHeadImageLivaData.observe(this, data -> {
            dismissLoading();
            if (data != null) {
                data.isSuccess();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = ViewModelFactory.provide(this, ClassPagerFragmentViewModel.class);
        tAdapter = new GroupsAdapter(R.layout.fragment_receipt_list_item);
        tAdapter.setOnItemClickListener(listener);
        binding.tRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.tRecyclerView.setAdapter(tAdapter);

        cAdapter = new GroupsAdapter(R.layout.fragment_receipt_list_item);
        cAdapter.setOnItemClickListener(listener);
        binding.cRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cRecyclerView.setAdapter(cAdapter);
    }

    BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GroupsAdapter groupsAdapter = (GroupsAdapter) adapter;
            MemberBean member = (MemberBean) adapter.getData().get(position);
            // user_type 4 opens a chat with the member, and every other type opens the contact
            // detail page.
            if (groupsAdapter.getData().get(position).getUser_type() != 4) {
                ContactsDetailActivity.action(getActivity(), String.valueOf(member.getId()), model.class_id.get());
            } else {
                Intent intent = new Intent(getActivity(), ChatChildActivity.class);
                intent.putExtra("type", "parent");
                intent.putExtra("class_id", model.class_id.get());
                intent.putExtra("chat_id", member.getId());
                intent.putExtra("class_name", member.getClass_name());
                intent.putExtra("user_id", member.getId() + "");
                startActivity(intent);
            }
        }
    };

    public class GroupsAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
        public GroupsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder holder, MemberBean item) {
            ImageLoader.loadImage(holder.getView(R.id.image_head), item.getAvatar(), R.drawable.image_head);
            holder.setText(R.id.tv_name, item.getNickname());
            final boolean isMe = String.valueOf(item.getId()).equals(AccountHelper.getUserId());
            final boolean isHasRemark = !StringUtils.isEmpty(item.getRemark());
            String name = "";
            // The remark is preferred over the nickname. Only the user's own type-2 entry is
            // wrapped in the "我的名片(...)" label.
            if (item.getUser_type() == 2) {
                if (isMe) {
                    name = String.format("我的名片(%s)", isHasRemark ? item.getRemark() : item.getNickname());
                } else {
                    name = !isHasRemark ? item.getNickname() : item.getRemark();
                }
            } else if (item.getUser_type() == 3) {
                name = !isHasRemark ? item.getNickname() : item.getRemark();
            } else {
                name = !isHasRemark ? item.getNickname() : item.getRemark();
            }
            holder.setText(R.id.tv_name, name);
            // Types 2 and 3 show a numeric unread count, and the other types show only a dot. With
            // no unread messages, both are hidden.
            if (item.getRead_all() > 0) {
                if (item.getUser_type() == 2 || item.getUser_type() == 3) {
                    holder.setVisible(R.id.tv_count, true);
                    holder.setVisible(R.id.view_red_dot, false);
                    holder.setText(R.id.tv_count, "" + item.getRead_all());
                } else {
                    holder.setVisible(R.id.tv_count, false);
                    holder.setVisible(R.id.view_red_dot, true);
                }
            } else {
                holder.setVisible(R.id.tv_count, false);
                holder.setVisible(R.id.view_red_dot, false);
            }
        }
    }

    /**
     * The search text, class and type are written into the model before the fetch, because the
     * request reads them from there.
     */
    public void loadData(String keycode, int type) {
        model.keycode.set(keycode);
        model.class_id.set(classId);
        model.type.set(type);
        model.getGroupMemberList();
    }

    List<UnreadInfo> unreadInfoList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classId = getArguments().getString("classId");
        }
        // The page is registered from onCreate to onDestroy so that it can receive TAG_PHOTO_BACK.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("TAG_PHOTO_BACK"), thread = EventThread.MAIN_THREAD)
    public void photoCallback(HashMap data) {
        // The photo is handled only by the page whose class opened the photo menu, and only when
        // the result carries an intent.
        if (classId.equals(updateAvatarId) && data.get("data") != null) {
            // Only the first selected picture is used, and its cropped path is taken.
            classAvatar = PictureSelector.obtainMultipleResult((Intent) data.get("data")).get(0).getCutPath();
            // The compressed copy gets a random file name under /teacher/ on external storage, so
            // earlier uploads are never overwritten.
            String path = FileUtil.isExistDir(Environment.getExternalStorageDirectory().getPath() + "/teacher/")
                    + UUID.randomUUID().toString() + ".jpg";
            File file = BitmapUtils.compressBitmap(classAvatar, path, -1);
            showLoading("正在上传头像...");
            model.uploadHeadImage(file);
        }
    }

    /**
     * The positions are given in dp and converted to px once, so they can be compared with
     * getScrollY, which is in px.
     */
    private static class UnreadInfo {
        private int topY;
        private int height;
        public int unreadCount;

        public UnreadInfo(int y, int h, int count) {
            topY = UIUtil.dip2px(MyApp.getInstance(), y);
            height = UIUtil.dip2px(MyApp.getInstance(), h);
            unreadCount = count;
        }

        public boolean isInItem(int y) {
            // The range is half-open, so a position on a boundary belongs to the lower item.
            return topY <= y && y < topY + height;
        }
    }

    // Scrolls to the next unread item below the current one, otherwise to the first unread item above it.
    public void tabIconDoubleClick() {
        int scrollY = binding.scrollView.getScrollY();
        // -1 means nothing was found. Every topY is 0 or more, so -1 cannot clash with a real
        // position.
        int anchorY = -1;
        boolean isOrder = false;
        // If scrollY falls in a gap, this pass finds nothing. The gaps are 80 to 120 dp and the 40
        // dp before the students. The second pass then picks the first unread item from the top.
        for (UnreadInfo unreadInfo : unreadInfoList) {
            if (unreadInfo.isInItem(scrollY)) {
                isOrder = true;
            } else {
                if (isOrder && unreadInfo.unreadCount > 0) {
                    anchorY = unreadInfo.topY;
                    break;
                }
            }
        }
        if (anchorY == -1) {
            for (UnreadInfo unreadInfo : unreadInfoList) {
                if (unreadInfo.isInItem(scrollY)) {
                    // The search stops at the current item, so only items above it are taken. The
                    // current item is never picked by either pass.
                    break;
                }
                if (unreadInfo.unreadCount > 0) {
                    anchorY = unreadInfo.topY;
                    break;
                }
            }
        }
        if (anchorY != -1) {
            binding.scrollView.smoothScrollTo(0, anchorY);
        }
    }
}
