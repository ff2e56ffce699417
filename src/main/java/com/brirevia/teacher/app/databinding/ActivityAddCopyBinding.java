/*
 * Binds the activity_add_copy layout to typed fields for a top bar, a search EditText and a
 * SwipeRefreshView list. Every inflate and bind path ends in the constructor. The constructor
 * pulls the views out of the inflated tree by index and then calls invalidateAll. The layout
 * declares no variables or expressions, so the dirty-flag cycle only sets and clears one bit:
 * invalidateAll marks it, requestRebind schedules executeBindings, and executeBindings clears it
 * without touching any view.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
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

public class ActivityAddCopyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the three ids take slots 1 to 3, and the constructor passes an array size of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.teacher_list_recycler, 3);
    }

    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshView teacherListRecycler;
    @NonNull
    public final TopBar topBar;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. The constructor then narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddCopyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherListRecycler = (SwipeRefreshView) bindings[3];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since nothing in this binding reads a
        // variable.
        return true;
    }

    @NonNull
    public static ActivityAddCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddCopyBinding>inflate(inflater, R.layout.activity_add_copy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply. It then routes through
        // bind so the root tag check still runs.
        return bind(inflater.inflate(R.layout.activity_add_copy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddCopyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCopyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here with a RuntimeException that names the
        // tag it carried. This includes a view whose tag is null, because equals is called on the
        // literal.
        if (!"layout/activity_add_copy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCopyBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass: with no bound expressions, nothing is pushed to
            // the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks this binding dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
