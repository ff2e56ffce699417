/*
 * Wraps the inflated activity_scores_statistical layout and hands callers its TopBar, text views,
 * two image views and two RecyclerViews as fields. The static table maps each view id to a slot in
 * the ten-slot array that mapBindings fills, with the root in slot 0, and the constructor casts
 * every slot into its field. Nothing is bound to data, so the RecyclerViews get no adapter and the
 * texts no values here; callers set these through the fields. The first pass that the constructor
 * requests only clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_scores_statistical. It has no variables: it only holds the views of the
 * layout that have ids.
 */
public class ActivityScoresStatisticalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no included layouts, so every slot comes from views inside this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the order of the ids, for example tv_scpres_time goes to slot 2 as
        // tvScpresTime, and imv_grade_more_1 goes to slot 8 as imvGradeMore1.
        sViewsWithIds.put(R.id.top_barlll, 1);
        sViewsWithIds.put(R.id.tv_scpres_time, 2);
        sViewsWithIds.put(R.id.tv_scores_number, 3);
        sViewsWithIds.put(R.id.tv_zhankai1, 4);
        sViewsWithIds.put(R.id.imv_grade_more, 5);
        sViewsWithIds.put(R.id.rc_chengji_xiangqin, 6);
        sViewsWithIds.put(R.id.tv_zhankai2, 7);
        sViewsWithIds.put(R.id.imv_grade_more_1, 8);
        sViewsWithIds.put(R.id.rc_teacher_evaluate, 9);
    }

    @NonNull
    public final ImageView imvGradeMore;
    @NonNull
    public final ImageView imvGradeMore1;
    @NonNull
    public final RecyclerView rcChengjiXiangqin;
    @NonNull
    public final RecyclerView rcTeacherEvaluate;
    @NonNull
    public final TopBar topBarlll;
    @NonNull
    public final TextView tvScoresNumber;
    @NonNull
    public final TextView tvScpresTime;
    @NonNull
    public final TextView tvZhankai1;
    @NonNull
    public final TextView tvZhankai2;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityScoresStatisticalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the root plus the nine ids above; a slot number of 10 or more would not
        // fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.imvGradeMore = (ImageView) bindings[5];
        this.imvGradeMore1 = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping, once it has served to find slot 0.
        this.mboundView0.setTag(null);
        this.rcChengjiXiangqin = (RecyclerView) bindings[6];
        this.rcTeacherEvaluate = (RecyclerView) bindings[9];
        this.topBarlll = (TopBar) bindings[1];
        this.tvScoresNumber = (TextView) bindings[3];
        this.tvScpresTime = (TextView) bindings[2];
        this.tvZhankai1 = (TextView) bindings[4];
        this.tvZhankai2 = (TextView) bindings[7];
        // Records this binding on the root so that it can be found again from the view.
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings stays true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start at -1, so this is true even before invalidateAll runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without touching any view, since the layout binds no values.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityScoresStatisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoresStatisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the caller's parent and attach choice and returns this
        // binding type.
        return DataBindingUtil.<ActivityScoresStatisticalBinding>inflate(inflater, R.layout.activity_scores_statistical, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScoresStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoresStatisticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_scores_statistical, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScoresStatisticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoresStatisticalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, with the tag in the message, for any view whose tag is not this layout's,
        // including a null tag.
        if (!"layout/activity_scores_statistical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScoresStatisticalBinding(bindingComponent, view);
    }
}
