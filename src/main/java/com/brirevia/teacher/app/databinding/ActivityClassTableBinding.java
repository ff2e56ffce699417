/*
 * Wraps the activity_class_table layout and exposes seven views with ids as typed fields. These
 * are the top bar, two text tabs, a class-picker row with its name label, and two frame
 * containers. Every inflate and bind path ends in the constructor. The constructor sorts the
 * mapped views into fields by slot and then marks the binding dirty. The pass that follows writes
 * nothing to the views, and the fields are what callers use to drive the screen.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_class_table. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivityClassTableBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow declaration order from 1 to 7; the constructor reads the same numbers back,
        // so classNameText comes from slot 5 and guidance from slot 7.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_my_class_table, 2);
        sViewsWithIds.put(R.id.tv_other_class_table, 3);
        sViewsWithIds.put(R.id.selectClassLayout, 4);
        sViewsWithIds.put(R.id.classNameText, 5);
        sViewsWithIds.put(R.id.fl_class_table, 6);
        sViewsWithIds.put(R.id.guidance, 7);
    }

    @NonNull
    public final TextView classNameText;
    @NonNull
    public final FrameLayout flClassTable;
    @NonNull
    public final FrameLayout guidance;
    @NonNull
    public final LinearLayout selectClassLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvMyClassTable;
    @NonNull
    public final TextView tvOtherClassTable;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityClassTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 plus the seven views with ids; adding an id means raising this
        // count and mapping a new slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.classNameText = (TextView) bindings[5];
        this.flClassTable = (FrameLayout) bindings[6];
        this.guidance = (FrameLayout) bindings[7];
        // The root here is a FrameLayout, unlike the LinearLayout roots of the other screens, so
        // the cast must match the layout's top element.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag after mapping, so the same view cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.selectClassLayout = (LinearLayout) bindings[4];
        this.topBar = (TopBar) bindings[1];
        this.tvMyClassTable = (TextView) bindings[2];
        this.tvOtherClassTable = (TextView) bindings[3];
        setRootTag(root);
        // Called after all fields are set; it sets flag 0x1 and asks for a pass.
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
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is accepted and returns true, with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only zeroes the flags, because no view reads a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityClassTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the inflated layout.
        return DataBindingUtil.<ActivityClassTableBinding>inflate(inflater, R.layout.activity_class_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityClassTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the result through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.activity_class_table, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityClassTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClassTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/activity_class_table_0" throws; a root already bound
        // carries a null tag.
        if (!"layout/activity_class_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassTableBinding(bindingComponent, view);
    }
}
