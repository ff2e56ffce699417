/*
 * Binds AbnormalListBean rows (avatar, name, class, reason and clock time) and adds a multi-select
 * mode that stores the selection as a sorted list of adapter positions with no duplicates. Callers
 * switch the mode with setShowSelectBtn, toggle single rows with setSelectPosition or pick every
 * row with selectAll. They then read the chosen ids with getAllSelectIds or drop those rows with
 * delSelect. The isSelectAll flag tracks whether every row is chosen, and setSelectPosition
 * reports changes to it through a PendingHandleAdapter.onSelectAllListener.
 */
package com.brirevia.teacher.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class AbnormalAdapter  extends AppQuickAdapter<AbnormalListBean>{
    /**
     * When this is 1, every row shows the handle button; any other value hides it.
     */
    private int is_h;
    //是否显示多选按钮
    private boolean isShowSelectBtn;
    /**
     * Selected positions, kept in ascending order with no duplicates; isSelectAllData and
     * delSelect both depend on this.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<Integer>();
    private boolean isSelectAll;

    public PendingHandleAdapter.onSelectAllListener listener;
    public AbnormalAdapter(int layoutResId, int is_h) {
        super(layoutResId);
        this.is_h = is_h;
    }

    public  void  cancleAll(){
        selectArrays.clear();
        this.notifyDataSetChanged();
        isSelectAll = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AbnormalListBean item) {
        if(item.getAvatar() != null && item.getAvatar().length() > 0){
            ImageLoader.loadRoundImage1((RoundImageView) helper.getView(R.id.image_head),item.getAvatar());
        }
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_grade_and_class,item.getCname())
                .setText(R.id.tv_reason,item.getRes())
                .setText(R.id.tv_time,item.getClockTime());
        // These are registered as child clicks, so the host's item-child click listener receives
        // taps on the handle button and on both selection controls.
        helper.addOnClickListener(R.id.tv_handle) ;
        helper.setVisible(R.id.tv_handle,is_h==1) ;

        helper.addOnClickListener(R.id.cl_select);
        helper.addOnClickListener(R.id.rb_select);

        RadioButton rbSelect = helper.getView(R.id.rb_select);
        if (isShowSelectBtn) {
            rbSelect.setVisibility(View.VISIBLE);
            // The checked state comes from the stored layout position, not from the item, so a
            // recycled view shows the right state for its new row.
            rbSelect.setChecked(selectArrays.contains(helper.getLayoutPosition()));
        } else {
            rbSelect.setVisibility(View.GONE);
            rbSelect.setChecked(false);
            // Leaving select mode drops the stored selection as soon as any row binds.
            selectArrays.clear();
        }

    }

    public void setShowSelectBtn(boolean showSelectBtn) {
        isShowSelectBtn = showSelectBtn;
        this.notifyDataSetChanged();
    }

    /**
     * Adds every position from 0 to size-1 that is not already present, so an existing [2] on four
     * rows becomes [0,1,2,3]; this method does not call the listener.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (!selectArrays.contains(i))
                selectArrays.add(i);
        }
        Collections.sort(selectArrays);
        this.notifyDataSetChanged();
        isSelectAll = true;

    }

    public boolean isSelectAllData() {
        // Comparing sizes is enough only because positions are never stored twice.
        return mData.size() == selectArrays.size();
    }


    /**
     * The Integer parameter makes the remove call below resolve to remove(Object), so it deletes
     * that position value rather than the element at that index.
     */
    public void setSelectPosition(Integer layoutPosition) {
        if (selectArrays.contains(layoutPosition)) {
            selectArrays.remove(layoutPosition);
            if (isSelectAll) {
                isSelectAll=false;
                if (listener != null)
                    listener.cancleSelectAll();
            }
        } else {
            selectArrays.add(layoutPosition);
            if (!isSelectAll) {
                if (isSelectAllData()) {
                    isSelectAll = true;
                    if (listener != null)
                        listener.selectAll();
                }
            }

        }

        Collections.sort(selectArrays);
        // Rebinds only the tapped row, with a payload, instead of the whole list.
        notifyItemChanged(layoutPosition, 1);
    }

    public void delSelect() {
        for (int i = 0; i < selectArrays.size(); i++) {
            // Positions are sorted ascending, so each earlier removal shifts later rows up by one
            // and the i-th stored position is offset by i; for example, [1,3] removes row 1 and
            // then row 3-1=2.
            remove(selectArrays.get(i) - i);
        }
        selectArrays.clear();
        isSelectAll = false;
    }

    public String getAllSelectIds(){
        if(selectArrays.size() == 0)return "";

        StringBuffer stringBuffer = new StringBuffer();
        // Joins the ids of the selected rows in position order, so rows 0 and 2 with ids 7 and 9
        // give "7,9"; an empty selection returns early with an empty string.
        for (int i = 0; i < selectArrays.size(); i++) {
            stringBuffer.append("" + mData.get(selectArrays.get(i)).getId());
            if(i < selectArrays.size() - 1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    public ArrayList<Integer> getSelectArrays() {
        return selectArrays;
    }

    public void setListener(PendingHandleAdapter.onSelectAllListener listener) {
        this.listener = listener;
    }

    public interface onSelectAllListener {
        void selectAll();

        void cancleSelectAll();
    }
}
