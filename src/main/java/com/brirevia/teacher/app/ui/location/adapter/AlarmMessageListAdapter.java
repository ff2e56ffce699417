/*
 * Binds each alarm record to a row: the text built from its type name and address, the alarm time,
 * and the delete view registered as a child-click target for the list's owner.
 */
package com.brirevia.teacher.app.ui.location.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.location.bean.DevicesAlarmInfoBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 报警消息列表
 * One row per watch alarm: its type and address, its time, and a delete button.
 */
public class AlarmMessageListAdapter extends AppQuickAdapter<DevicesAlarmInfoBean.ItemsBean> {

    public AlarmMessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesAlarmInfoBean.ItemsBean item) {
        // A null type name becomes empty. The address is added after a full-width colon only when
        // it is not empty, so an alarm with no address shows just its type name.
        String content = item.getAlarmTypeName() == null ? "" : item.getAlarmTypeName();
        if (item.getAddress() != null && item.getAddress().length() > 0) {
            content = content + "：" + item.getAddress();
        }
        helper.setText(R.id.tv_content, content)
                .setText(R.id.tv_time, item.getAlarmTime())
                .addOnClickListener(R.id.tv_delete);
    }
}
