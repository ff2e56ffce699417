/*
 * Binds the activity_electronic_rail layout: a root LinearLayout with a top bar and a
 * SwipeRefreshView, looked up once in the constructor through mapBindings. The static bind checks
 * the root's layout tag before construction. The inflate variants either inflate without a parent
 * and call bind, or go through DataBindingUtil. With no variables, the dirty flag only tracks a
 * pending rebind, which executeBindings clears.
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityElectronicRailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the two ids here take slots 1 and 2, and the array size passed to
        // mapBindings is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshView recycler;
    /**
     * Begins as -1, so hasPendingBindings reports true until the first rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TopBar topBar;

    public ActivityElectronicRailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below must match each view's type in the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so the tag check in bind fails for this view afterward.
        this.mboundView0.setTag(null);
        this.recycler = (SwipeRefreshView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityElectronicRailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityElectronicRailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Rejects a view whose tag is null or belongs to another layout, throwing a
        // RuntimeException that names the tag found.
        if (!"layout/activity_electronic_rail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityElectronicRailBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityElectronicRailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityElectronicRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return bind(inflater.inflate(R.layout.activity_electronic_rail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityElectronicRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityElectronicRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and returns the binding for this
        // layout id; attachToRoot decides whether the view is added.
        return (ActivityElectronicRailBinding)DataBindingUtil.<ActivityElectronicRailBinding>inflate(inflater, R.layout.activity_electronic_rail, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views take bound values, so running a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the single flag makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, even though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
