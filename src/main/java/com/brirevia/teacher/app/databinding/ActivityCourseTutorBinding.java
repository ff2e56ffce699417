/*
 * Wraps the activity_course_tutor layout, a radio group of six tab buttons above a view pager, and
 * exposes each of them as a typed field. bind or inflate builds the binding. The constructor maps
 * the eight views with ids into slots by their order in sViewsWithIds, then marks the binding
 * dirty. No variables are bound, so a binding pass only clears the flags, and callers wire the
 * radio group and the pager to each other through the fields.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_course_tutor. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivityCourseTutorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The group takes slot 1, the six buttons slots 2 to 7 in layout order, and the pager slot
        // 8.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.radio_tutor, 2);
        sViewsWithIds.put(R.id.radio_textbook, 3);
        sViewsWithIds.put(R.id.radio_online_course, 4);
        sViewsWithIds.put(R.id.radio_video, 5);
        sViewsWithIds.put(R.id.radio_one_to_one, 6);
        sViewsWithIds.put(R.id.radio_culture, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    @NonNull
    public final RadioButton radioCulture;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton radioOneToOne;
    @NonNull
    public final RadioButton radioOnlineCourse;
    @NonNull
    public final RadioButton radioTextbook;
    @NonNull
    public final RadioButton radioTutor;
    @NonNull
    public final RadioButton radioVideo;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseTutorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus eight views with ids; mapping a ninth id would need 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapping, so a repeat bind on it throws.
        this.mboundView0.setTag(null);
        // Fields are filled by slot, not by position in the layout: radioCulture reads slot 7
        // because sViewsWithIds put radio_culture there.
        this.radioCulture = (RadioButton) bindings[7];
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioOneToOne = (RadioButton) bindings[6];
        this.radioOnlineCourse = (RadioButton) bindings[4];
        this.radioTextbook = (RadioButton) bindings[3];
        this.radioTutor = (RadioButton) bindings[2];
        this.radioVideo = (RadioButton) bindings[5];
        this.viewPager = (ViewPager) bindings[8];
        setRootTag(root);
        // Sets flag 0x1 and requests the first pass once all nine fields are assigned.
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
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id returns true and nothing is kept.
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
        // Nothing reads a variable, so the pass ends after clearing the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCourseTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if attachToRoot is true, and returns
        // this layout's binding.
        return DataBindingUtil.<ActivityCourseTutorBinding>inflate(inflater, R.layout.activity_course_tutor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseTutorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated here carries the layout tag, so bind's check passes on first use.
        return bind(inflater.inflate(R.layout.activity_course_tutor, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseTutorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseTutorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_course_tutor_0" binds once; after that the
        // constructor has nulled its tag, and a second call throws.
        if (!"layout/activity_course_tutor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseTutorBinding(bindingComponent, view);
    }
}
