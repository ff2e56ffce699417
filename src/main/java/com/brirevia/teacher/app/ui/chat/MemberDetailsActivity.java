/*
 * Shows the parents of one student and highlights the parent this screen was opened for. The
 * student id and current parent id come from the "id" and "par_id" extras. The student id is
 * stored in ContanctsDetailsViewModel.chat_id before getParentList is called. Each non-null
 * response replaces the adapter's rows. ParentAdapter binds each ParentListBean to a row, and
 * CustomLinearLayoutManager lets vertical scrolling be switched off.
 */
package com.brirevia.teacher.app.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ParentListBean;
import com.brirevia.teacher.app.databinding.ActivityMemberDetailsBinding;
import com.brirevia.teacher.app.utils.DividerUtil;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class MemberDetailsActivity extends BaseActivity<ActivityMemberDetailsBinding> {

    private ContanctsDetailsViewModel viewModel;
    private ParentAdapter adapter;
    private String par_id; //当前家长id
    private String stu_id; //学生id

    @Override
    public int getLayoutRes() {
        return R.layout.activity_member_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, ContanctsDetailsViewModel.class);
        binding.setContactsDetail(viewModel);
        stu_id = getIntent().getStringExtra("id");
        par_id = getIntent().getStringExtra("par_id");
        // chat_id is set before getParentList is called at the end of initView.
        viewModel.chat_id.set(stu_id);
        adapter = new ParentAdapter(R.layout.item_member_detail);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        // Scrolling is left enabled, so this manager behaves like a plain LinearLayoutManager
        // here.
        customLinearLayoutManager.setScrollEnabled(true);
        binding.swipeRefreshView.setLayoutManager(customLinearLayoutManager);
        binding.swipeRefreshView.setAdapter(adapter);
        binding.swipeRefreshView.addItemDecoration(DividerUtil.getRvDivider(this, 0.67f, 12, 12, 0xff9C9C9D));
        // A null response or null data leaves the current rows as they are.
        viewModel.personBeanLiveData.observe(this, personBeanBaseBean -> {
            if (personBeanBaseBean != null && personBeanBaseBean.getData() != null) {
                adapter.getData().clear();
                adapter.setNewData(personBeanBaseBean.getData());
            }
        });
        viewModel.getParentList();
    }

    public class ParentAdapter extends BaseQuickAdapter<ParentListBean, BaseViewHolder> {

        public ParentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParentListBean item) {
            // par_id must be non-null, because equals is called on it. The row whose id as text
            // matches it gets the translucent highlight color, and every other row gets opaque
            // white.
            helper.setBackgroundColor(R.id.rl_bg, Color.parseColor(par_id.equals(item.getId() + "") ? "#99f5821f" : "#ffffffff"));
            ImageView imageView = helper.getView(R.id.iv_head_img);
            // When the device is offline the default image is set directly and the avatar is not
            // loaded.
            if (Utils.isNetworkConnected(MemberDetailsActivity.this))
                ImageLoader.loadImage(imageView, item.getAvatar(), R.drawable.pinglun);
            else
                imageView.setImageResource(R.drawable.pinglun);
            helper.setText(R.id.parent_name, item.getNickname());
            helper.setText(R.id.tv_phone, "手机号：" + item.getMobile());
            // A null address shows only the "住址：" label.
            helper.setText(R.id.tv_address, item.getAddr() != null ? "住址：" + item.getAddr() : "住址：");
            ImageView view = helper.getView(R.id.parent_sex);
            // Sex value 1 selects the nan drawable, and any other value, including 0, selects nv.
            if (item.getSex() == 1)
                Glide.with(MemberDetailsActivity.this).load(R.drawable.nan).into(view);
            else
                Glide.with(MemberDetailsActivity.this).load(R.drawable.nv).into(view);
        }
    }
    /**
     * Vertical scrolling is allowed only when both the flag and the default LinearLayoutManager
     * check allow it, so setScrollEnabled(false) stops it whatever the orientation check says.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        // 是否允许滚动的标志
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // 根据标志决定是否允许垂直滚动
            return isScrollEnabled && super.canScrollVertically();
        }

        // 设置是否允许滚动
        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }
    }
}
