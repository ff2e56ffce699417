/*
 * Binds the activity_root_attr layout through the base activity's getLayoutRes hook and does no
 * setup of its own when the view is initialised.
 */
package com.brirevia.teacher.app.ui.location;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityRootAttrBinding;

public class RootAttrActivity extends BaseActivity<ActivityRootAttrBinding> {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_root_attr;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

}
