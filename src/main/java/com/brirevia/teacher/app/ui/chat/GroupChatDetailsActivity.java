/*
 * Shows the details of one group chat. It copies the groupId and class id extras into the view
 * model, restores the do-not-disturb switch from preferences, and loads the group members into a
 * six-column avatar grid. The grid's height is fixed once after its first layout. Toggling the
 * switch sends a chatFree request, and only a response with status 200 writes the new value back
 * to the preferences under the same DISTURB_ key. Tapping the member-list entry opens
 * GroupsActivity with the same class and group ids.
 */
package com.brirevia.teacher.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.MemberBean;
import com.brirevia.teacher.app.databinding.ActivityGroupChatDetailsBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.SPUtils;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;

public class GroupChatDetailsActivity extends BaseActivity<ActivityGroupChatDetailsBinding> implements View.OnClickListener {

    private GroupChatPersonAdapter adapter;
    /**
     * Starts as -1, which is also the default when nothing is stored yet for this group.
     */
    private int disturb = -1;//-1：无状态

    @Override
    public int getLayoutRes() {
        return R.layout.activity_group_chat_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        GroupChatDetailsViewModel viewModel = ViewModelFactory.provide(this, GroupChatDetailsViewModel.class);

        binding.setListner(this);
        binding.setChartDetails(viewModel);

        String groupId = getIntent().getStringExtra("groupId");
        String classId = getIntent().getStringExtra("EXTRA_CLASS_ID");

        viewModel.chat_id.set(groupId);
        viewModel.class_id.set(classId);

        disturb = SPUtils.getDefaultSP(this).getInt("DISTURB_" + groupId, -1);
        // Only a stored 0 turns the switch off, so a missing value (-1) or 1 both show it on.
        if (disturb == 0) {
            binding.textSwitch.switchView.setChecked(false);
        } else {
            binding.textSwitch.switchView.setChecked(true);
        }

        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 6));
        // One-shot listener that removes itself on its first call, so the height is set only once.
        binding.recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layout = binding.recycleView.getLayoutParams();
                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    binding.recycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.recycleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth() / 2;


                // Keeps the laid-out height only if it lies strictly between a third and half of
                // the screen width, otherwise it uses half. For example, on a 1080-pixel-wide
                // screen a height of 400 stays, while 300 or 600 both become 540.
                if (binding.recycleView.getHeight() < width
                        && binding.recycleView.getHeight()
                        > windowManager.getDefaultDisplay().getWidth() / 3) {
                    layout.height = binding.recycleView.getHeight();
                } else {
                    layout.height = width;
                }

                binding.recycleView.setLayoutParams(layout);
            }
        });
        adapter = new GroupChatPersonAdapter(R.layout.adapter_group_chat_person);
        binding.recycleView.setAdapter(adapter);
        // A null response or null data is ignored, so the grid keeps its previous list.
        viewModel.dataReduceLiveData.observe(this, bean -> {
            if (bean != null && bean.getData() != null) {
                adapter.setNewData(bean.getData());
            }
        });
        viewModel.getGroupMemberList(0);


        // The listener is attached after the saved state is applied above, so restoring the switch
        // does not send a request.
        binding.textSwitch.switchView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                viewModel.disturb.set("1");
            } else {
                viewModel.disturb.set("0");
            }
            // Every user toggle sends a request, and the stored value changes only when the
            // response below succeeds.
            viewModel.chatFree();
        });


        //免打扰
        viewModel.dataChatFreeBaseBeanLiveData.observe(this, baseBean -> {
            // On failure nothing is saved, so the switch stays toggled but the next launch shows
            // the previously stored state.
            if (baseBean != null && baseBean.getStatus() == 200) {
                // The listener above sets disturb to "0" or "1", which this parses into the int
                // read back in initView.
                SPUtils.getDefaultSP(this).edit().putInt("DISTURB_" + viewModel.chat_id.get(), Integer.parseInt(viewModel.disturb.get())).apply();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the full member list, passing the class and group ids under the keys class_id
            // and groupId.
            case R.id.tv_select_all_person: {
                Intent intent = new Intent(this, GroupsActivity.class);
                intent.putExtra("class_id", binding.getChartDetails().class_id.get()); // 班级ID
                intent.putExtra("groupId", binding.getChartDetails().chat_id.get()); // 群ID
                startActivity(intent);
                break;
            }

            case R.id.ll_searchChatLog:
                Common.showToast("查看消息记录");
                break;

        }
    }

    /**
     * Binds each member to its avatar only, passing R.drawable.image_head to ImageLoader as the
     * default image.
     */
    public class GroupChatPersonAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

        public GroupChatPersonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberBean item) {
            ImageLoader.loadImage(((ImageView) helper.getView(R.id.iv_icon)), item.getAvatar(), R.drawable.image_head);
        }
    }

}
