/*
 * Binds the attendance list layout to public final fields: a TopBar, a MagicIndicator, two
 * ViewPagers and a header with four RelativeLayout rows, each paired with a number TextView.
 * sViewsWithIds assigns fifteen view ids to slots 1 to 15, mapBindings fills a 16-slot array from
 * the root, and the constructor casts each slot into its field, keeping the root LinearLayout at
 * slot 0 private. The factories either check the root tag and construct directly or go through
 * DataBindingUtil. The stored AttendanceListViewModel is never read by executeBindings, which only
 * clears the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceListViewModel;
import com.nevermore.oceans.widget.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityAttendanceListLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each row layout and its number text sit in adjacent slots (6 and 7, 8 and 9, 10 and 11,
        // 12 and 13); the constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.classNameText, 4);
        sViewsWithIds.put(R.id.nickNameText, 5);
        sViewsWithIds.put(R.id.qingjiaLayout, 6);
        sViewsWithIds.put(R.id.qingJiaNumberText, 7);
        sViewsWithIds.put(R.id.zaoTuiLayout, 8);
        sViewsWithIds.put(R.id.zaotuiNumberText, 9);
        sViewsWithIds.put(R.id.kuangkeLayout, 10);
        sViewsWithIds.put(R.id.kuangkeNumberText, 11);
        sViewsWithIds.put(R.id.yichangLayout, 12);
        sViewsWithIds.put(R.id.yichangNumberText, 13);
        // The two pagers are separate views at slots 14 and 15, cast to viewPager and stuViewPager
        // respectively.
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.stuViewPager, 15);
    }
    @NonNull
    public final TextView classNameText;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final RelativeLayout kuangkeLayout;
    @NonNull
    public final TextView kuangkeNumberText;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Starts at -1, is set to 2 by the constructor's invalidateAll, and returns to 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Same model type that the class list binding holds, but set here under variable id 11.
     */
    @Nullable
    private AttendanceListViewModel mViewModel;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView qingJiaNumberText;
    @NonNull
    public final RelativeLayout qingjiaLayout;
    @NonNull
    public final ViewPager stuViewPager;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RelativeLayout yichangLayout;
    @NonNull
    public final TextView yichangNumberText;
    @NonNull
    public final RelativeLayout zaoTuiLayout;
    @NonNull
    public final TextView zaotuiNumberText;

    public ActivityAttendanceListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root at 0 and the fifteen mapped ids at 1 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.classNameText = (TextView) bindings[4];
        this.infoLayout = (RelativeLayout) bindings[3];
        this.kuangkeLayout = (RelativeLayout) bindings[10];
        this.kuangkeNumberText = (TextView) bindings[11];
        this.magicIndicator = (MagicIndicator) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already served bind's check, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.nickNameText = (TextView) bindings[5];
        this.qingJiaNumberText = (TextView) bindings[7];
        this.qingjiaLayout = (RelativeLayout) bindings[6];
        this.stuViewPager = (ViewPager) bindings[15];
        this.topBar = (TopBar) bindings[1];
        this.viewPager = (ViewPager) bindings[14];
        this.yichangLayout = (RelativeLayout) bindings[12];
        this.yichangNumberText = (TextView) bindings[13];
        this.zaoTuiLayout = (RelativeLayout) bindings[8];
        this.zaotuiNumberText = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; a view from another layout, or
        // one with a null tag, throws with its tag in the message.
        if ("layout/activity_attendance_list_layout_0".equals(view.getTag())) {
            return new ActivityAttendanceListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates the root tag through bind.
        return bind(layoutInflater.inflate(R.layout.activity_attendance_list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id and attaches to viewGroup
        // only when attachToParent is true; the cast assumes that class is this one.
        return (ActivityAttendanceListLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_attendance_list_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written from the model, so a rebind only marks the flags clean.
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public AttendanceListViewModel getViewModel() {
        return this.mViewModel;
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
            // Any nonzero value keeps hasPendingBindings true until the scheduled rebind clears
            // it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 11 is handled; others return false, and a non-null value of another type throws
        // ClassCastException.
        if (11 != variableId) {
            return false;
        }
        setViewModel((AttendanceListViewModel) variable);
        return true;
    }

    /**
     * Stores the model without marking anything dirty or requesting a rebind.
     */
    public void setViewModel(@Nullable AttendanceListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
