/*
 * Lets the user pick days of the week and a start and end time. Seven day checkboxes, all chosen
 * at first, sit in a one-row grid, and clicking one flips the matching SimpleBean in listWeek. Two
 * TimePickerDialogs store the chosen hour and minute and write the time into their rows. The top
 * bar's right button then reads the day flags and both rows' text to build a summary string.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityEditorBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends BaseActivity<ActivityEditorBinding> implements View.OnClickListener {

    private List<SimpleBean> listWeek = new ArrayList<>();
    /**
     * The cell labels in display order. Its length of seven matches the grid's span count, so all
     * the cells fit in one row.
     */
    private String [] weeks={"日","一","二","三","四","五","六"};//自定义日期
    private EditorAdapter adapter;
    private String chooseWeek;
    /***选择开始时间*/
    private int startHour = 22;
    private int startMin = 0;
    /***选择结束时间*/
    private int endHour = 7;
    private int endMin = 0;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_editor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Lets the layout send clicks to onClick, which handles the el_startTime and el_endTime
        // ids.
        binding.setListener(this);

        for (int i = 0; i <weeks.length; i++) {
            listWeek.add(new SimpleBean(weeks[i],true));
        }

        binding.recycleView.setLayoutManager(new GridLayoutManager(this,7));
        adapter = new EditorAdapter(R.layout.layout_editor);
        binding.recycleView.setAdapter(adapter);
        adapter.setNewData(listWeek);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_content:
                        // 记录选择的是哪几天
                        if(listWeek.get(position).getIsChoose()){
                            listWeek.get(position).setIsChoose(false);
                        }else {
                            listWeek.get(position).setIsChoose(true);
                        }
                        break;
                }
            }
        });

        binding.topBar.setOnRightClickListener(v -> {
            // Reset on each press so days from an earlier press don't carry over. Each chosen day
            // is followed by a comma, so choosing the first and third cells gives their two
            // labels, each with a trailing comma. Choosing none leaves an empty string.
            chooseWeek = "";
            for (int i = 0; i <listWeek.size() ; i++) {
                if(listWeek.get(i).getIsChoose()){
                    chooseWeek +=listWeek.get(i).getDay()+",";
                }
            }
            // Joins the day list, the start row's text and the end row's text with line breaks.
            String s5 = chooseWeek + "\n" + binding.elStartTime.getContent() + "\n" + binding.elEndTime.getContent();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.el_startTime:
                // The final true selects a 24-hour picker, which matches the 0 to 23 hours written
                // to the row.
                TimePickerDialog starPickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT,
                        new TimePickerDialog.OnTimeSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                startHour = hourOfDay;
                                startMin = minute;
                                // Only minutes are padded: hour 9 and minute 5 give "9:" + 0 + 5,
                                // which is "9:05".
                                if (minute < 10) {
                                    binding.elStartTime.setContent(hourOfDay + ":" + 0 + minute);
                                } else {
                                    binding.elStartTime.setContent(hourOfDay + ":" + minute);
                                }
                            }
                        }, startHour, startMin, true);

                starPickerDialog.setTitle("选择时间");
                starPickerDialog.show();
                break;
            case R.id.el_endTime:
                TimePickerDialog endPickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT,
                        new TimePickerDialog.OnTimeSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                endHour = hourOfDay;
                                endMin = minute;
                                if (minute < 10) {
                                    binding.elEndTime.setContent(hourOfDay + ":" +  0 + minute);
                                } else {
                                    binding.elEndTime.setContent(hourOfDay + ":" + minute);
                                }
                            }
                        }, endHour, endMin, true);
                endPickerDialog.setTitle("选择时间");
                endPickerDialog.show();
                break;
        }
    }


    /**
     * Holds one cell's label and whether that day is chosen. As an inner class, each instance is
     * tied to this activity.
     */
    public class SimpleBean {
        private String day;
        private boolean isChoose;

        public SimpleBean(String day, boolean isChoose) {
            this.day = day;
            this.isChoose = isChoose;
        }

        public String getDay() {
            return day;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }
    }

    public class EditorAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder>{

        public EditorAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SimpleBean item) {
        CheckBox checkBox = holder.getView(R.id.tv_content);
        checkBox.setText(item.getDay());
        checkBox.setChecked(item.getIsChoose());
        holder.addOnClickListener(R.id.tv_content);
        }
    }

}
