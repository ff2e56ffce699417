/*
 * Deprecated list screen whose base class inflates activity_collection_list. initView wires
 * nothing, so the screen shows only what the layout itself declares.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCollectionListBinding;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

@Deprecated
public class CollectionListActivity extends BaseActivity<ActivityCollectionListBinding> {

    private PagingLoadHelper helper;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        // Only the base class's resume handling runs here.
        super.onResume();
    }
}
