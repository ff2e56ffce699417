/*
 * Binds the student attendance detail layout. The constructor maps the inflated view tree into one
 * array and casts each slot into a public view field, while the static bind and inflate helpers
 * check the root tag or inflate the layout before building the object. Only the click listener
 * reaches the views: setListener stores it, marks dirty bit 0x1 and requests a rebind, and
 * executeBindings later wraps it and installs it on the year chooser and both month arrows. The
 * dirty-flag long is the state shared by the setters, invalidateAll and executeBindings, and it is
 * always read and changed under the object's lock.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailModel;

public class ActivityAttendanceStudentDetailNewLayoutBinding extends ViewDataBinding {

    /**
     * Always null, because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0 to 3 are not listed here:
        // they hold the root and the three clickable views, which mapBindings locates by tag, and
        // the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.attenInfoLayout, 5);
        sViewsWithIds.put(R.id.attenDetailHeadAvatarImg, 6);
        sViewsWithIds.put(R.id.attenDetailName, 7);
        sViewsWithIds.put(R.id.attenDetailNumber, 8);
        sViewsWithIds.put(R.id.attenDetailCls, 9);
        sViewsWithIds.put(R.id.attenDetailClsName, 10);
        sViewsWithIds.put(R.id.atten_curr_year_month, 11);
        sViewsWithIds.put(R.id.calendar, 12);
        sViewsWithIds.put(R.id.calendarArrowLayout, 13);
        sViewsWithIds.put(R.id.calendarArrowImage, 14);
        sViewsWithIds.put(R.id.kqxiLabel, 15);
        sViewsWithIds.put(R.id.todayLabel, 16);
        sViewsWithIds.put(R.id.showDateText, 17);
        sViewsWithIds.put(R.id.srl_fresh, 18);
        sViewsWithIds.put(R.id.attendStuDetailSwipeRefreshView, 19);
    }
    // views
    @NonNull
    public final android.widget.TextView attenCurrYearMonth;
    @NonNull
    public final android.widget.TextView attenDetailCls;
    @NonNull
    public final android.widget.TextView attenDetailClsName;
    @NonNull
    public final com.brirevia.teacher.app.widget.MyCircleImageView attenDetailHeadAvatarImg;
    @NonNull
    public final android.widget.TextView attenDetailName;
    @NonNull
    public final android.widget.TextView attenDetailNumber;
    @NonNull
    public final android.widget.LinearLayout attenInfoLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView attendStuDetailSwipeRefreshView;
    @NonNull
    public final com.necer.calendar.Miui10Calendar calendar;
    @NonNull
    public final android.widget.ImageView calendarArrowImage;
    @NonNull
    public final android.widget.RelativeLayout calendarArrowLayout;
    @NonNull
    public final android.widget.TextView kqxiLabel;
    @NonNull
    public final android.widget.ImageView lastMonthImg;
    @NonNull
    public final android.widget.LinearLayout llChooseYear;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView nextMonthImg;
    @NonNull
    public final android.widget.TextView showDateText;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlFresh;
    @NonNull
    public final android.widget.TextView todayLabel;
    @NonNull
    public final com.nevermore.oceans.widget.TopBar topBar;
    // variables
    @Nullable
    private AttendanceStudentDetailModel mViewModel;
    /**
     * Set through setListener or setVariable id 7. When it is null, the three clickable views get
     * a null listener on the next rebind.
     */
    @Nullable
    private android.view.View.OnClickListener mListener;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Passes 0 to the superclass because no observable fields are tracked, then casts each mapped
     * slot into its field.
     */
    public ActivityAttendanceStudentDetailNewLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 20 is the highest index used, 19, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.attenCurrYearMonth = (android.widget.TextView) bindings[11];
        this.attenDetailCls = (android.widget.TextView) bindings[9];
        this.attenDetailClsName = (android.widget.TextView) bindings[10];
        this.attenDetailHeadAvatarImg = (com.brirevia.teacher.app.widget.MyCircleImageView) bindings[6];
        this.attenDetailName = (android.widget.TextView) bindings[7];
        this.attenDetailNumber = (android.widget.TextView) bindings[8];
        this.attenInfoLayout = (android.widget.LinearLayout) bindings[5];
        this.attendStuDetailSwipeRefreshView = (android.support.v7.widget.RecyclerView) bindings[19];
        this.calendar = (com.necer.calendar.Miui10Calendar) bindings[12];
        this.calendarArrowImage = (android.widget.ImageView) bindings[14];
        this.calendarArrowLayout = (android.widget.RelativeLayout) bindings[13];
        this.kqxiLabel = (android.widget.TextView) bindings[15];
        this.lastMonthImg = (android.widget.ImageView) bindings[2];
        // Clears the tag that mapBindings used to find this view. The next three setTag(null)
        // calls do the same for the other tagged views.
        this.lastMonthImg.setTag(null);
        this.llChooseYear = (android.widget.LinearLayout) bindings[1];
        this.llChooseYear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextMonthImg = (android.widget.ImageView) bindings[3];
        this.nextMonthImg.setTag(null);
        this.showDateText = (android.widget.TextView) bindings[17];
        this.srlFresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[18];
        this.todayLabel = (android.widget.TextView) bindings[16];
        this.topBar = (com.nevermore.oceans.widget.TopBar) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Sets dirty bit 0x4 and schedules the first executeBindings, so the click listeners are
        // applied even if no listener was set yet; in that case they are applied as null.
        invalidateAll();
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view throws here instead of being
        // cast with the wrong slot layout.
        if (!"layout/activity_attendance_student_detail_new_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttendanceStudentDetailNewLayoutBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.activity_attendance_student_detail_new_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttendanceStudentDetailNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked and returns the
        // binding as its base type, hence the cast.
        return (ActivityAttendanceStudentDetailNewLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_attendance_student_detail_new_layout, root, attachToRoot, bindingComponent);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. Bit 0x4 alone is enough, because
                // executeBindings tests it together with the listener bit through mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the listener and id 11 the view model. Any other id returns false, which tells
        // the caller that the variable is not part of this layout. A value of the wrong type
        // throws ClassCastException at the cast.
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setViewModel((AttendanceStudentDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is the listener bit that executeBindings tests. It is set under the lock
            // because executeBindings swaps the flags out under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers that property 7 changed, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setViewModel(@Nullable AttendanceStudentDetailModel ViewModel) {
        // Only stores the reference. No dirty bit is set and executeBindings never reads it, so
        // setting it changes no view.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public AttendanceStudentDetailModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step. A setter that runs during the rebind
        // therefore sets a fresh bit and causes another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x5 covers the listener bit 0x1 and the invalidateAll bit 0x4. Example: right after
        // construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so this branch runs. After
        // setListener the flags contain 0x1, so it runs as well.
        if ((dirtyFlags & 0x5L) != 0) {


                // read listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {


                // The wrapper is created once and reused on later rebinds. setValue swaps its
                // target and returns the wrapper, or returns null when the listener is null.
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        // Uses the same mask as above, so the views are updated in exactly the passes that
        // recomputed the wrapper. With a null listener they receive null.
        if ((dirtyFlags & 0x5L) != 0) {

            // All three views share one wrapper instance, so changing its target affects all of
            // them at once.
            this.lastMonthImg.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.llChooseYear.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.nextMonthImg.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Read only by onClick. It is non-null whenever this wrapper is installed on a view,
         * because setValue returns null for a null target.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged to the current listener.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
