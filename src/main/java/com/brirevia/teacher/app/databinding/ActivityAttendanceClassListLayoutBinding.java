/*
 * Binds the attendance class list layout to typed references for its top bar and class-list
 * RecyclerView, with the root LinearLayout kept privately at slot 0. The bind and inflate
 * factories lead to the constructor, which maps the views, records the binding on the root and
 * calls invalidateAll. setVariable routes id 9 to setModel, but the model is only stored and
 * returned, and executeBindings just clears the dirty flags.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceListViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAttendanceClassListLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 and 2 must match the indexes cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.recyclerViewClassList, 2);
    }
    /**
     * Starts at -1 so all bits read as pending until invalidateAll sets it to 2; executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AttendanceListViewModel mModel;
    @NonNull
    public final RecyclerView recyclerViewClassList;
    @NonNull
    public final TopBar topBar;

    public ActivityAttendanceClassListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag matched in bind; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.recyclerViewClassList = (RecyclerView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root carrying any other tag, or none, throws, and the message includes that tag.
        if ("layout/activity_attendance_class_list_layout_0".equals(view.getTag())) {
            return new ActivityAttendanceClassListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is not attached and the tag check in bind still applies.
        return bind(layoutInflater.inflate(R.layout.activity_attendance_class_list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAttendanceClassListLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_attendance_class_list_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the model, so clearing the flags is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public AttendanceListViewModel getModel() {
        return this.mModel;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings after marking the binding dirty.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the model; no flag is set and no rebind is requested.
     */
    public void setModel(@Nullable AttendanceListViewModel model) {
        this.mModel = model;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding takes its variable under id 9, unlike the list and detail bindings, which
        // use 11; other ids return false, and a wrong non-null type throws ClassCastException.
        if (9 != variableId) {
            return false;
        }
        setModel((AttendanceListViewModel) variable);
        return true;
    }
}
