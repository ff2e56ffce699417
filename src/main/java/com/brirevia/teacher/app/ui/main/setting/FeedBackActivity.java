package com.brirevia.teacher.app.ui.main.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.FeedbackListBean;
import com.brirevia.teacher.app.databinding.ActivityFeedBackBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    FeedBackViewModel mFeedBackViewModel;
    private MessageAdapter adapter;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFeedBackViewModel = ViewModelFactory.provide(this,FeedBackViewModel.class);
        binding.setViewModel(mFeedBackViewModel);
        binding.btnConfirm.setOnClickListener(v->{
            // Null and empty input both count as empty.
            if(TextUtils.isEmpty(mFeedBackViewModel.mFeed.get())){
                Common.showToast("请填写您的宝贵意见");
                return;
            }
            // The content is read from mFeed when the request is built, so this call must come
            // before mFeed is cleared below. The thanks toast shows without waiting for the server
            // reply.
            mFeedBackViewModel.getfeedback();
            Common.showToast("感谢您的宝贵意见");
            binding.etFeed.setText("");
            mFeedBackViewModel.mFeed.set("");
        });
        // Starts on the submit form, matching tab 0.
        binding.rlFeedBack.setVisibility(View.GONE);
        binding.llFeedBack.setVisibility(View.VISIBLE);
        binding.tabsRg.setOnCheckedChangeListener(mOnCheckedChangeListener);
        adapter = new MessageAdapter(R.layout.item_message);
        CustomLinearLayoutManager manager=new CustomLinearLayoutManager(this);
        // Set to true here, so the list scrolls like a plain LinearLayoutManager.
        manager.setScrollEnabled(true);
        binding.swipeRefreshView.setLayoutManager(manager);
        binding.swipeRefreshView.setAdapter(adapter);

        /***反馈列表*/
        mFeedBackViewModel.liveData.observe(this, listBaseBean -> {
            // A missing response or body leaves the current list as it is.
            if(listBaseBean == null || listBaseBean.getData() == null)return;
            adapter.getData().clear();
            adapter.setNewData(listBaseBean.getData());
        });
        // 有未读回复时显示红点
        mFeedBackViewModel.ReturnReceiptData.observe(this,returnReceiptBeanBaseBean -> {
            if(returnReceiptBeanBaseBean == null || returnReceiptBeanBaseBean.getData() == null)return;
            // Only is_app_read 1 hides the dot; any other value shows it. INVISIBLE keeps the
            // dot's layout space.
            if (returnReceiptBeanBaseBean.getData().getIs_app_read()==1){
                binding.viewRedDot.setVisibility(View.INVISIBLE);
            }else {
                binding.viewRedDot.setVisibility(View.VISIBLE);
            }
        });
        mFeedBackViewModel.getReturnReceiptInfo();
    }
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener =new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tabs are matched by child index. Index 0 is the submit form and any other index is
            // the reply list, which is reloaded every time it is opened.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    if (i == 0) {
                        binding.rlFeedBack.setVisibility(View.GONE);
                        binding.llFeedBack.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlFeedBack.setVisibility(View.VISIBLE);
                        binding.llFeedBack.setVisibility(View.GONE);
                        binding.getViewModel().getReturnReceiptList();
                        adapter.getData().clear();
                    }
                    break;
                }
            }
        }
    };

    public class MessageAdapter extends BaseQuickAdapter<FeedbackListBean, BaseViewHolder> {

        public MessageAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, FeedbackListBean message) {
            long time = message.getCreate_time();
            // 秒转毫秒
            Date date = new Date(time * 1000);
            // Formatted in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.tv_time,simpleDateFormat.format(date));
            int type = message.getType();
            boolean isSelf = true;
            // Type 1 is a reply from the other side; every other type is shown as the user's own
            // message.
            if(type == 1){
                isSelf = false;
            }
            // setGone(id, false) hides a view, so avatars and names are always hidden and only the
            // matching side's content shows.
            helper.setGone(R.id.iv_avatar_other, false)
                    .setGone(R.id.tv_content_other, !isSelf)
                    .setGone(R.id.tv_name_other, false)
                    .setGone(R.id.iv_avatar_self, false)
                    .setGone(R.id.tv_content_self, isSelf)
                    .setGone(R.id.tv_name_self, false);
            if (isSelf) {
                helper.setText(R.id.tv_content_self, message.getContent());
            } else {
                helper.setText(R.id.tv_content_other, message.getContent());
            }
        }
    }

    /**
     * canScrollVertically needs both the flag and the base class to allow it, so the flag can only
     * turn scrolling off.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        // 是否可以滑动
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // 只有竖直滑动的情况下参考该属性
            return isScrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }
    }
}
