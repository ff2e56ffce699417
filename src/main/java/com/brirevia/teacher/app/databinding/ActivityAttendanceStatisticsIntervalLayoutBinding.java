/*
 * Binds the views of a second attendance statistics layout to typed fields and declares no binding
 * variables. A static table assigns each of 32 view ids a slot in a 33-element array, with slot 0
 * kept for the root. The constructor fills that array through mapBindings and casts each slot into
 * its field. Views arrive through bind, which requires the root's tag to name this layout, or
 * through inflate overloads that inflate first and then bind. With nothing to evaluate,
 * invalidateAll only sets a dirty bit that executeBindings clears.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.datepickwheelview.MonthPicker;
import com.brirevia.teacher.app.widget.datepickwheelview.SemesterView;
import com.brirevia.teacher.app.widget.datepickwheelview.YearPicker;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAttendanceStatisticsIntervalLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes the constructor reads; for example top_bar at 1
        // is read back as a TopBar, and statisticsPickerCancle at 32 as a Button.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.rl_message, 2);
        sViewsWithIds.put(R.id.avatarImg, 3);
        sViewsWithIds.put(R.id.stuName, 4);
        sViewsWithIds.put(R.id.stuNumber, 5);
        sViewsWithIds.put(R.id.className, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.weekSelectItemLayout, 8);
        sViewsWithIds.put(R.id.weekImg, 9);
        sViewsWithIds.put(R.id.weekIntervalTabLayout, 10);
        sViewsWithIds.put(R.id.lastOneWeek, 11);
        sViewsWithIds.put(R.id.lastOneWeekLabel, 12);
        sViewsWithIds.put(R.id.lastTwoWeek, 13);
        sViewsWithIds.put(R.id.lastTwoWeekLabel, 14);
        sViewsWithIds.put(R.id.monthSelectItemLayout, 15);
        sViewsWithIds.put(R.id.monthImg, 16);
        sViewsWithIds.put(R.id.monthIntervalTabLayout, 17);
        sViewsWithIds.put(R.id.monthSelectedYearText, 18);
        sViewsWithIds.put(R.id.monthSelectedMonthText, 19);
        // Slots 20 to 22 and 29 to 31 each hold a LinearLayout followed by two pickers, which the
        // constructor casts to YearPicker and MonthPicker, and to YearPicker and SemesterView.
        sViewsWithIds.put(R.id.monthIntervalPickerLayout, 20);
        sViewsWithIds.put(R.id.monthPickerYear, 21);
        sViewsWithIds.put(R.id.monthPickerMonth, 22);
        sViewsWithIds.put(R.id.monthPickerCancle, 23);
        sViewsWithIds.put(R.id.semesterSelectItemLayout, 24);
        sViewsWithIds.put(R.id.semesterImg, 25);
        sViewsWithIds.put(R.id.semesterIntervalTabLayout, 26);
        sViewsWithIds.put(R.id.semesterSelectedYearText, 27);
        sViewsWithIds.put(R.id.semesterSelectedSemesterText, 28);
        sViewsWithIds.put(R.id.semesterPickerLayout, 29);
        sViewsWithIds.put(R.id.semesterPickerYear, 30);
        sViewsWithIds.put(R.id.semesterPickerSemester, 31);
        sViewsWithIds.put(R.id.statisticsPickerCancle, 32);
    }

    // views
    @NonNull
    public final com.handongkeji.widget.RoundImageView avatarImg;
    @NonNull
    public final TextView className;
    @NonNull
    public final LinearLayout lastOneWeek;
    /**
     * Typed as plain View, so any view class declared at this id passes the cast.
     */
    @NonNull
    public final View lastOneWeekLabel;
    @NonNull
    public final LinearLayout lastTwoWeek;
    @NonNull
    public final View lastTwoWeekLabel;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final ImageView monthImg;
    @NonNull
    public final LinearLayout monthIntervalPickerLayout;
    @NonNull
    public final LinearLayout monthIntervalTabLayout;
    @NonNull
    public final Button monthPickerCancle;
    /**
     * Cast to a picker class from the app's own widget package, so the layout must declare that
     * class or a subclass at this id.
     */
    @NonNull
    public final MonthPicker monthPickerMonth;
    @NonNull
    public final YearPicker monthPickerYear;
    @NonNull
    public final LinearLayout monthSelectItemLayout;
    @NonNull
    public final TextView monthSelectedMonthText;
    @NonNull
    public final TextView monthSelectedYearText;
    /**
     * The field name is the camel-cased id rl_message, while the view itself is cast as a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rlMessage;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final ImageView semesterImg;
    @NonNull
    public final LinearLayout semesterIntervalTabLayout;
    @NonNull
    public final LinearLayout semesterPickerLayout;
    @NonNull
    public final SemesterView semesterPickerSemester;
    @NonNull
    public final YearPicker semesterPickerYear;
    @NonNull
    public final LinearLayout semesterSelectItemLayout;
    @NonNull
    public final TextView semesterSelectedSemesterText;
    @NonNull
    public final TextView semesterSelectedYearText;
    @NonNull
    public final Button statisticsPickerCancle;
    @NonNull
    public final TextView stuName;
    @NonNull
    public final TextView stuNumber;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final ImageView weekImg;
    @NonNull
    public final LinearLayout weekIntervalTabLayout;
    @NonNull
    public final LinearLayout weekSelectItemLayout;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x1;
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityAttendanceStatisticsIntervalLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the hierarchy once into 33 slots; every cast below fails with ClassCastException
        // if the layout declares a different class, for example slot 22 must hold a MonthPicker.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.avatarImg = (com.handongkeji.widget.RoundImageView) bindings[3];
        this.className = (TextView) bindings[6];
        this.lastOneWeek = (LinearLayout) bindings[11];
        this.lastOneWeekLabel = (View) bindings[12];
        this.lastTwoWeek = (LinearLayout) bindings[13];
        this.lastTwoWeekLabel = (View) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthImg = (ImageView) bindings[16];
        this.monthIntervalPickerLayout = (LinearLayout) bindings[20];
        this.monthIntervalTabLayout = (LinearLayout) bindings[17];
        this.monthPickerCancle = (Button) bindings[23];
        this.monthPickerMonth = (MonthPicker) bindings[22];
        this.monthPickerYear = (YearPicker) bindings[21];
        this.monthSelectItemLayout = (LinearLayout) bindings[15];
        this.monthSelectedMonthText = (TextView) bindings[19];
        this.monthSelectedYearText = (TextView) bindings[18];
        this.rlMessage = (LinearLayout) bindings[2];
        this.scrollview = (ScrollView) bindings[7];
        this.semesterImg = (ImageView) bindings[25];
        this.semesterIntervalTabLayout = (LinearLayout) bindings[26];
        this.semesterPickerLayout = (LinearLayout) bindings[29];
        this.semesterPickerSemester = (SemesterView) bindings[31];
        this.semesterPickerYear = (YearPicker) bindings[30];
        this.semesterSelectItemLayout = (LinearLayout) bindings[24];
        this.semesterSelectedSemesterText = (TextView) bindings[28];
        this.semesterSelectedYearText = (TextView) bindings[27];
        this.statisticsPickerCancle = (Button) bindings[32];
        this.stuName = (TextView) bindings[4];
        this.stuNumber = (TextView) bindings[5];
        this.topBar = (TopBar) bindings[1];
        this.weekImg = (ImageView) bindings[9];
        this.weekIntervalTabLayout = (LinearLayout) bindings[10];
        this.weekSelectItemLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and queues a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this class uses; requestRebind then queues the pass that
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1 set at construction, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored, and every variableId, whatever its value,
        // is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so change notifications never invalidate this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only clears the pending bits under
            // the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, so the root takes its layout params
        // from it, and returns the binding for this layout, which the cast expects.
        return (ActivityAttendanceStatisticsIntervalLayoutBinding)DataBindingUtil.<ActivityAttendanceStatisticsIntervalLayoutBinding>inflate(inflater, com.brirevia.teacher.app.R.layout.activity_attendance_statistics_interval_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and goes through the inflate path that uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root has no parent layout params,
        // then applies the tag check in bind.
        return bind(inflater.inflate(com.brirevia.teacher.app.R.layout.activity_attendance_statistics_interval_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding bind(@NonNull View view) {
        // Supplies the default component so that existing views can be bound without inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsIntervalLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, including one with a null tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_attendance_statistics_interval_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only a view that passed the tag check reaches the constructor, which maps and casts all
        // 32 id-mapped views.
        return new ActivityAttendanceStatisticsIntervalLayoutBinding(bindingComponent, view);
    }
}
