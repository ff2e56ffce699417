package com.brirevia.teacher.app.ui.location.dialog;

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
import com.brirevia.teacher.app.databinding.DialogSelectTimeAndDurationBinding;
import com.brirevia.teacher.app.ui.location.view.DateFormatUtils;
import com.brirevia.teacher.app.ui.location.view.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 定时录音：选择录音时间和录音时长
 * Year, month, day, hour and minute pickers kept between a begin and an end time
 * ("yyyy-MM-dd HH:mm"), and a wheel of recording durations. Sure hands the chosen time to the
 * callback.
 */
public class SelectTimeAndDurationDialog extends Dialog {

    /** The fields of the five pickers, from year down to minute. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    static final List<String> DURATIONS = Arrays.asList("10秒", "20秒", "30秒", "60秒");

    private DialogSelectTimeAndDurationBinding mBinding;
    private Callback mCallback;
    private Calendar mBegin = Calendar.getInstance();
    private Calendar mEnd = Calendar.getInstance();
    private Calendar mSelected = Calendar.getInstance();
    private PickerView[] mPickers;

    public interface Callback {
        /**
         * @param timestamp 选中的录音时间，毫秒
         */
        void onTimeSelected(long timestamp);
    }

    public SelectTimeAndDurationDialog(@NonNull Context context, Callback callback, String beginTime, String endTime) {
        super(context);
        this.mCallback = callback;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_and_duration, null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        mBinding.setHandler(this);

        mBegin.setTimeInMillis(DateFormatUtils.str2Long(beginTime, true));
        mEnd.setTimeInMillis(DateFormatUtils.str2Long(endTime, true));
        mSelected.setTimeInMillis(mBegin.getTimeInMillis());

        mPickers = new PickerView[]{mBinding.dpvYear, mBinding.dpvMonth, mBinding.dpvDay,
                mBinding.dpvHour, mBinding.dpvMinute};
        for (int i = 0; i < mPickers.length; i++) {
            final int field = i;
            mPickers[i].setOnSelectListener((v, selected) -> onPicked(field, selected));
        }
        updatePickers();

        mBinding.wheelDuration.setItems(DURATIONS, 0);
    }

    /**
     * 按钮点击
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mCallback != null) {
                    mCallback.onTimeSelected(mSelected.getTimeInMillis());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A picker moved: its field takes the new value, and the lower pickers are rebuilt for it.
     */
    private void onPicked(int index, String selected) {
        int value = Integer.parseInt(selected.substring(0, selected.length() - UNITS[index].length()));
        if (FIELDS[index] == Calendar.MONTH) {
            value = value - 1;
        }
        setField(FIELDS[index], value);
        updatePickers();
    }

    /**
     * Sets one field of the selected time. For a year or month the day is parked on 1 first, so
     * that a shorter month does not roll into the next one, and then kept within the month.
     */
    private void setField(int field, int value) {
        if (field != Calendar.YEAR && field != Calendar.MONTH) {
            mSelected.set(field, value);
            return;
        }
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(field, value);
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Fills each picker with the values allowed under the fields above it: while those equal the
     * begin (or end) time, the range starts (or stops) at the begin (or end) value.
     */
    private void updatePickers() {
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        boolean atBegin = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atBegin ? mBegin.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, mSelected.get(field)));
            setField(field, value);

            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(format(field, v) + UNITS[i]);
            }
            mPickers[i].setDataList(items);
            mPickers[i].setSelected(value - min);

            atBegin = atBegin && value == mBegin.get(field);
            atEnd = atEnd && value == mEnd.get(field);
        }
    }

    /** Months are shown from 1, hours and minutes with two digits. */
    private static String format(int field, int value) {
        if (field == Calendar.MONTH) {
            return String.format("%02d", value + 1);
        }
        if (field == Calendar.YEAR) {
            return String.valueOf(value);
        }
        return String.format("%02d", value);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }
}
