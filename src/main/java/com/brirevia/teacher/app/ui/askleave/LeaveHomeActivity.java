/*
 * Leave menu with two entries, apply for leave and leave records. A red dot is shown when the
 * "has_red_dot" extra is true (default false), and it is hidden once the records screen is opened.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityLeaveHomeBinding;

@Deprecated
public class LeaveHomeActivity extends BaseActivity<ActivityLeaveHomeBinding> implements View.OnClickListener {
    private boolean has_red_dot = false;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_leave_home;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        has_red_dot = getIntent().getBooleanExtra("has_red_dot", false);
        if (has_red_dot) {
            binding.viewRedDot.setVisibility(View. VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the dot keeps its space in the layout.
            binding.viewRedDot.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //申请请假
            case R.id.ll_ask_for_leave:
                startActivity(new Intent(this, AskForLeaveActivity.class));
                break;
            //请假记录
            case R.id.ll_ask_record:
                startActivity(new Intent(this, AskForLeaveRecordActivity.class));
                // Only this screen's dot is hidden; the intent extra is unchanged, so a new launch
                // decides again from the extra.
                binding.viewRedDot.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
