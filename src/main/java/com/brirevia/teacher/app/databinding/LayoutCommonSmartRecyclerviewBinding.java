/*
 * Exposes the LinearLayout root, SmartRefreshLayout and RecyclerView of the
 * layout_common_smart_recyclerview layout as typed fields. inflate or bind creates the instance,
 * and the constructor looks up all three views through mapBindings. No data is bound, so a binding
 * pass only clears mDirtyFlags, and adapters or refresh handlers are attached through the public
 * fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LayoutCommonSmartRecyclerviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // srl_fresh takes slot 1 and recyclerView slot 2; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.srl_fresh, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    /**
     * The same view as the binding root, kept private and used only to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1;

    public LayoutCommonSmartRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover indices 0 to 2. A view with a different type in the layout makes the
        // matching cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // With this tag gone, calling bind a second time on the same root fails the check in bind.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.srlFresh = (SmartRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout_ attributes apply only after it is added to a
        // container.
        return bind(inflater.inflate(R.layout.layout_common_smart_recyclerview, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCommonSmartRecyclerviewBinding>inflate(inflater, R.layout.layout_common_smart_recyclerview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommonSmartRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag, or none, raises
        // RuntimeException.
        if (!"layout/layout_common_smart_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommonSmartRecyclerviewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to write to the views, so clearing the flags is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
