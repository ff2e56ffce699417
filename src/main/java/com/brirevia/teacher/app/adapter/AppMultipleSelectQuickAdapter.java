/*
 * Base adapter that tracks multi-selection by item object rather than by position, so membership
 * checks go through equals on the items. Subclasses can query isSelected while binding.
 * toggleSelectPosition flips one item and refreshes its row, while selectAll and clearAll change
 * the list without notifying the view.
 */
package com.brirevia.teacher.app.adapter;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class AppMultipleSelectQuickAdapter<T> extends AppQuickAdapter<T> {

    private ArrayList<T> selectedList = new ArrayList<>();
    /**
     * This flag is only stored; setEditing triggers no redraw, so the caller must refresh the
     * list.
     */
    boolean isEditing = false;

    public AppMultipleSelectQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public AppMultipleSelectQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AppMultipleSelectQuickAdapter(@Nullable List<T> data) {
        super(data);
    }


    public List<T> getSelectedList() {
        return selectedList;
    }

    public void setEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void clearAll() {
        selectedList.clear();
    }

    public void selectAll() {
        // Clearing first keeps each item in the list only once.
        clearAll();
        for (T t : getData()) {
            selectObject(t);
        }
    }

    public boolean isSelectAll() {
        return selectedList.size() == getItemCount();
    }

    public boolean isSelected(T t) {
        return selectedList.contains(t);
    }

    public void selectObject(T t) {
        // Adds without checking membership; toggleSelectObject does that check before calling it.
        selectedList.add(t);
    }

    public void unselectObject(T t) {
        selectedList.remove(t);
    }

    private void toggleSelectObject(T t) {
        if (isSelected(t)) {
            unselectObject(t);
        } else {
            selectObject(t);
        }
    }

    public void toggleSelectPosition(int position) {
        toggleSelectObject(getItem(position));
        notifyItemChanged(position);
    }


}
