/*
 * Wraps the inflated activity_show_image layout so callers reach its view pager and dot row
 * through fields instead of looking them up. The static inflate and bind methods check the root's
 * layout tag and build the binding. The constructor fills the fields from the array mapBindings
 * returns, indexed as sViewsWithIds says. With no variables, mDirtyFlags only goes from full to
 * zero: invalidateAll marks it, requestRebind schedules a pass, and executeBindings clears it.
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_show_image. It has no variables: it only holds the views of the layout that
 * have ids.
 */
public class ActivityShowImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id is tied to its slot in the bindings array; slot 0 is the root, so the two
        // ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.dot_horizontal, 2);
    }

    @NonNull
    public final LinearLayout dotHorizontal;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 3 covers the root at index 0 plus the two indexed views, and each cast
        // below must read the slot its id was given above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dotHorizontal = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's plain tag held the layout marker that bind checked; it is cleared before
        // setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        this.viewpager = (ViewPager) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and requests a pass, even though this layout has nothing to set.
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
            // True from construction, when the flags are -1, until executeBindings zeroes them,
            // and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id, so a caller setting any variable is told it was accepted, though
     * nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so there
        // is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the data binding utility inflate the layout into root, attaching it only when
        // attachToRoot is true, and build this binding from the result.
        return DataBindingUtil.<ActivityShowImageBinding>inflate(inflater, R.layout.activity_show_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_show_image, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals "layout/activity_show_image_0" is accepted; any other tag,
        // or none, makes bind throw with the tag it found.
        if (!"layout/activity_show_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowImageBinding(bindingComponent, view);
    }
}
