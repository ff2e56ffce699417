package com.brirevia.teacher.app.ui.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CompletionDetailBean;
import com.brirevia.teacher.app.databinding.ActivityUnreadMemberBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a homework's members by completion state. The checked tab decides the query type, and each
 * row can expand to show that member's submitted pictures and note.
 */
public class UnreadMemberListActivity extends BaseActivity<ActivityUnreadMemberBinding> implements View.OnClickListener {
    public static UnreadMemberListActivity instance;
    private UnreadMemberListAdapter adapter;
    int type = 1;
    private String hw_id;

    public static void action(Context context, String hw_id, int type) {
        Intent intent = new Intent(context, UnreadMemberListActivity.class);
        intent.putExtra("hw_id", hw_id);
        intent.putExtra("selType", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean registerBus() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_unread_member;
    }
    
    @Override
    protected void initExtra() {
        super.initExtra();
        // Falls back to type 1, the first tab, when the caller passes no "selType".
        type = getIntent().getIntExtra("selType",1);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        HomeWorkDetailViewModel viewModel = ViewModelFactory.provide(this, HomeWorkDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this);
        hw_id = getIntent().getStringExtra("hw_id");
        // String concatenation stores the text "null" rather than null when the "hw_id" extra is
        // missing.
        viewModel.homeWorkId.set(hw_id + "");
        initRecyclerView();
        binding.tabsRg.setOnCheckedChangeListener(mOnCheckedChangeListener);
        viewModel.completionDetailBeanLiveData.observe(this,result->{
            if(result != null && result.getData() != null){
                // Each result replaces the whole list; nothing is appended.
                adapter.getData().clear();
                adapter.setNewData(result.getData());
            }
            // Runs even when the result or its data is null, so the pull-to-refresh indicator
            // always stops.
            binding.srlFresh.finishRefresh();
        });

        // The lambda parameter hides the adapter field, so the field is reached through
        // this.adapter. The member id is passed as a string.
        adapter.setOnItemClickListener((adapter, view, position) -> HomeWorkCompletionActivity.action(getActivity(),hw_id,String.valueOf(this.adapter.getData().get(position).getId())));
        RadioButton radioButton = null;
        // Checking a tab fires mOnCheckedChangeListener, which sets type from the tab position and
        // requests data. An unknown type leaves the tabs as the layout sets them.
        switch (type){
            case 1:
                radioButton = binding.notHandleTab;
                break;
            case 2:
                radioButton = binding.handleTab;
                break;
            case 3:
                binding.notReadTab.setChecked(true);
                return;
            default:
                return;
        }
        radioButton.setChecked(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the current type, so the list is fresh after returning from
        // a member's completion screen.
        binding.getViewModel().getCompletionDetails(type);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter = new UnreadMemberListAdapter(R.layout.item_homework_completion));
        binding.srlFresh.setOnRefreshListener(refreshLayout -> {
            binding.getViewModel().getCompletionDetails(type);
        });
    }
    
    public class UnreadMemberListAdapter extends BaseQuickAdapter<CompletionDetailBean, BaseViewHolder>{
        public UnreadMemberListAdapter(int layoutResId) {
            super(layoutResId);
        }
        
        @Override
        protected void convert(BaseViewHolder helper,final CompletionDetailBean item) {
            ImageLoader.loadImage(helper.getView(R.id.image_head),
                    item.getAvatar(), R.drawable.image_head);
            helper.setText(R.id.tv_name,item.getNickname());
            RelativeLayout rl_look = helper.getView(R.id.rl_look);
            ImageView iv_look = helper.getView(R.id.iv_look);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView_Img);
            TextView tv_note = helper.getView(R.id.tv_note);
            final LinearLayout ll_homework = helper.getView(R.id.ll_homework);
            // Rows are recycled, so each bind starts collapsed with the arrow unrotated. Otherwise
            // a new item could show the previous item's expanded state.
            ll_homework.setVisibility(View.GONE);
            iv_look.setRotation(0f);
            // A member in the "未读" state has nothing to expand, so the toggle is hidden.
            if(item.getState().equals("未读")){
                rl_look.setVisibility(View.GONE);
            }else rl_look.setVisibility(View.VISIBLE);
            // Each bind gets its own 4-column grid and picture adapter, so pictures never carry
            // over between rows.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            final Picture9Adapter mAdapter = new Picture9Adapter(false);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (R.id.fileImageView == view.getId()) {
                    // A picture with an empty path opens no preview.
                    if (StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                        return;
                    }
    
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia entry) {
                            return entry.getPath();
                        }
                    });
                    return;
                }
            });
            rl_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ll_homework.getVisibility() == View.GONE){
                        ll_homework.setVisibility(View.VISIBLE);
                        iv_look.setRotation(180f);
                        // Pictures are built only when the row is expanded. With a null picture
                        // list, the grid stays empty.
                        if(item.getHw_pic() != null){
                            List<LocalMedia> data = new ArrayList<>();
                            for (String url: item.getHw_pic()) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(url);
                                data.add(media);
                            }
                            mAdapter.setNewData(data);
                        }
                        tv_note.setText(item.getHw_note());
                    }else {
                        ll_homework.setVisibility(View.GONE);
                        iv_look.setRotation(0);
                    }
                }
            });
        }
    }
    
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tab order in the radio group is the query type: the first child is 1, the second 2,
            // the third 3. Reordering tabs changes what is requested.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getId() == checkedId) {
                    // 选中的标签序号（从1开始）即为查询类型
                    type = (i + 1);
                    binding.getViewModel().getCompletionDetails(type);
                    return;
                }
            }
        }
    };
    
    public class CustomLinearLayoutManager extends LinearLayoutManager{
        
        private boolean isScrollEnabled = true;
        
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }
        
        public void setScrollEnabled(boolean flag){
            this.isScrollEnabled = flag;
        }
        
        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling needs both the flag and the base manager to allow it.
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
