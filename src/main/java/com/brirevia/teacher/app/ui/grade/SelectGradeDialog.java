/*
 * Bottom dialog that lists grades in a three-column grid, highlights the one whose id matches a
 * default and hands a tapped grade to a listener before closing. Callers use the static show,
 * which builds the dialog with its data, attaches the listener and shows it through the given
 * FragmentManager. convertView runs when the layout is bound; it finds the views, attaches the
 * adapter and only then calls initListener, which needs those views. After a re-creation through
 * the no-arg constructor the list is empty and mListener is null, so a tap only closes the dialog.
 */
package com.brirevia.teacher.app.ui.grade;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.SLGradeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import java.util.List;

@SuppressLint("ValidFragment")
public class SelectGradeDialog extends BaseDialog {

    SelectGradeAdapter adapter;
    SelectGradeDialogListener mListener;

    RecyclerView recyclerView;
    ViewGroup closeLayout;

    /**
     * Used by the framework when it re-creates the dialog. The grade list starts empty.
     */
    public SelectGradeDialog() {
        // A null default means convert marks no item as selected.
        adapter = new SelectGradeAdapter(null);

        // Both constructors set this, so the dialog always opens from the bottom.
        setShowBottom(true);
    }

    private SelectGradeDialog(FragmentManager manager,
                              List<SLGradeBean> dataList,
                              SLGradeBean defaultModel) {

        adapter = new SelectGradeAdapter(defaultModel);
        adapter.setNewData(dataList);

        setShowBottom(true);
    }

    private void initListener() {
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the dialog's own adapter field, not from the adapter parameter of the
                // same name.
                SLGradeBean slGradeBean = SelectGradeDialog.this.adapter.getItem(position);

                // The listener is set only by the static show, so a tap may just dismiss.
                if(mListener != null){
                    mListener.onSelect(slGradeBean);
                }

                dismiss();
            }
        });
    }

    public static SelectGradeDialog show(FragmentManager manager,
                                         List<SLGradeBean> dataList,
                                         SLGradeBean defaultModel,
                                         SelectGradeDialogListener mListener) {
        // The listener is set before show so it is in place before any item can be tapped.
        SelectGradeDialog dialog = new SelectGradeDialog(manager, dataList, defaultModel);
        dialog.mListener = mListener;
        dialog.show(manager);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Runs on each layout bind, so the views are looked up and the listeners attached again
        // every time.
        recyclerView = holder.getView(R.id.recyclerView);
        closeLayout = holder.getView(R.id.closeLayout);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        initListener() ;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_select_grade;
    }

    /**
     * Adapter
     */
    private static class SelectGradeAdapter extends AppQuickAdapter<SLGradeBean>{

        SLGradeBean defaultModel;
        public SelectGradeAdapter(SLGradeBean defaultModel) {
            super(R.layout.item_dialog_select_grade);
            this.defaultModel = defaultModel;
        }

        @Override
        protected void convert(BaseViewHolder helper, SLGradeBean item) {
            // Compared by id with equals, so a different instance with the same id still counts as
            // selected; a null default selects nothing.
            Boolean isSelected = defaultModel != null && defaultModel.id.equals(item.id);
            // The selected item gets white text and the selected background; the others get grey
            // text and the normal background.
            helper.setText(R.id.nameText, item.name)
                    .setTextColor(R.id.nameText, Color.parseColor(isSelected ? "#ffffff" : "#a3a3a3"))
                    .setBackgroundRes(R.id.nameText, isSelected ? R.drawable.bg_item_select_grade_selected : R.drawable.bg_item_select_grade_normal);
        }
    }

    /**
     * Receives the tapped grade just before the dialog closes.
     */
    public interface SelectGradeDialogListener{
        void onSelect(SLGradeBean slGradeBean);
    }

}
