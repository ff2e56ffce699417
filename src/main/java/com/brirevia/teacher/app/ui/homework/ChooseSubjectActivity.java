/*
 * Screen for picking one subject. Tapping tv_ok scans the adapter's items, posts the first
 * selected SubjectBean on RxBus under the TAG_SUBJECT_DATA tag and closes the screen. If nothing
 * is selected, it shows a toast asking for a subject.
 */
package com.brirevia.teacher.app.ui.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ChooseSubjectListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.brirevia.teacher.app.databinding.ActivityChooseSubjectBinding;
import com.hwangjr.rxbus.RxBus;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

public class ChooseSubjectActivity extends BaseActivity<ActivityChooseSubjectBinding> implements View.OnClickListener {

    private PagingLoadHelper helper;
    private ChooseSubjectListAdapter adapter;

    private boolean hasSelected=false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_subject;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                // Only the first selected item is posted, because the return right after finish
                // stops the scan, so any later selected items are ignored.
                for (SubjectBean data : adapter.getData()) {
                    if (data.isSelected()){
                        RxBus.get().post("TAG_SUBJECT_DATA",data);
                        this.hasSelected=true;
                        finish();
                        return;
                    }
                }
                // Reached only when the scan found no selected item, since the branch that sets
                // hasSelected always returns.
                if (!hasSelected){
                    Common.showToast("请选择一个科目");
                    return;
                }
                break;
        }
    }
}
