/*
 * Sets up the voice chat screen. The swipe refresh view is handed to a PagingLoadHelper backed by
 * VoiceChatViewModel, and its adapter is filled with twenty items built locally instead of loaded
 * data. Button clicks reach onClick through the binding handler and open either a duration picker
 * or a start-time-and-duration picker.
 */
package com.brirevia.teacher.app.ui.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityVoiceChatBinding;
import com.brirevia.teacher.app.ui.location.adapter.VoiceChatMultipleItem;
import com.brirevia.teacher.app.ui.location.adapter.VoiceChatMultipleItemAdapter;
import com.brirevia.teacher.app.ui.location.bean.VoiceChatBean;
import com.brirevia.teacher.app.ui.location.dialog.SelectDurationDialog;
import com.brirevia.teacher.app.ui.location.dialog.SelectTimeAndDurationDialog;
import com.brirevia.teacher.app.ui.location.view.DateFormatUtils;
import com.brirevia.teacher.app.ui.location.viewmodel.VoiceChatViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class VoiceChatActivity extends BaseActivity<ActivityVoiceChatBinding> {
    private VoiceChatViewModel mViewModel;
    private PagingLoadHelper mHelper;
    private VoiceChatMultipleItemAdapter mVoiceChatMultipleItemAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_voice_chat;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // setHandler lets click bindings in the layout call onClick below.
        binding.setHandler(this);
        mViewModel = ViewModelFactory.provide(VoiceChatActivity.this, VoiceChatViewModel.class);
        mHelper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);
        List<VoiceChatMultipleItem> items = new ArrayList<>();
        // Item types alternate by index parity: 0 for even and 1 for odd. The list therefore shows
        // the two item layouts in turn, each wrapping an empty VoiceChatBean.
        for (int i = 0; i < 20; i++) {
            items.add(new VoiceChatMultipleItem(i % 2 == 0 ? 0 : 1, new VoiceChatBean()));
        }

        mVoiceChatMultipleItemAdapter = new VoiceChatMultipleItemAdapter(items);
        binding.swipeRefreshView.setAdapter( mVoiceChatMultipleItemAdapter);
    }

    /**
     * 按钮点击
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_root_record:
                new SelectDurationDialog(VoiceChatActivity.this).show();
                break;
            case R.id.tv_ai_record:
                // The picker's range starts at the current time, formatted by DateFormatUtils, and
                // ends at the fixed end string passed after it.
                String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
                new SelectTimeAndDurationDialog(this, startTime -> {

                }, beginTime, "2030-01-01 00:00").show();
                break;
            default:
                break;
        }
    }
}
