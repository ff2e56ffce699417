/*
 * Binds the video list screen, whose content layout includes a shared smart recycler view layout
 * as a child binding. The constructor maps four slots and registers the child with
 * setContainedBinding. From then on, invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to that child after the parent's own work. Changes reported by the child
 * arrive through onFieldChange as local field 0 and set dirty bit 0x1.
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

import com.brirevia.teacher.app.R;

public class ActivityVideoListBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all: root 0, content layout 1, the included child binding 2, and
        // the id-mapped superLikeLayout 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1; its binding is stored in slot 2 and is inflated from
        // layout_common_smart_recyclerview.
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_smart_recyclerview"},
            new int[] {2},
            new int[] {com.brirevia.teacher.app.R.layout.layout_common_smart_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.superLikeLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    public final com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding smartLayout;
    @NonNull
    public final com.sprite.app.common.ui.slike.SuperLikeLayout superLikeLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super reserves one observable local field, which setContainedBinding
        // below takes for smartLayout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.smartLayout = (com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding) bindings[2];
        // Registers smartLayout as local field 0, so its change events reach onFieldChange.
        setContainedBinding(this.smartLayout);
        this.superLikeLayout = (com.sprite.app.common.ui.slike.SuperLikeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoListBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_video_list, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also covers the included list layout.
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
        // Pending work in the child counts as pending here, even when the parent's own flags are
        // clear.
        if (smartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The switch has no cases, so every id returns true while nothing is stored.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is smartLayout, registered in the constructor; any other field id
                // returns false.
                return onChangeSmartLayout((com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmartLayout(com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding SmartLayout, int fieldId) {
        // fieldId 0, the all-properties id, is the only case that sets bit 0x1 and reports the
        // change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this binding.
        smartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after the parent's flags are cleared; the parent
        // itself writes no view.
        executeBindingsOn(smartLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
