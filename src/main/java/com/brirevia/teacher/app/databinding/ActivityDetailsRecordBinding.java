/*
 * Holds typed references to the views of the activity_details_record layout: a root LinearLayout
 * around a scroll view with a time selector, grade text views, two RecyclerViews and their "more"
 * labels and arrows. The static inflate methods inflate that layout, and the static bind methods
 * take an already inflated root and check its layout tag. The constructor then looks up each view
 * once through mapBindings, using the slot table built in the static block. No variables are
 * bound, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

public class ActivityDetailsRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array returned by mapBindings. Slot 0 holds the
        // root and slots 1 to 15 follow, so the size 16 passed in the constructor must stay one
        // more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_grade, 1);
        sViewsWithIds.put(R.id.cl_grade_timeselect, 2);
        sViewsWithIds.put(R.id.tv_grade_title, 3);
        sViewsWithIds.put(R.id.tv_class_name, 4);
        sViewsWithIds.put(R.id.tv_grade_time, 5);
        sViewsWithIds.put(R.id.tv_grade_namber1, 6);
        sViewsWithIds.put(R.id.tv_grade_namber2, 7);
        sViewsWithIds.put(R.id.tv_grade_namber3, 8);
        sViewsWithIds.put(R.id.tv_grade_more, 9);
        sViewsWithIds.put(R.id.imv_grade_more, 10);
        sViewsWithIds.put(R.id.rc_chengji_class, 11);
        sViewsWithIds.put(R.id.tv_more_class, 12);
        sViewsWithIds.put(R.id.imv_more_class, 13);
        sViewsWithIds.put(R.id.ll_xiangqin, 14);
        sViewsWithIds.put(R.id.rc_more_class, 15);
    }

    @NonNull
    public final RelativeLayout clGradeTimeselect;
    @NonNull
    public final ImageView imvGradeMore;
    @NonNull
    public final ImageView imvMoreClass;
    @NonNull
    public final LinearLayout llXiangqin;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NestedScrollView nsvGrade;
    @NonNull
    public final RecyclerView rcChengjiClass;
    @NonNull
    public final RecyclerView rcMoreClass;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvGradeMore;
    @NonNull
    public final TextView tvGradeNamber1;
    @NonNull
    public final TextView tvGradeNamber2;
    @NonNull
    public final TextView tvGradeNamber3;
    @NonNull
    public final TextView tvGradeTime;
    @NonNull
    public final TextView tvGradeTitle;
    @NonNull
    public final TextView tvMoreClass;

    public ActivityDetailsRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns the views indexed by the slots in sViewsWithIds.
        // Each cast below must match the view type in the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.clGradeTimeselect = (RelativeLayout) bindings[2];
        this.imvGradeMore = (ImageView) bindings[10];
        this.imvMoreClass = (ImageView) bindings[13];
        this.llXiangqin = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string on the root, which is the tag bind checks, so calling the
        // static bind again on this same view would throw.
        this.mboundView0.setTag(null);
        this.nsvGrade = (NestedScrollView) bindings[1];
        this.rcChengjiClass = (RecyclerView) bindings[11];
        this.rcMoreClass = (RecyclerView) bindings[15];
        this.tvClassName = (TextView) bindings[4];
        this.tvGradeMore = (TextView) bindings[9];
        this.tvGradeNamber1 = (TextView) bindings[6];
        this.tvGradeNamber2 = (TextView) bindings[7];
        this.tvGradeNamber3 = (TextView) bindings[8];
        this.tvGradeTime = (TextView) bindings[5];
        this.tvGradeTitle = (TextView) bindings[3];
        this.tvMoreClass = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityDetailsRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailsRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A null tag or the tag of any other layout fails this check with a RuntimeException that
        // names the tag found.
        if (!"layout/activity_details_record_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityDetailsRecordBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityDetailsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return bind(inflater.inflate(R.layout.activity_details_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional root and returns the binding for
        // this layout id, which is why the cast matches; attachToRoot decides whether the view is
        // added to root.
        return (ActivityDetailsRecordBinding)DataBindingUtil.<ActivityDetailsRecordBinding>inflate(inflater, R.layout.activity_details_record, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so nothing is pushed to views; clearing the flag under the lock
            // is all that ends a pending rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notice never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
