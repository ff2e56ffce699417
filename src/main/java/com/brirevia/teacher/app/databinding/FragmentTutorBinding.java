/*
 * Wraps an inflated fragment_tutor view tree and exposes two tab-like groups as fields: each has a
 * TextView, an ImageView and a plain View, for "no answer" and "have answer". It also exposes a
 * FrameLayout and a ViewPager. Every static inflate and bind method ends in the constructor, which
 * uses mapBindings to fill an array indexed by the numbers in sViewsWithIds, with the root
 * LinearLayout in slot 0. mDirtyFlags is shared under the object lock: the constructor and
 * invalidateAll set it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for fragment_tutor. It has no variables: it only holds the views of the layout that have
 * ids.
 */
public class FragmentTutorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings has no included layouts to bind.
        sIncludes = null;
        // Maps each of the eight view ids to a slot from 1 to 8; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_no_answer, 1);
        sViewsWithIds.put(R.id.tv_no_answer, 2);
        sViewsWithIds.put(R.id.iv_no_answer, 3);
        sViewsWithIds.put(R.id.view_no, 4);
        sViewsWithIds.put(R.id.tv_have_answer, 5);
        sViewsWithIds.put(R.id.iv_have_answer, 6);
        sViewsWithIds.put(R.id.view_have, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }

    @NonNull
    public final ImageView ivHaveAnswer;
    @NonNull
    public final ImageView ivNoAnswer;
    @NonNull
    public final FrameLayout rvNoAnswer;
    @NonNull
    public final TextView tvHaveAnswer;
    @NonNull
    public final TextView tvNoAnswer;
    @NonNull
    public final View viewHave;
    @NonNull
    public final View viewNo;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentTutorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: the root plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields are filled in name order, not slot order. For example, ivHaveAnswer comes from
        // slot 6 because iv_have_answer was mapped to 6 above.
        this.ivHaveAnswer = (ImageView) bindings[6];
        this.ivNoAnswer = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, which leaves the root's plain tag free.
        this.mboundView0.setTag(null);
        this.rvNoAnswer = (FrameLayout) bindings[1];
        this.tvHaveAnswer = (TextView) bindings[5];
        this.tvNoAnswer = (TextView) bindings[2];
        // Cast only to View, so no subclass behaviour is available through viewHave or viewNo.
        this.viewHave = (View) bindings[7];
        this.viewNo = (View) bindings[4];
        this.viewpager = (ViewPager) bindings[8];
        setRootTag(root);
        // Marks everything dirty, so hasPendingBindings returns true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are touched only under this lock; requestRebind runs after it is released.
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

    /**
     * Takes any id and value, stores nothing and still returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because no expressions write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it built.
        return DataBindingUtil.<FragmentTutorBinding>inflate(inflater, R.layout.fragment_tutor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout params are not applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.fragment_tutor, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTutorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTutorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_tutor_0". A second bind on the same view
        // fails, because the first constructor set that tag to null.
        if (!"layout/fragment_tutor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTutorBinding(bindingComponent, view);
    }
}
