/*
 * Binds the views of the activity_quiz layout to public fields found by id, with no variables and
 * no observables. The constructor fills eleven slots and marks the single dirty flag.
 * executeBindings only clears that flag, so binding never changes any view, and the callers work
 * with the fields directly. The static inflate and bind methods create instances, and bind checks
 * the root's tag first.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

public class ActivityQuizBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 are views found by id. Slot 0 is the tagged root, whose tag the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_student_name, 2);
        sViewsWithIds.put(R.id.tv_class, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
        sViewsWithIds.put(R.id.iv_head_view, 5);
        sViewsWithIds.put(R.id.ll_course_and_teacher, 6);
        sViewsWithIds.put(R.id.tv_course_andr_teacher_name, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.iv_select_image, 9);
        sViewsWithIds.put(R.id.tv_submit, 10);
    }
    // views
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivHeadView;
    @NonNull
    public final ImageView ivSelectImage;
    @NonNull
    public final LinearLayout llCourseAndTeacher;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvClass;
    @NonNull
    public final TextView tvCourseAndrTeacherName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvStudentName;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The 0 passed to super means no observables are tracked. The 11 passed to mapBindings covers
     * slots 0 to 10.
     */
    public ActivityQuizBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[8];
        this.ivHeadView = (ImageView) bindings[5];
        this.ivSelectImage = (ImageView) bindings[9];
        this.llCourseAndTeacher = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvClass = (TextView) bindings[3];
        this.tvCourseAndrTeacherName = (TextView) bindings[7];
        this.tvNumber = (TextView) bindings[4];
        this.tvStudentName = (TextView) bindings[2];
        this.tvSubmit = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag this binding uses, so setting it marks a pass as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts as all ones, so this returns true until the first executeBindings zeroes
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }




    /**
     * No observable is ever registered here, so every call falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * Only clears the pending flag under the lock, so hasPendingBindings turns false; no view is
     * updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component, optionally attaching the
        // result to root.
        return DataBindingUtil.<ActivityQuizBinding>inflate(inflater, R.layout.activity_quiz, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result to bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_quiz, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag "layout/activity_quiz_0"; otherwise this throws a
     * RuntimeException that shows the tag it found.
     */
    @NonNull
    public static ActivityQuizBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_quiz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
