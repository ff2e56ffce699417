/*
 * Shows one homework and which members have not read it, using two separate requests. The homework
 * content is requested through requestData, while the unread list is requested again on every
 * onResume. Each answer arrives through its own LiveData observer and fills its own part of the
 * layout. Every way into the member list, a tap on an avatar or on the unread block, opens it on
 * tab 3.
 */
package com.brirevia.teacher.app.ui.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.adapter.UnReadMemberListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkDetail2Bean;
import com.brirevia.teacher.app.bean.HomeWorkDetailBean;
import com.brirevia.teacher.app.databinding.ActivityHomeworkDetailBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.List;

/**
 * 作业详情: the homework's title, time, text and pictures, and the members who have not read it
 * yet. Tapping the unread block opens the member list on its not-read tab.
 */
public class HomeWorkDetailActivity extends BaseActivity<ActivityHomeworkDetailBinding> implements View.OnClickListener {

    private HomeWorkDetailViewModel viewModel;
    private Picture9Adapter pictureAdapter;
    private UnReadMemberListAdapter unreadAdapter;
    private String homeworkId;

    /**
     * Also started from a push (type 101) with the application context, hence the new-task flag
     * for a context that is not an activity.
     */
    public static void action(Context context, String homeworkId) {
        Intent intent = new Intent(context, HomeWorkDetailActivity.class);
        intent.putExtra("homework_id", homeworkId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The id also goes into the view model, whose requests read hw_id from homeWorkId, and is
        // kept here for opening the member list.
        homeworkId = getIntent().getStringExtra("homework_id");
        viewModel = ViewModelFactory.provide(this, HomeWorkDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this);
        viewModel.homeWorkId.set(homeworkId);
        binding.topBar.setCenterText("作业详情");

        // Four pictures per row; nested scrolling is off, so the grid does not scroll on its own
        // within the page.
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewImg.setNestedScrollingEnabled(false);
        pictureAdapter = new Picture9Adapter(false);
        binding.recyclerViewImg.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The preview opens only from the picture view inside a cell, and only when its path
            // is non-empty. position becomes the starting picture in the preview's list built from
            // getUploadPhotoData.
            if (R.id.fileImageView == view.getId() && !StringUtils.isEmpty(pictureAdapter.getItem(position).getPath())) {
                PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(pictureAdapter.getUploadPhotoData()) {
                    @Override
                    protected String geImageUrl(LocalMedia media) {
                        return media.getPath();
                    }
                });
            }
        });

        // Six unread avatars per row.
        binding.unreadRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        binding.unreadRecyclerView.setNestedScrollingEnabled(false);
        unreadAdapter = new UnReadMemberListAdapter(R.layout.adapter_group_chat_person);
        binding.unreadRecyclerView.setAdapter(unreadAdapter);
        unreadAdapter.setOnItemClickListener((adapter, view, position) -> openUnreadMembers());

        // Incomplete responses are ignored, which leaves whatever is already on screen.
        viewModel.homeWorkDetail2BeanLiveData.observe(this, bean -> {
            if (bean != null && bean.getData() != null && bean.getData().getHwInfo() != null) {
                showHomework(bean.getData().getHwInfo());
            }
        });
        viewModel.homeWorkDetailBeanLiveData.observe(this, bean -> {
            if (bean != null && bean.getData() != null) {
                showUnread(bean.getData().getInfo());
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        viewModel.getHomeworkDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read states change while the member list is open, so they are fetched again on return.
        viewModel.homeWorkDetail();
    }

    private void showHomework(HomeWorkDetail2Bean.HwInfoBean info) {
        binding.tvTitle.setText(info.getTitle());
        // create_time is in seconds.
        binding.tvTime.setText("发布：" + DateUtils.longTime2StringTime(info.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        binding.tvContent.setText(info.getContent());
        List<String> imgs = info.getImgs();
        if (imgs != null && imgs.size() > 0) {
            binding.recyclerViewImg.setVisibility(View.VISIBLE);
            // The adapter gets the picture strings, each passed through unchanged by the mapping
            // function.
            pictureAdapter.setNewData(imgs, item -> item);
        } else {
            binding.recyclerViewImg.setVisibility(View.GONE);
        }
    }

    private void showUnread(List<HomeWorkDetailBean.InfoBean> members) {
        // A null list counts as zero, so the screen shows 0人 and the 全部已读 text.
        int count = members == null ? 0 : members.size();
        binding.unreadLabel.setText("未读");
        binding.unreadCount.setText(String.format("%d人", count));
        // The dot, the grid and the all-read text switch together: with unread members the dot and
        // grid show, otherwise only the text does.
        if (count > 0) {
            unreadAdapter.setNewData(members);
            binding.unreadDot.setVisibility(View.VISIBLE);
            binding.unreadRecyclerView.setVisibility(View.VISIBLE);
            binding.allDoneText.setVisibility(View.GONE);
        } else {
            unreadAdapter.setNewData(null);
            binding.unreadDot.setVisibility(View.GONE);
            binding.unreadRecyclerView.setVisibility(View.GONE);
            binding.allDoneText.setText("全部已读");
            binding.allDoneText.setVisibility(View.VISIBLE);
        }
    }

    private void openUnreadMembers() {
        // 3 selects the not-read tab, following the type codes of getCompletionDetails.
        UnreadMemberListActivity.action(this, homeworkId, 3);
    }

    /**
     * The layout binds this listener to the unread block.
     */
    @Override
    public void onClick(View v) {
        openUnreadMembers();
    }
}
