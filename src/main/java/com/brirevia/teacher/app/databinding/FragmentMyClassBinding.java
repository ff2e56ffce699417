/*
 * Binds fragment_my_class, whose root LinearLayout holds two RecyclerViews found by id,
 * rvMyClassTableTitle and rvMyClassTable. Every static inflate and bind path ends in the
 * constructor, which maps the three views and marks the binding dirty; with no variables, includes
 * or observed fields, a binding pass only clears mDirtyFlags.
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

/**
 * Binding for fragment_my_class. It has no variables: it only holds the views of the layout that
 * have ids.
 */
public class FragmentMyClassBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the two ids take slots 1 and 2, matching the size 3 passed to
        // mapBindings and the constructor's casts.
        sViewsWithIds.put(R.id.rv_my_class_table_title, 1);
        sViewsWithIds.put(R.id.rv_my_class_table, 2);
    }

    @NonNull
    public final RecyclerView rvMyClassTable;
    @NonNull
    public final RecyclerView rvMyClassTableTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag mapping relied on; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rvMyClassTable = (RecyclerView) bindings[2];
        this.rvMyClassTableTitle = (RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the one dirty bit and schedules the first pass.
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
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is registered, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, since no view here takes a bound value;
            // hasPendingBindings is then false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyClassBinding>inflate(inflater, R.layout.fragment_my_class, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_my_class, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag, a null tag included, fails here and the message shows
        // the tag it found.
        if (!"layout/fragment_my_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyClassBinding(bindingComponent, view);
    }
}
