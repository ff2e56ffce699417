/*
 * Binds the attendance statistics option layout: the constructor resolves twelve views, the root
 * plus eleven views mapped by id, into public fields. Every bind and inflate helper ends in that
 * constructor once bind has verified the root's layout tag. The listener variable is accepted
 * through setVariable and setListener, which only store it for getListener. executeBindings
 * touches no view, so the dirty mask goes from its starting value to 0x2 on invalidateAll and back
 * to 0 on each pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAttendanceStatisticsOptionLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 come from this table; slot 0 is the root LinearLayout, the one view
        // located by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.infoLayout, 2);
        sViewsWithIds.put(R.id.avatar_img, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.subTitleText, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.lastOneWeekText, 7);
        sViewsWithIds.put(R.id.lastTwoWeekText, 8);
        sViewsWithIds.put(R.id.monthText, 9);
        sViewsWithIds.put(R.id.semesterText, 10);
        sViewsWithIds.put(R.id.queryBtn, 11);
    }

    @NonNull
    public final RoundImageView avatarImg;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView lastOneWeekText;

    @NonNull
    public final TextView lastTwoWeekText;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final Button queryBtn;
    // variables
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView semesterText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TopBar topBar;

    public ActivityAttendanceStatisticsOptionLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at index 0 plus indices 1 to 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarImg = (RoundImageView) bindings[3];
        this.countText = (TextView) bindings[6];
        this.infoLayout = (LinearLayout) bindings[2];
        this.lastOneWeekText = (TextView) bindings[7];
        this.lastTwoWeekText = (TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has done its job of locating the view, so it is cleared.
        this.mboundView0.setTag(null);
        this.monthText = (TextView) bindings[9];
        this.queryBtn = (Button) bindings[11];
        this.semesterText = (TextView) bindings[10];
        this.subTitleText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        // Sets 0x2 and schedules a pass, so hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the expected tag.
        Object tag = view.getTag();
        // A null tag also fails here, because equals is called on the constant string.
        if (!"layout/activity_attendance_statistics_option_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityAttendanceStatisticsOptionLayoutBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.activity_attendance_statistics_option_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // Goes through DataBindingUtil, which inflates into root when attachToRoot is true and
        // returns the binding for this layout id.
        return (ActivityAttendanceStatisticsOptionLayoutBinding) DataBindingUtil.<ActivityAttendanceStatisticsOptionLayoutBinding>inflate(inflater, R.layout.activity_attendance_statistics_option_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the dirty flags
        synchronized (this) {
            // Clearing the mask is the whole pass; mListener is not read here.
            mDirtyFlags = 0;
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this is never asked to react.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id except 7, so callers learn the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 7: listener
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        // Only stores the listener; no dirty bit is set and no rebind is requested.
        this.mListener = Listener;
    }
}
