/*
 * Binds fragment_mm_audio_play_record_list_page: a root LinearLayout holding an include of
 * layout_common_smart_recyclerview, exposed as smartLayout, plus deleteLayout, selectAllText and
 * deleteBtn found by id. Every static inflate and bind path ends in the constructor, which maps
 * the view tree into a five-slot array, links the child binding and marks everything dirty.
 * invalidateAll and onFieldChange set mDirtyFlags, hasPendingBindings checks it and the child, and
 * executeBindings clears it and runs the child's pending work.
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
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for fragment_mm_audio_play_record_list_page. It has no variables: it only holds the
 * views of the layout that have ids.
 */
public class FragmentMmAudioPlayRecordListPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_smart_recyclerview"},
            new int[] {1},
            new int[] {R.layout.layout_common_smart_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteLayout, 2);
        sViewsWithIds.put(R.id.selectAllText, 3);
        // Slots: 0 is the root, 1 the include, 2 to 4 these ids; the array size of 5 and the casts
        // in the constructor must follow this numbering, or a cast there fails.
        sViewsWithIds.put(R.id.deleteBtn, 4);
    }

    @NonNull
    public final TextView deleteBtn;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final LayoutCommonSmartRecyclerviewBinding smartLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 the included smartLayout, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMmAudioPlayRecordListPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the contained smartLayout binding, which is id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deleteBtn = (TextView) bindings[4];
        this.deleteLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that mapping relied on; setRootTag then stores this binding on the
        // root view for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        this.selectAllText = (TextView) bindings[3];
        this.smartLayout = (LayoutCommonSmartRecyclerviewBinding) bindings[1];
        // Makes the include a child of this binding, so rebind requests it raises are forwarded
        // here.
        setContainedBinding(this.smartLayout);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 with the first pass scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        smartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending inside the include while this binding's own flags are 0.
        if (smartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware data it observes
        // follows this binding's owner.
        smartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // fieldId 0: the included smartLayout changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        // OR keeps earlier bits, e.g. 0x2 becomes 0x3; returning true asks for a
                        // rebind.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the pass, so a change arriving mid-pass sets its bit
            // again and is picked up next time.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartLayout);
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMmAudioPlayRecordListPageBinding>inflate(inflater, R.layout.fragment_mm_audio_play_record_list_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_mm_audio_play_record_list_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMmAudioPlayRecordListPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, fails here and the message names the tag
        // it found.
        if (!"layout/fragment_mm_audio_play_record_list_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMmAudioPlayRecordListPageBinding(bindingComponent, view);
    }
}
