/*
 * Binds each NewCanteenBean to one list row through the shared AppQuickAdapter base: the row
 * layout id comes in through the constructor, and convert copies the four text fields into their
 * TextViews.
 */
package com.brirevia.teacher.app.ui.canteen.adapter;

import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.canteen.bean.NewCanteenBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewCanteenAdapter extends AppQuickAdapter<NewCanteenBean> {

    public NewCanteenAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCanteenBean item) {
        // The layout passed to the constructor must contain tv_week, tv_zao, tv_zhong and tv_wan,
        // since each view is looked up by id.
        TextView tv_week = helper.getView(R.id.tv_week);
        TextView tv_zao = helper.getView(R.id.tv_zao);
        TextView tv_zhong = helper.getView(R.id.tv_zhong);
        TextView tv_wan = helper.getView(R.id.tv_wan);

        tv_week.setText(item.getWeek());
        tv_zao.setText(item.getZao());
        tv_zhong.setText(item.getZhong());
        tv_wan.setText(item.getWan());
    }
}
