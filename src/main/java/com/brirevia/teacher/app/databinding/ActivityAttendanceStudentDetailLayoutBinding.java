/*
 * Binds the attendance student detail layout: the constructor resolves twelve views into public
 * fields, and every bind and inflate helper ends in that constructor once bind has checked the
 * root's layout tag. Shared state is a dirty bit mask guarded by the instance lock. setListener
 * and invalidateAll set bits in it and request a rebind, and executeBindings takes and clears the
 * mask. When the listener bit or the full-invalidate bit is set, executeBindings installs one
 * shared click wrapper on the close text and the zoom image. setViewModel only stores its value
 * for getViewModel.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailModel;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.brirevia.teacher.app.widget.ZoomImageView;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAttendanceStudentDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 11 come from this table; slots 0 to 2 are the root, showImage and
        // ivCloseImage, which the constructor untags after they are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.rl_message, 4);
        sViewsWithIds.put(R.id.attenDetailHeadAvatarImg, 5);
        sViewsWithIds.put(R.id.attenDetailName, 6);
        sViewsWithIds.put(R.id.attenDetailNumber, 7);
        sViewsWithIds.put(R.id.attenDetailClsName, 8);
        sViewsWithIds.put(R.id.attendStuDetailSwipeRefreshView, 9);
        sViewsWithIds.put(R.id.imgLayout, 10);
        sViewsWithIds.put(R.id.rl_img_container, 11);
    }

    @NonNull
    public final TextView attenDetailClsName;

    @NonNull
    public final RoundImageView attenDetailHeadAvatarImg;

    @NonNull
    public final TextView attenDetailName;

    @NonNull
    public final TextView attenDetailNumber;

    @NonNull
    public final SwipeRefreshView attendStuDetailSwipeRefreshView;

    @NonNull
    public final RelativeLayout imgLayout;

    @NonNull
    public final TextView ivCloseImage;
    // variables
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Created the first time executeBindings needs it and reused after that, so a rebind only
     * swaps the delegate.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 0x4, and setListener
     * adds 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlImgContainer;

    @NonNull
    public final LinearLayout rlMessage;
    /**
     * Set through setViewModel or setVariable with id 11, and read back by getViewModel;
     * executeBindings does not use it.
     */
    @Nullable
    private AttendanceStudentDetailModel mViewModel;

    @NonNull
    public final ZoomImageView showImage;

    @NonNull
    public final TopBar topBar;

    public ActivityAttendanceStudentDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots, one above index 11, the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.attenDetailClsName = (TextView) bindings[8];
        this.attenDetailHeadAvatarImg = (RoundImageView) bindings[5];
        this.attenDetailName = (TextView) bindings[6];
        this.attenDetailNumber = (TextView) bindings[7];
        this.attendStuDetailSwipeRefreshView = (SwipeRefreshView) bindings[9];
        this.imgLayout = (RelativeLayout) bindings[10];
        this.ivCloseImage = (TextView) bindings[2];
        // The tag has served to locate this view, so it is cleared once the view is held in a
        // field.
        this.ivCloseImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlImgContainer = (RelativeLayout) bindings[11];
        this.rlMessage = (LinearLayout) bindings[4];
        this.showImage = (ZoomImageView) bindings[1];
        this.showImage.setTag(null);
        this.topBar = (TopBar) bindings[3];
        setRootTag(root);
        // Sets 0x4 and schedules the first pass, which sets the click listeners on both views, to
        // null if no listener has been set.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the expected tag.
        Object tag = view.getTag();
        // A null tag also fails, because equals is called on the constant string.
        if (!"layout/activity_attendance_student_detail_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityAttendanceStudentDetailLayoutBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {

        // Inflates with no parent, so no parent layout params apply, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.activity_attendance_student_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {

        // Goes through DataBindingUtil, which inflates into root when attachToRoot is true and
        // returns the binding for this layout id.
        return (ActivityAttendanceStudentDetailLayoutBinding) DataBindingUtil.<ActivityAttendanceStudentDetailLayoutBinding>inflate(inflater, R.layout.activity_attendance_student_detail_layout, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock means a setListener call during the pass sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl listenerImpl = null;
        View.OnClickListener listener = mListener;

        // 0x5 is listener bit 0x1 plus full-invalidate bit 0x4. For example, the mask is 0x4 after
        // construction and 0x5 after setListener; either value passes the test.
        if ((dirtyFlags & 0x5L) != 0 && listener != null) {
            // reuse the cached wrapper around the listener
            if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listenerImpl = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
        }
        // If listener is null, listenerImpl stays null here, which removes click handling from
        // both views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivCloseImage.setOnClickListener(listenerImpl);
            this.showImage.setOnClickListener(listenerImpl);
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Nullable
    public AttendanceStudentDetailModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setListener or
            // invalidateAll.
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
        // No observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so callers know that this layout does not hold the variable.
        boolean variableSet = true;
        // 7: listener, 11: viewModel
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 7, then schedules executeBindings to apply the
        // listener.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AttendanceStudentDetailModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    // listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The delegate that both views' clicks reach, replaced on each rebind with a non-null
         * listener.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null delegate yields null, so the caller can hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            // Passes along the clicked view, so the delegate can tell the close text from the
            // image by id.
            this.value.onClick(arg0);
        }
    }
}
