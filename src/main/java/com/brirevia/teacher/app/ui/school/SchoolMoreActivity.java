/*
 * Lists items of one xytype page by page, with pull-to-refresh and load-more. start passes the
 * xytype and the screen title; initView copies xytype into the view model and wires refresh to
 * firstPage and load-more to nextPage. requestData asks for page 1. The observer replaces or
 * appends rows depending on the view model's page number, and rolls the page back when a later
 * page fails. Tapping a row opens SchoolDetailsActivity with type 0.
 */
package com.brirevia.teacher.app.ui.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CInFoListBean;
import com.brirevia.teacher.app.databinding.ActivityMoreSchoolBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SchoolMoreActivity extends BaseActivity<ActivityMoreSchoolBinding> {

    private SchoolMoreAdapter schoolMoreAdapter;
    private SchoolMoreViewModel schoolMoreViewModel;

    /**
     * The title is only shown in the top bar; xytype is sent with every page request.
     */
    public static void start(Context context, String title, String xytype) {
        context.startActivity(new Intent(context, SchoolMoreActivity.class)//
                .putExtra("xytype", xytype)//
                .putExtra("title", title));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_more_school;
    }

    @Override
    protected void initListener() {
        super.initListener();
        schoolMoreViewModel.dataMoreData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                // Page 1 (first load or pull-to-refresh) replaces the rows, while any later page
                // is appended.
                if (schoolMoreViewModel.page.get() == 1) {
                    schoolMoreAdapter.setNewData(bean.getData());
                } else {
                    schoolMoreAdapter.addData(bean.getData());
                }
                // An empty page turns load-more off, e.g. page 3 returning an empty list stops
                // further page requests until a refresh.
                schoolMoreAdapter.setEnableLoadMore(bean.getData().size() != 0);
            } else if (schoolMoreViewModel.page.get() > 1) {
                schoolMoreViewModel.page.set(schoolMoreViewModel.page.get() - 1);
            }
            // Both the refresh and the load-more indicators are stopped whatever the outcome.
            binding.smartLayout.srlFresh.finishRefresh();
            schoolMoreAdapter.loadMoreComplete();

        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        schoolMoreViewModel = ViewModelFactory.provide(this, SchoolMoreViewModel.class);
        // getData sends xytype with every request, so it is copied from the intent before any page
        // is requested.
        schoolMoreViewModel.xytype.set(getIntent().getStringExtra("xytype"));
        binding.topBar.setCenterText(getIntent().getStringExtra("title"));
        schoolMoreAdapter = new SchoolMoreAdapter();
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.smartLayout.recyclerView.setAdapter(schoolMoreAdapter);
        binding.smartLayout.srlFresh.setOnRefreshListener(refreshLayout -> schoolMoreViewModel.firstPage());
        //加载更多
        schoolMoreAdapter.setOnLoadMoreListener(() -> schoolMoreViewModel.nextPage(), binding.smartLayout.recyclerView);
        //当数量不够时隐藏加载更多布局
        schoolMoreAdapter.disableLoadMoreIfNotFullPage(binding.smartLayout.recyclerView);
        schoolMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the index lookup against an empty list before casting the row to
            // CInFoListBean.
            if (adapter.getData().size() > 0) {
                CInFoListBean bean = (CInFoListBean) adapter.getData().get(position);
                // Type 0 makes the details screen show the title/time header instead of the
                // teacher header.
                SchoolDetailsActivity.action(getActivity(), bean.getId(),0);
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        schoolMoreViewModel.firstPage();
    }

    private class SchoolMoreAdapter extends BaseQuickAdapter<CInFoListBean, BaseViewHolder> {


        public SchoolMoreAdapter() {
            super(R.layout.item_school_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, CInFoListBean contentBean) {
            holder.setText(R.id.titleText, contentBean.getTitle())
                    .setText(R.id.descText, contentBean.getDesc())
                    .setText(R.id.timeText, contentBean.getCreate_time())
                    .setGone(R.id.contentLayout, true)
                    .setGone(R.id.teacherRecycleView, false);
            if (contentBean.pics == null || contentBean.pics.size() == 0) {
                holder.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, false);
                // Returns early so that none of the image branches below runs for a row without
                // pictures.
                return;
            }
            if (contentBean.pics != null && contentBean.pics.size() == 1) {
                holder.setGone(R.id.pictureImageView, true)
                        .setGone(R.id.pictureImageViewLayout, false);
                Glide.with(mContext).load(contentBean.pics.get(0)).into((ImageView) holder.getView(R.id.pictureImageView));
            } else if (contentBean.pics != null && contentBean.pics.size() == 2) {
                // With two pictures the third slot of the strip is hidden and only the first two
                // are loaded.
                holder.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, true)
                        .setVisible(R.id.pictureImageView1, true)
                        .setVisible(R.id.pictureImageView2, true)
                        .setVisible(R.id.pictureImageView3, false);
                Glide.with(mContext).load(contentBean.pics.get(0)).into((ImageView) holder.getView(R.id.pictureImageView1));
                Glide.with(mContext).load(contentBean.pics.get(1)).into((ImageView) holder.getView(R.id.pictureImageView2));
            } else if (contentBean.pics != null && contentBean.pics.size() >= 3) {
                holder.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, true)
                        .setVisible(R.id.pictureImageView1, true)
                        .setVisible(R.id.pictureImageView2, true)
                        .setVisible(R.id.pictureImageView3, true);
                Glide.with(mContext).load(contentBean.pics.get(0)).into((ImageView) holder.getView(R.id.pictureImageView1));
                Glide.with(mContext).load(contentBean.pics.get(1)).into((ImageView) holder.getView(R.id.pictureImageView2));
                Glide.with(mContext).load(contentBean.pics.get(2)).into((ImageView) holder.getView(R.id.pictureImageView3));
            }

        }
    }
}
