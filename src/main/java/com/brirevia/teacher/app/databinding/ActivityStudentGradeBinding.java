/*
 * Holds the views of activity_student_grade: a top bar, six text views, an image view and two
 * recycler views, all under a root linear layout. It has no variables, so callers fill these views
 * themselves and the binding only supplies the references. The dirty flags go from full to zero:
 * invalidateAll from the constructor schedules one pass, and executeBindings clears them. Static
 * inflate and bind methods check the root's layout tag before building the binding.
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
 * Binding for activity_student_grade. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivityStudentGradeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_pingjia, 1);
        sViewsWithIds.put(R.id.tv_grade_name, 2);
        sViewsWithIds.put(R.id.tv_grade_banji, 3);
        sViewsWithIds.put(R.id.tv_grade_namber1, 4);
        sViewsWithIds.put(R.id.tv_grade_namber2, 5);
        sViewsWithIds.put(R.id.tv_grade_namber3, 6);
        sViewsWithIds.put(R.id.tv_grade_more, 7);
        sViewsWithIds.put(R.id.imv_grade_teacher, 8);
        sViewsWithIds.put(R.id.rc_chengji_xiangqin, 9);
        // Ten ids take slots 1 to 10 after the root at slot 0, so mapBindings needs 11 slots.
        sViewsWithIds.put(R.id.rc_teacher_evaluate, 10);
    }

    @NonNull
    public final ImageView imvGradeTeacher;
    @NonNull
    public final RecyclerView rcChengjiXiangqin;
    @NonNull
    public final RecyclerView rcTeacherEvaluate;
    @NonNull
    public final TopBar topBarPingjia;
    @NonNull
    public final TextView tvGradeBanji;
    @NonNull
    public final TextView tvGradeMore;
    @NonNull
    public final TextView tvGradeNamber1;
    @NonNull
    public final TextView tvGradeNamber2;
    @NonNull
    public final TextView tvGradeNamber3;
    @NonNull
    public final TextView tvGradeName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityStudentGradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below reads the slot its id was given in sViewsWithIds; changing one side
        // without the other puts the wrong view in a field or fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imvGradeTeacher = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that bind checked on the root before setRootTag ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.rcChengjiXiangqin = (RecyclerView) bindings[9];
        this.rcTeacherEvaluate = (RecyclerView) bindings[10];
        this.topBarPingjia = (TopBar) bindings[1];
        this.tvGradeBanji = (TextView) bindings[3];
        this.tvGradeMore = (TextView) bindings[7];
        this.tvGradeNamber1 = (TextView) bindings[4];
        this.tvGradeNamber2 = (TextView) bindings[5];
        this.tvGradeNamber3 = (TextView) bindings[6];
        this.tvGradeName = (TextView) bindings[2];
        setRootTag(root);
        // Requests the first pass, which only resets the flags since nothing is bound.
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
            if (mDirtyFlags != 0) {
                // True from construction, when the flags are -1, until executeBindings zeroes
                // them, and again after each invalidateAll.
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and returns true, though nothing is stored or shown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so nothing
        // is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityStudentGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudentGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the data binding utility inflate the layout into root, attaching it only when
        // attachToRoot is true, and build this binding from the result.
        return DataBindingUtil.<ActivityStudentGradeBinding>inflate(inflater, R.layout.activity_student_grade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStudentGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudentGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_student_grade, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStudentGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudentGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_student_grade_0" is accepted; any other tag, or
        // none, throws with the tag found.
        if (!"layout/activity_student_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudentGradeBinding(bindingComponent, view);
    }
}
