/*
 * Bottom sheet dialog with two linked wheels: the first picks a key of a map, the second picks one
 * of that key's WeekBean entries. Callers pass the map with setData and a listener with
 * setOnSureClickListener before show, because show is where the wheels are filled. The first key's
 * entries fill the second wheel, and picking another key refills it. The confirm button reads both
 * wheel positions back out of the same map and passes the key, the week text and the entry's id to
 * the listener.
 */
package com.brirevia.teacher.app.ui.canteen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.databinding.DialogCanteenWeekBinding;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenWeekBean;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import noman.weekcalendar.wheelview.WheelView;

public class CanteenWeekDialog extends Dialog {

    private      DialogCanteenWeekBinding mBinding;
    /**
     * Starts as an empty map; setData replaces it, and a null passed there makes show report no
     * data.
     */
    private Map<String, List<CanteenWeekBean.WeekBean>> mHashMap = new HashMap<>();
    private onSureClickListener mOnSureClickListener;

    public CanteenWeekDialog(@NonNull Context context) {
        super(context);
        // The title feature is requested before setContentView, because Android only accepts
        // window features before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_canteen_week, null);
        mBinding = DataBindingUtil.bind(view);
        setContentView(view);

        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvSure.setOnClickListener(v -> {
            // Looks up the entries for the selected key; the second wheel's selected position
            // indexes into this list, which lines up because the week wheel is always filled from
            // the same key's list.
            List<CanteenWeekBean.WeekBean> weeks = mHashMap == null ? null : mHashMap.get(mBinding.wheelYear.getSelectedItem());
            if (mOnSureClickListener != null && weeks != null) {
                // The week passed on is the full text, not the shortened label shown on the wheel.
                mOnSureClickListener.sure(mBinding.wheelYear.getSelectedItem(), weeks.get(mBinding.wheelWeek.getSelectedPosition()).getWeek(), weeks.get(mBinding.wheelWeek.getSelectedPosition()).getId());
            }
            // Dismisses whether or not a listener is set or a list was found.
            dismiss();
        });
    }

    public void setData(Map<String, List<CanteenWeekBean.WeekBean>> hashMap) {
        this.mHashMap = hashMap;
    }

    public void setOnSureClickListener(onSureClickListener mOnSureClickListener) {
        this.mOnSureClickListener = mOnSureClickListener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM);
        // Not cancelable, so back presses and outside taps do not close it; only the cancel and
        // confirm buttons dismiss it.
        setCancelable(false);
        final List<String> yearlist = new ArrayList<>();

        // super.show has already run, so on this path the dialog stays open with its wheels
        // unfilled.
        if (mHashMap == null || mHashMap.keySet() == null) {
            Common.showToast("暂无数据！");
            return;
        }

        // Wheel order follows the map's own iteration order.
        for (String key : mHashMap.keySet()) {
            yearlist.add(key);
        }
        if (yearlist.size() <= 0) {
            Common.showToast("暂无数据！");
            return;
        }
        mBinding.wheelYear.setItems(yearlist, 0);

        List<String> list_week = new ArrayList<>();
        for (CanteenWeekBean.WeekBean word : mHashMap.get(yearlist.get(0))) {
            // The label is the text before the first full-width parenthesis: "A（B）" becomes "A",
            // and text without one is kept whole.
            list_week.add(word.getWeek().split("（")[0]);
        }
        mBinding.wheelWeek.setItems(list_week, 0);

        mBinding.wheelYear.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int postion, String s) {
                List<String> list_week = new ArrayList<>();
                // postion indexes yearlist, which holds the same items as the year wheel; the week
                // wheel is reset to its first entry.
                for (CanteenWeekBean.WeekBean word : mHashMap.get(yearlist.get(postion))) {
                    list_week.add(word.getWeek().split("（")[0]);
                }
                mBinding.wheelWeek.setItems(list_week, 0);
            }
        });

        mBinding.wheelWeek.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int postion, String s) {

            }
        });

    }

    public interface onSureClickListener {

        void sure(String year, String week, int id);
    }
}
