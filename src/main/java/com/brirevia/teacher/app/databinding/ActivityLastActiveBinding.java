/*
 * Binds the last-active screen, whose root holds a top bar and an included smart recycler view
 * layout with its own nested binding. The constructor maps both, links the nested binding as a
 * contained binding, and schedules the first bind. Invalidation, pending-work checks, the
 * lifecycle owner and bind execution are all passed on to the nested binding. A change reported by
 * the nested binding marks this one dirty. No variables of its own are bound.
 */
package com.brirevia.teacher.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import com.nevermore.oceans.widget.TopBar;

public class ActivityLastActiveBinding extends ViewDataBinding {

    /**
     * Filled in the static block: the root, slot 0, includes layout_common_smart_recyclerview at
     * slot 1, and the array has 3 slots so the top bar fits at slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutCommonSmartRecyclerviewBinding smartLayout;
    @NonNull
    public final TopBar topBar;
    /**
     * 0x1 marks a change in the included binding and 0x2 a full rebind. The initial -1 is replaced
     * by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_smart_recyclerview"},
            new int[] {1},
            new int[] {R.layout.layout_common_smart_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
    }

    public ActivityLastActiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field id, 0, which onFieldChange handles as the included
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smartLayout = (LayoutCommonSmartRecyclerviewBinding) bindings[1];
        // Links the nested binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.smartLayout);
        this.topBar = (TopBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit for this binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding too makes a forced bind refresh the included views as
        // well.
        smartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts even when this binding's own flags are clear.
        if (smartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @NonNull 
    public static ActivityLastActiveBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityLastActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent){
        return bind(inflater.inflate(R.layout.activity_last_active, null, false), bindingComponent);
    }

    @NonNull 
    public static ActivityLastActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityLastActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        return DataBindingUtil.<ActivityLastActiveBinding>inflate(inflater, R.layout.activity_last_active, root, attachToRoot, bindingComponent);
    }

    @NonNull 
    public static ActivityLastActiveBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityLastActiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent){
        if (!"layout/activity_last_active_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLastActiveBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables. Any id is reported as set without anything being stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes with the same lifecycle.
        smartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmartLayout((LayoutCommonSmartRecyclerviewBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true so a rebind follows. Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeSmartLayout(LayoutCommonSmartRecyclerviewBinding SmartLayout, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no view here is bound to an
            // expression. The only work is running the nested binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartLayout);
    }
}
