/*
 * Binds the views of one attendance statistics layout to typed fields and keeps an optional click
 * listener. A view reaches the constructor through bind, either directly or after an inflate
 * overload, and bind accepts it only when its tag names this layout. The constructor pulls the ten
 * id-mapped views and the root out of the hierarchy, then marks the binding dirty. No expression
 * is bound, so each rebind pass only clears the dirty flags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityAttendanceStatisticsDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots of the array that mapBindings returns; slot 0 is the root,
     * so ids take slots 1 to 10 and the array size is 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.avatar_img, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subTitleText, 6);
        sViewsWithIds.put(R.id.countText, 7);
        sViewsWithIds.put(R.id.typeText, 8);
        sViewsWithIds.put(R.id.typeCountText, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    // views
    @NonNull
    public final com.handongkeji.widget.RoundImageView avatarImg;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView typeCountText;
    @NonNull
    public final TextView typeText;
    // variables
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x2;
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityAttendanceStatisticsDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes the layout declares that class at the mapped id; for example
        // slot 1, from top_bar, must hold a TopBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatarImg = (com.handongkeji.widget.RoundImageView) bindings[4];
        this.countText = (TextView) bindings[7];
        this.infoLayout = (LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[10];
        this.smartRefreshLayout = (SmartRefreshLayout) bindings[2];
        this.subTitleText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[5];
        this.topBar = (TopBar) bindings[1];
        this.typeCountText = (TextView) bindings[9];
        this.typeText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit this class sets; requestRebind then queues the pass that
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of the "listener" variable
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            // Ids other than 7 leave the binding untouched and return false, so the caller knows
            // this layout does not have them.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        // Only stores the reference, and null is accepted; no dirty bit is set and no rebind is
        // requested.
        this.mListener = Listener;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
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
            // the lock.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, so the root takes its layout params
        // from it, and creates the binding for this layout.
        return (ActivityAttendanceStatisticsDetailLayoutBinding)DataBindingUtil.<ActivityAttendanceStatisticsDetailLayoutBinding>inflate(inflater, com.brirevia.teacher.app.R.layout.activity_attendance_statistics_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root carries no parent layout params, then applies the
        // tag check in bind.
        return bind(inflater.inflate(com.brirevia.teacher.app.R.layout.activity_attendance_statistics_detail_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttendanceStatisticsDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, including one with a null tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_attendance_statistics_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttendanceStatisticsDetailLayoutBinding(bindingComponent, view);
    }
}
