package com.brirevia.teacher.app.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ParentListBean;
import com.brirevia.teacher.app.databinding.ActivityMemberDetailsBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;
import com.nevermore.oceans.widget.TopBar;

/**
 * Messaging a student means messaging the student's parents: this lists the parents of the
 * student ("user_id", in class "class_id") and opens the message thread with the one tapped.
 */
public class ChatChildActivity extends BaseActivity<ActivityMemberDetailsBinding> {

    private ContanctsDetailsViewModel viewModel;
    private ParentAdapter adapter;
    private String classId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_member_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        classId = getIntent().getStringExtra("class_id");
        viewModel = ViewModelFactory.provide(this, ContanctsDetailsViewModel.class);
        binding.setContactsDetail(viewModel);
        viewModel.chat_id.set(getIntent().getStringExtra("user_id"));
        viewModel.class_id.set(classId);

        TopBar topBar = new TopBar(this, null);
        topBar.setCenterText("联系家长");
        ((ViewGroup) binding.getRoot()).addView(topBar, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new ParentAdapter(R.layout.item_member_detail);
        binding.swipeRefreshView.setLayoutManager(new LinearLayoutManager(this));
        binding.swipeRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) ->
                ContactsDetailActivity.action(getActivity(), this.adapter.getData().get(position).getId(), classId));
        viewModel.personBeanLiveData.observe(this, bean -> {
            if (bean != null && bean.getData() != null) {
                adapter.setNewData(bean.getData());
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        viewModel.getParentList();
    }

    private static class ParentAdapter extends BaseQuickAdapter<ParentListBean, BaseViewHolder> {

        ParentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParentListBean item) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_head_img), item.getAvatar(), R.drawable.image_head);
            helper.setText(R.id.parent_name, item.getNickname());
            helper.setText(R.id.tv_phone, "手机号：" + (item.getMobile() == null ? "" : item.getMobile()));
            helper.setText(R.id.tv_address, item.getAddr() != null ? "住址：" + item.getAddr() : "住址：");
            helper.setImageResource(R.id.parent_sex, item.getSex() == 1 ? R.drawable.nan : R.drawable.nv);
        }
    }
}
