/*
 * Gives typed access to the fragment_guidance_list_page layout and to the
 * layout_common_smart_recyclerview layout included in it, exposing three text views and the nested
 * binding as fields. The static block places the include under the LinearLayout at slot 1 with its
 * binding at slot 2, and the text views at slots 3 to 5. The constructor fills a 6-slot array and
 * registers smartLayout as a contained binding. Invalidation, pending checks, rebinds and the
 * lifecycle owner are all passed down to smartLayout, and a change reported by smartLayout under
 * local field id 0 sets bit 0x1 here.
 */
package com.brirevia.teacher.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;

public class FragmentGuidanceListPageBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private android.view.View.OnClickListener mListener;

    public FragmentGuidanceListPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one local field id, id 0, which onFieldChange uses for
        // smartLayout.
        super(bindingComponent, root, 1);
        // Size 6 covers the root at slot 0, the LinearLayout at slot 1, the included binding at
        // slot 2 and the three text views at slots 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.distinctText = (android.widget.TextView) bindings[5];
        this.doneText = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag makes a second direct bind on this view fail its tag
        // check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pendingText = (android.widget.TextView) bindings[3];
        this.smartLayout = (com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding) bindings[2];
        // Registers smartLayout as a child of this binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.smartLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(smartLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding alone is enough to report true.
        if (smartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the id of the "listener" variable
        if (7 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here; any other id
            // leaves state unchanged and makes the method return false.
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down makes the nested binding observe the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        smartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 4 (binary 100) is a separate bit from the 0x1 that onChangeSmartLayout
                // sets, so a full invalidation and a nested change stay apart in the flags.
                mDirtyFlags = 4;
        }
        // Invalidates the nested binding too, so both rebuild in the coming pass.
        smartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the single slot reserved by the constructor's argument 1; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSmartLayout((com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmartLayout(com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding SmartLayout, int fieldId) {
        // Only fieldId 0 marks this binding dirty. For example, fieldId 0 with flags 0 gives flags
        // 0x1 and returns true, while any other fieldId returns false and changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    // listener setters
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // The listener is only stored; no rebind is requested.
        this.mListener = Listener;
    }

    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public static FragmentGuidanceListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final android.widget.TextView distinctText;
    @NonNull
    public final android.widget.TextView doneText;
    @Nullable
    public final com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding smartLayout;
    @NonNull
    public final android.widget.TextView pendingText;
    private long mDirtyFlags = -1;
    public static FragmentGuidanceListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentGuidanceListPageBinding>inflate(inflater, R.layout.fragment_guidance_list_page, root, attachToRoot, bindingComponent);
    }
    public static FragmentGuidanceListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuidanceListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the caller must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.fragment_guidance_list_page, null, false), bindingComponent);
    }
    public static FragmentGuidanceListPageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGuidanceListPageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_guidance_list_page_0" passes; any other tag throws,
        // naming the tag found.
        if (!"layout/fragment_guidance_list_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGuidanceListPageBinding(bindingComponent, view);
    }
    static {
        // Sized for all 6 slots. setIncludes states that the view in slot 1 holds the
        // layout_common_smart_recyclerview include and that its binding fills slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_smart_recyclerview"},
            new int[] {2},
            new int[] { R.layout.layout_common_smart_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        // The three text views take slots 3 to 5, after the include's slot 2.
        sViewsWithIds.put(R.id.pendingText, 3);
        sViewsWithIds.put(R.id.doneText, 4);
        sViewsWithIds.put(R.id.distinctText, 5);
    }

}
