/*
 * Placeholder page that only inflates the fragment_empty layout and binds nothing in initView.
 * CourseTutorActivity uses it to fill pager positions 1 to 5.
 */
package com.brirevia.teacher.app.ui.coursetutor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentEmptyBinding;

public class EmptyFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }
}
