/*
 * Shows each subject's average score in a row with a horizontal progress bar. The bar's fill is
 * the rate as a whole percentage, and its colour marks the band: below 60, 60 to 84, or 85 and up.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.RecordDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.moos.library.HorizontalProgressView;

/**
 * Class: GradeAdapter
 */

public class GradeAdapter extends BaseQuickAdapter<RecordDetailsBean.AvgScoreBean, BaseViewHolder> {

    public GradeAdapter() {
        super(R.layout.item_grade_chengji);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordDetailsBean.AvgScoreBean item) {
        helper.setText(R.id.tv_course_title, item.getSb_name());
        helper.setText(R.id.tv_course_number, item.getScore());
        // The rate is a fraction that intValue truncates, e.g. 0.847 becomes 84.7 and then 84,
        // which falls in the middle band, not the top one.
        double rate = item.getRate() * 100;
        Double dd = new Double(rate);
        int number = dd.intValue();

        HorizontalProgressView horizontalProgressView = (HorizontalProgressView) helper.getView(R.id.progressView_horizontal);
        if (number < 60) {
            horizontalProgressView.setProgress(number);
            horizontalProgressView.setStartColor(Color.parseColor("#F5821F"));
            horizontalProgressView.setEndColor(Color.parseColor("#F5821F"));
        } else if (number >= 60 && number < 85) {
            horizontalProgressView.setProgress(number);
            horizontalProgressView.setStartColor(Color.parseColor("#1FD1F5"));
            horizontalProgressView.setEndColor(Color.parseColor("#1FD1F5"));
        } else if (number >= 85) {
            horizontalProgressView.setProgress(number);
            horizontalProgressView.setStartColor(Color.parseColor("#05C279"));
            horizontalProgressView.setEndColor(Color.parseColor("#05C279"));
        }
    }
}
