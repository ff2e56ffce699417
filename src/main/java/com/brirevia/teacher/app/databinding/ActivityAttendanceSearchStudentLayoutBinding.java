/*
 * Binds the attendance student-search layout, an EditText and a SwipeRefreshView under a root
 * LinearLayout, to typed fields. The layout declares no variables, so setVariable keeps nothing
 * and executeBindings only clears the dirty flags. After invalidateAll, the dirty value is 1, not
 * the 2 used by the bindings in this package that hold a model. The factories follow the same
 * tag-check and DataBindingUtil paths as those bindings.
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.SwipeRefreshView;

public class ActivityAttendanceSearchStudentLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no includes to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two ids take slots 1 and 2, matching the casts in the constructor.
        sViewsWithIds.put(R.id.attendanceSearchEdit, 1);
        sViewsWithIds.put(R.id.attendanceSearchSwipeRefreshView, 2);
    }
    @NonNull
    public final EditText attendanceSearchEdit;
    @NonNull
    public final SwipeRefreshView attendanceSearchSwipeRefreshView;
    /**
     * Starts at -1 so all bits read as pending until invalidateAll sets it to 1; executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAttendanceSearchStudentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.attendanceSearchEdit = (EditText) bindings[1];
        this.attendanceSearchSwipeRefreshView = (SwipeRefreshView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after bind's check, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with that tag in the message.
        if ("layout/activity_attendance_search_student_layout_0".equals(view.getTag())) {
            return new ActivityAttendanceSearchStudentLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed and nothing is attached, so the result still goes through bind's tag
        // check.
        return bind(layoutInflater.inflate(R.layout.activity_attendance_search_student_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceSearchStudentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding from the layout id; the cast assumes it maps to this
        // class.
        return (ActivityAttendanceSearchStudentLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_attendance_search_student_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, clearing the flags is the entire rebind.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used here, since there is no variable flag to set.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and any value; nothing is stored.
        return true;
    }
}
