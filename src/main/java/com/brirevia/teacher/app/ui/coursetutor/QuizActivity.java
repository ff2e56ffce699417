/*
 * Screen that only inflates the activity_quiz layout through BaseActivity. Its initView sets up no
 * views, listeners or data, so the layout is shown exactly as inflated.
 */
package com.brirevia.teacher.app.ui.coursetutor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityQuizBinding;

public class QuizActivity extends BaseActivity<ActivityQuizBinding> {
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_quiz;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }
}
