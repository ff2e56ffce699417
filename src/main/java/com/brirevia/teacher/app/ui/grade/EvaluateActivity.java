/*
 * Lets a teacher send a written evaluation. The student id, ei_id and sb_id come from intent
 * extras. Tapping the top bar's right button passes them, with the typed text, to the view model,
 * and the observer reports the result in a toast.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityEvaluateBinding;

public class EvaluateActivity extends BaseActivity<ActivityEvaluateBinding> {

    private String tcomment;
    private String studentId,ei_id,sb_id;
    private EvaluateViewMode evaluateViewMode;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        evaluateViewMode = ViewModelProviders.of(this).get(EvaluateViewMode.class);
        Intent intent = getIntent();
        studentId = intent.getStringExtra("studentId");
        ei_id = intent.getStringExtra("ei_id");
        sb_id = intent.getStringExtra("sb_id");


        binding.topEvaluateBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time, so each tap sends whatever is typed at that
                // moment.
                tcomment = binding.etEvaluate.getText().toString();
                String s = tcomment;
                evaluateViewMode.teacherEvaluate(studentId, ei_id, sb_id, tcomment);
            }
        });

        evaluateViewMode.techerEvaluate.observe(this, bean -> {
            if (bean != null){
                // Status 200 shows a success message, 400 shows the server's own message, and any
                // other status shows a generic retry message. A null result shows nothing.
                if (bean.getStatus() == 200){
                    Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                }else if (bean.getStatus() == 400){
                    Toast.makeText(EvaluateActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(EvaluateActivity.this, "评价失败，请重试!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
