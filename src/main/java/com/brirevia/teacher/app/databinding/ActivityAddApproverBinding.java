/*
 * Binds the activity_add_approver layout to three views after confirming the root's layout tag: a
 * top bar, a search EditText and a SwipeRefreshView stored as teacherListRecycler. It declares no
 * variables, so its only state is mDirtyFlags: the constructor and invalidateAll mark it dirty,
 * hasPendingBindings reports a non-zero value, and executeBindings resets it to zero. The
 * overloads without a DataBindingComponent fill in DataBindingUtil's default component.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAddApproverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText etSearch;
    /**
     * This field holds the SwipeRefreshView found at slot 3, which the static block ties to the id
     * teacher_list_recycler.
     */
    public final SwipeRefreshView teacherListRecycler;
    public final TopBar topBar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddApproverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0, the top bar at 1, the search field at 2 and the list view at
        // 3, each index set in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherListRecycler = (SwipeRefreshView) bindings[3];
        this.topBar = (TopBar) bindings[1];
        this.setRootTag(root);
        // Runs last, so the rebind it requests comes only once every view field and the root tag
        // are in place.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with the single bit 1; any non-zero value counts as
            // pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from code, so clearing the flags is the whole effect.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAddApproverBinding bind(@NonNull View view) {
        return ActivityAddApproverBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddApproverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/activity_add_approver_0, including an untagged
        // one, before the constructor casts its children.
        if (!"layout/activity_add_approver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddApproverBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAddApproverBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAddApproverBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddApproverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityAddApproverBinding.bind(inflater.inflate(R.layout.activity_add_approver, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddApproverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityAddApproverBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddApproverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation into a parent goes through DataBindingUtil rather than bind, and attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.<ActivityAddApproverBinding>inflate(inflater, R.layout.activity_add_approver, root, attachToRoot, bindingComponent);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.teacher_list_recycler, 3);
    }
}
