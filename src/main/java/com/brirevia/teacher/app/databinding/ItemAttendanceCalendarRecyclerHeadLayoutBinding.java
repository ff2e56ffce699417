/*
 * Gives typed access to the views of the item_attendance_calendar_recycler_head_layout layout: the
 * root LinearLayout, a CalendarView, two image views and two text views. Instances come from
 * inflate or bind, and the constructor finds each view once through mapBindings. No values are
 * bound, so each binding pass only clears mDirtyFlags, and any text, image or listener has to be
 * set on the public fields directly.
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
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.calendarview.weiget.CalendarView;

public class ItemAttendanceCalendarRecyclerHeadLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are found by id, and slot 0, the root, is found through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lastMonthImg, 1);
        sViewsWithIds.put(R.id.atten_curr_year_month, 2);
        sViewsWithIds.put(R.id.nextMonthImg, 3);
        sViewsWithIds.put(R.id.calendar, 4);
        sViewsWithIds.put(R.id.showDateText, 5);
        sViewsWithIds.put(R.id.attenClickShowImgLayout, 6);
    }

    @NonNull
    public final LinearLayout attenClickShowImgLayout;
    @NonNull
    public final TextView attenCurrYearMonth;
    @NonNull
    public final CalendarView calendar;
    @NonNull
    public final ImageView lastMonthImg;
    @NonNull
    public final ImageView nextMonthImg;
    @NonNull
    public final TextView showDateText;
    /**
     * Private because it is the same view as the binding root; it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings gets 7 slots, one per view including the root, and the super call's 0 means no
     * observable fields are watched.
     */
    public ItemAttendanceCalendarRecyclerHeadLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.attenClickShowImgLayout = (LinearLayout) bindings[6];
        this.attenCurrYearMonth = (TextView) bindings[2];
        this.calendar = (CalendarView) bindings[4];
        this.lastMonthImg = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this, the root no longer carries the layout tag, so calling bind again on the same
        // view throws.
        this.rootLayout.setTag(null);
        this.nextMonthImg = (ImageView) bindings[3];
        this.showDateText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are ignored until it is placed in a
        // container.
        return bind(inflater.inflate(R.layout.item_attendance_calendar_recycler_head_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAttendanceCalendarRecyclerHeadLayoutBinding>inflate(inflater, R.layout.item_attendance_calendar_recycler_head_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttendanceCalendarRecyclerHeadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Precondition: the view must be the root of this exact layout, identified by its tag
        // string; otherwise a RuntimeException names the tag it found.
        if (!"layout/item_attendance_calendar_recycler_head_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAttendanceCalendarRecyclerHeadLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks that a pass is pending, since there is nothing to rebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which makes hasPendingBindings false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
