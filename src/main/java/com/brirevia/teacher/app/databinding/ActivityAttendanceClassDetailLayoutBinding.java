/*
 * Binds the class detail layout to typed view references. The static table maps fourteen view ids
 * to slots 1 to 14 of the array that mapBindings fills, and the constructor casts each slot into a
 * public final field, with the root LinearLayout kept privately at slot 0. The bind and inflate
 * factories reach that constructor either directly after a root-tag check or through
 * DataBindingUtil. A view model can be stored and read back, but executeBindings only clears the
 * dirty flags, so no view is ever written from it.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceClassDetailViewModel;
import com.handongkeji.widget.ClearableEditText;
import com.nevermore.oceans.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sprite.app.common.ui.WrapContentRecyclerView;

public class ActivityAttendanceClassDetailLayoutBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; each slot number here must match the index
     * cast in the constructor and stay below the count of 15 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.searchEdit, 2);
        sViewsWithIds.put(R.id.searchText, 3);
        sViewsWithIds.put(R.id.classNameText, 4);
        sViewsWithIds.put(R.id.nickNameText, 5);
        sViewsWithIds.put(R.id.qingjiaLayout, 6);
        sViewsWithIds.put(R.id.chidaoLayout, 7);
        sViewsWithIds.put(R.id.kuangkeLayout, 8);
        sViewsWithIds.put(R.id.yichangLayout, 9);
        sViewsWithIds.put(R.id.srl_fresh, 10);
        sViewsWithIds.put(R.id.tv_date, 11);
        sViewsWithIds.put(R.id.iv_dot, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }
    @NonNull
    public final RelativeLayout chidaoLayout;
    @NonNull
    public final TextView classNameText;
    @NonNull
    public final ImageView ivDot;
    @NonNull
    public final RelativeLayout kuangkeLayout;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll sets it to
     * 2; executeBindings then resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Held only so getViewModel can return it; executeBindings never reads it.
     */
    @Nullable
    private AttendanceClassDetailViewModel mViewModel;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final RelativeLayout qingjiaLayout;
    @NonNull
    public final WrapContentRecyclerView recyclerView;
    @NonNull
    public final ClearableEditText searchEdit;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final RelativeLayout yichangLayout;

    public ActivityAttendanceClassDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 15 covers slot 0 for the root plus slots 1 to 14 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.chidaoLayout = (RelativeLayout) bindings[7];
        this.classNameText = (TextView) bindings[4];
        this.ivDot = (ImageView) bindings[12];
        this.kuangkeLayout = (RelativeLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind already matched, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.nickNameText = (TextView) bindings[5];
        this.qingjiaLayout = (RelativeLayout) bindings[6];
        this.recyclerView = (WrapContentRecyclerView) bindings[14];
        this.searchEdit = (ClearableEditText) bindings[2];
        this.searchText = (TextView) bindings[3];
        this.srlFresh = (SmartRefreshLayout) bindings[10];
        this.topBar = (TopBar) bindings[1];
        this.tvCount = (TextView) bindings[13];
        this.tvDate = (TextView) bindings[11];
        this.yichangLayout = (RelativeLayout) bindings[9];
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this exact string is accepted; a null or different tag
        // falls through to the exception, so binding a view from another layout throws with that
        // view's tag in the message.
        if ("layout/activity_attendance_class_detail_layout_0".equals(view.getTag())) {
            return new ActivityAttendanceClassDetailLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then still goes through the tag check in
        // bind.
        return bind(layoutInflater.inflate(R.layout.activity_attendance_class_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceClassDetailLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches to viewGroup
        // only when attachToParent is true; the cast relies on this layout mapping to this class.
        return (ActivityAttendanceClassDetailLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_attendance_class_detail_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the only work of a rebind is to mark the flags clean,
            // after which hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public AttendanceClassDetailViewModel getViewModel() {
        return this.mViewModel;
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
            // Any nonzero value makes hasPendingBindings report pending work until the scheduled
            // executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 11 is handled; any other id returns false so the caller knows it was
        // not taken, and a non-null value of another type throws ClassCastException in the cast.
        if (11 != variableId) {
            return false;
        }
        setViewModel((AttendanceClassDetailViewModel) variable);
        return true;
    }

    /**
     * Stores the model without setting a dirty flag or requesting a rebind, so setting it changes
     * no view.
     */
    public void setViewModel(@Nullable AttendanceClassDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
