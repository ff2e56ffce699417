/*
 * Lists do-not-disturb entries in a RecyclerView; each row has a switch, and changing it shows a
 * toast with the new state. The list starts with a single empty string, so exactly one row is
 * shown. The top bar's right button opens EditorActivity.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Switch;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityNoDisturbBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class NoDisturbActivity extends BaseActivity<ActivityNoDisturbBinding> implements View.OnClickListener {

    private NoDisturbViewModel mNoDisturbViewModel;
    NoDisturbAdapter mNoDisturbAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_no_disturb;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mNoDisturbViewModel = ViewModelFactory.provide(this, NoDisturbViewModel.class);
        binding.setViewModel(mNoDisturbViewModel);
        binding.setListener(this);
        mNoDisturbAdapter = new NoDisturbAdapter(R.layout.activity_no_disturb_item);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // One placeholder item gives the adapter one row to render; convert never reads its text.
        mList.add("");
        mNoDisturbAdapter.setNewData(mList);
        binding.recycler.setAdapter(mNoDisturbAdapter);
        binding.topAdd.setOnRightClickListener(view -> startActivity(new Intent(this, EditorActivity.class)));
    }

    @Override
    public void onClick(View v) {

    }


    private class NoDisturbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NoDisturbAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // The listener is set on every bind, which replaces the listener left on a recycled
            // row.
            Switch aSwitch = (Switch) helper.getView(R.id.switch_view);
            aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Common.showToast(isChecked ? "开启" : "关闭");
            });

        }
    }
}
