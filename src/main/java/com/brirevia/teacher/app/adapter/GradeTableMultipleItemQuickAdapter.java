/*
 * Drives an editable score grid with several cell view types. Types 0 and 1 show the score as
 * text, type 2 shows it in an edit field, and convert fills nothing in the type 3 layout. Pressing
 * Done in an edit field turns the cell back into type 1 and pushes it in via setData. For
 * non-empty input it also records the position and new score, which callers read through getMaps.
 * The select position is only stored for callers.
 */
package com.brirevia.teacher.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.GradeTableMultipleItem;
import com.brirevia.teacher.app.bean.TableBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeTableMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<GradeTableMultipleItem, BaseViewHolder> {
    private static final int DECIMAL_DIGITS = 1;//小数点后保留几位
    private int selectPosition = -1;
    /**
     * Grows by one entry for each accepted edit and is never cleared here, so editing the same
     * cell twice leaves two entries, with the later one last.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();

    public GradeTableMultipleItemQuickAdapter(List<GradeTableMultipleItem> data) {
        super(data);
        //通过addItemType()方法将不同的类型和布局进行关联，指定哪个类型对应那个布局。
        addItemType(0, R.layout.item_grade_table);
        addItemType(1, R.layout.item_grade_table);
        addItemType(2, R.layout.item_grade_table_editor);
        addItemType(3, R.layout.item_grade_table_selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeTableMultipleItem item) {
        // Captured at bind time and used as the recorded position, while the Done handler rereads
        // the position when it replaces the item.
        int adapterPosition = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 0:
            case 1: {
                helper.setText(R.id.tv_name, item.getTableBean().getScore());
                break;
            }
            case 2: {
                helper.setText(R.id.et_name, item.getTableBean().getScore());
                EditText etName = (EditText) helper.getView(R.id.et_name);
                // Each bind sets a new listener that replaces the previous one, so a recycled edit
                // field acts on its current item.
                etName.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (!TextUtils.isEmpty(etName.getText().toString())) {
                            TableBean mBean = item.getTableBean();
                            mBean.setScore(etName.getText().toString());
                            item.setTableBean(mBean);
                            item.setItemType(1);
                            setData(helper.getAdapterPosition(), item);
                            Map<String, Object> map = new HashMap<>();
                            map.put("position", adapterPosition);
                            map.put("score", etName.getText().toString());
                            maps.add(map);
                        } else {
                            item.getTableBean().setScore(item.getTableBean().getScore());
                            item.setItemType(1);
                            setData(helper.getAdapterPosition(), item);
                        }
                        InputMethodManager imm1 = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(helper.itemView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                    return false;
                });
                break;
            }
            default: {

                break;
            }
        }
    }


    public List<Map<String, Object>> getMaps() {
        return maps;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
