/*
 * Binds the attendance statistics layout to its view tree: the constructor resolves 22 views from
 * the root into public fields, and every bind and inflate helper ends in that constructor once
 * bind has checked the root's layout tag. Shared state is a bit mask of dirty flags, guarded by
 * the instance lock. setListener and invalidateAll set bits in it and request a rebind.
 * executeBindings takes and clears the mask, then installs one shared click wrapper on six row
 * layouts when the listener bit or the full-invalidate bit is set. setModel only stores its value.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceStatisticsViewModel;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAttendanceStatisticsLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slots 7 to 21 come from this
        // table; slots 0 to 6 hold the root and the six row layouts, which the constructor untags
        // after they are found.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.infoLayout, 8);
        sViewsWithIds.put(R.id.avatar_img, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.subTitleText, 11);
        sViewsWithIds.put(R.id.countText, 12);
        sViewsWithIds.put(R.id.statisticsOptionText, 13);
        sViewsWithIds.put(R.id.arrow_right, 14);
        sViewsWithIds.put(R.id.yNumberText, 15);
        sViewsWithIds.put(R.id.shijiNumberText, 16);
        sViewsWithIds.put(R.id.yiChangNumberText, 17);
        sViewsWithIds.put(R.id.kuangkeNumberText, 18);
        sViewsWithIds.put(R.id.chiDaoNumberText, 19);
        sViewsWithIds.put(R.id.zaoTuiNumberText, 20);
        sViewsWithIds.put(R.id.qingJiaNumberText, 21);
    }

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final RoundImageView avatarImg;

    @NonNull
    public final RelativeLayout chiDaoLayout;

    @NonNull
    public final TextView chiDaoNumberText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final RelativeLayout kuangKeLayout;

    @NonNull
    public final TextView kuangkeNumberText;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout optionLayout;
    @NonNull
    public final RelativeLayout qingJiaLayout;

    @NonNull
    public final TextView qingJiaNumberText;

    @NonNull
    public final TextView shijiNumberText;

    @NonNull
    public final TextView statisticsOptionText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TopBar topBar;
    // variables
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Created the first time executeBindings needs it and reused after that, so a rebind only
     * swaps the delegate inside it.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    @Nullable
    private AttendanceStatisticsViewModel mModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     * setListener adds 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView yNumberText;

    @NonNull
    public final RelativeLayout yiChangLayout;

    @NonNull
    public final TextView yiChangNumberText;

    @NonNull
    public final RelativeLayout zaoTuiLayout;

    @NonNull
    public final TextView zaoTuiNumberText;

    public ActivityAttendanceStatisticsLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the slot count, one above index 21, the highest index used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.arrowRight = (ImageView) bindings[14];
        this.avatarImg = (RoundImageView) bindings[9];
        this.chiDaoLayout = (RelativeLayout) bindings[4];
        // The tag has already served to locate this view in the layout, so it is cleared once the
        // view is held in a field.
        this.chiDaoLayout.setTag(null);
        this.chiDaoNumberText = (TextView) bindings[19];
        this.countText = (TextView) bindings[12];
        this.infoLayout = (LinearLayout) bindings[8];
        this.kuangKeLayout = (RelativeLayout) bindings[3];
        this.kuangKeLayout.setTag(null);
        this.kuangkeNumberText = (TextView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionLayout = (RelativeLayout) bindings[1];
        this.optionLayout.setTag(null);
        this.qingJiaLayout = (RelativeLayout) bindings[6];
        this.qingJiaLayout.setTag(null);
        this.qingJiaNumberText = (TextView) bindings[21];
        this.shijiNumberText = (TextView) bindings[16];
        this.statisticsOptionText = (TextView) bindings[13];
        this.subTitleText = (TextView) bindings[11];
        this.titleText = (TextView) bindings[10];
        this.topBar = (TopBar) bindings[7];
        this.yNumberText = (TextView) bindings[15];
        this.yiChangLayout = (RelativeLayout) bindings[2];
        this.yiChangLayout.setTag(null);
        this.yiChangNumberText = (TextView) bindings[17];
        this.zaoTuiLayout = (RelativeLayout) bindings[5];
        this.zaoTuiLayout.setTag(null);
        this.zaoTuiNumberText = (TextView) bindings[20];
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets the full-invalidate bit 0x4 and schedules executeBindings, so the first pass sets
        // the six click listeners even if setListener is never called. With no listener set, they
        // are set to null.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the expected tag.
        Object tag = view.getTag();
        // A null tag also fails this check, because equals is called on the constant string.
        if (!"layout/activity_attendance_statistics_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityAttendanceStatisticsLayoutBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent, so no parent layout params apply; bind then checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_attendance_statistics_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // Inflation goes through DataBindingUtil, which inflates into root when attachToRoot is
        // true and returns the binding for this layout id.
        return (ActivityAttendanceStatisticsLayoutBinding) DataBindingUtil.<ActivityAttendanceStatisticsLayoutBinding>inflate(inflater, R.layout.activity_attendance_statistics_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and reset under the lock. A setListener call during this pass
            // therefore sets a fresh bit and triggers another pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl listenerImpl = null;
        View.OnClickListener listener = mListener;

        // 0x5 is the listener bit 0x1 plus the full-invalidate bit 0x4. For example, the mask is
        // 0x4 after construction and 0x5 after a later setListener; the test passes in both cases.
        if ((dirtyFlags & 0x5L) != 0 && listener != null) {
            // reuse the cached wrapper around the listener
            if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the wrapper itself because listener is non-null here.
            listenerImpl = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
        }
        // If listener is null, this branch still runs with listenerImpl null, which removes click
        // handling from all six layouts.
        if ((dirtyFlags & 0x5L) != 0) {
            this.chiDaoLayout.setOnClickListener(listenerImpl);
            this.kuangKeLayout.setOnClickListener(listenerImpl);
            this.optionLayout.setOnClickListener(listenerImpl);
            this.qingJiaLayout.setOnClickListener(listenerImpl);
            this.yiChangLayout.setOnClickListener(listenerImpl);
            this.zaoTuiLayout.setOnClickListener(listenerImpl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, and again after each setListener
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero observable local fields, so no field change can arrive
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so callers can tell that this layout has no such variable.
        boolean variableSet = true;
        // 7: listener, 9: model
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else if (9 == variableId) {
            setModel((com.brirevia.teacher.app.ui.attendance.AttendanceStatisticsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Nullable
    public AttendanceStatisticsViewModel getModel() {
        return mModel;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 7, then schedules executeBindings to apply the
        // new listener.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(@Nullable AttendanceStatisticsViewModel Model) {
        // Only stores the reference for getModel; it sets no dirty bit and requests no rebind, so
        // no view changes.
        this.mModel = Model;
    }

    // listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The delegate that clicks are forwarded to, replaced on each rebind that has a non-null
         * listener.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            // Passes along the clicked view, so the one delegate can tell the six layouts apart by
            // their ids.
            this.value.onClick(arg0);
        }
    }
}
