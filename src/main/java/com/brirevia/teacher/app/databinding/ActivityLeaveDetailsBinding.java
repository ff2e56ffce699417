/*
 * Binds the activity_leave_details layout, exposing seventeen mapped views as public fields for
 * the caller to fill. These cover the child's head image, name, sex icon and class, the leave
 * type, start, end, total and content, and two lists for images and audit entries. They also cover
 * an audit block with teacher name and message, and an operation row with reject and ok texts. The
 * single variable, a LeaveDetailsViewModel, is accepted through setVariable or setViewModel and
 * stored for getViewModel. The binding never reads it, so a pass only clears the dirty flag. Every
 * static inflate and bind overload ends in the constructor, which maps the views and schedules the
 * first pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsViewModel;
import com.brirevia.teacher.app.widget.MyCircleImageView;

/**
 * Binding for activity_leave_details: the leave, its images and its audit trail; viewModel is only
 * kept.
 */
public class ActivityLeaveDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets the array slot mapBindings fills, from 1 for image_head to 17 for okText.
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_head, 1);
        sViewsWithIds.put(R.id.child_name, 2);
        sViewsWithIds.put(R.id.child_sex, 3);
        sViewsWithIds.put(R.id.tv_class, 4);
        sViewsWithIds.put(R.id.leave_type, 5);
        sViewsWithIds.put(R.id.leave_start, 6);
        sViewsWithIds.put(R.id.leave_end, 7);
        sViewsWithIds.put(R.id.leave_total, 8);
        sViewsWithIds.put(R.id.leave_content, 9);
        sViewsWithIds.put(R.id.recyclerView_Img, 10);
        sViewsWithIds.put(R.id.auditLayout, 11);
        sViewsWithIds.put(R.id.teacherNameText, 12);
        sViewsWithIds.put(R.id.auditMsgText, 13);
        sViewsWithIds.put(R.id.recyclerView_audit, 14);
        sViewsWithIds.put(R.id.op_layout, 15);
        sViewsWithIds.put(R.id.rejectText, 16);
        sViewsWithIds.put(R.id.okText, 17);
    }

    /**
     * The field order here is alphabetical and does not follow the slot order. Each field takes
     * its view from the slot given to its id above.
     */
    @NonNull
    public final LinearLayout auditLayout;
    @NonNull
    public final TextView auditMsgText;
    @NonNull
    public final TextView childName;
    @NonNull
    public final ImageView childSex;
    @NonNull
    public final MyCircleImageView imageHead;
    @NonNull
    public final TextView leaveContent;
    @NonNull
    public final TextView leaveEnd;
    @NonNull
    public final TextView leaveStart;
    @NonNull
    public final TextView leaveTotal;
    @NonNull
    public final TextView leaveType;
    @NonNull
    public final TextView okText;
    @NonNull
    public final LinearLayout opLayout;
    @NonNull
    public final RecyclerView recyclerViewAudit;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final TextView rejectText;
    @NonNull
    public final TextView teacherNameText;
    @NonNull
    public final TextView tvClass;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private LeaveDetailsViewModel mViewModel;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityLeaveDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 18 is the root plus 17 ids. The casts below must match the class of the view in
        // each slot, for example slot 1 a MyCircleImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.auditLayout = (LinearLayout) bindings[11];
        this.auditMsgText = (TextView) bindings[13];
        this.childName = (TextView) bindings[2];
        this.childSex = (ImageView) bindings[3];
        this.imageHead = (MyCircleImageView) bindings[1];
        this.leaveContent = (TextView) bindings[9];
        this.leaveEnd = (TextView) bindings[7];
        this.leaveStart = (TextView) bindings[6];
        this.leaveTotal = (TextView) bindings[8];
        this.leaveType = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, so bind on this same view afterwards fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.okText = (TextView) bindings[17];
        this.opLayout = (LinearLayout) bindings[15];
        this.recyclerViewAudit = (RecyclerView) bindings[14];
        this.recyclerViewImg = (RecyclerView) bindings[10];
        this.rejectText = (TextView) bindings[16];
        this.teacherNameText = (TextView) bindings[12];
        this.tvClass = (TextView) bindings[4];
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which then clears it.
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
            if (mDirtyFlags != 0) {
                // The flag only changes through the constructor's initial value, invalidateAll and
                // executeBindings, and setViewModel never touches it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 11 goes to setViewModel. Other ids return false so the caller sees they were not
        // handled.
        if (11 == variableId) {
            // A value for id 11 that is not a LeaveDetailsViewModel makes this cast throw
            // ClassCastException.
            setViewModel((LeaveDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable LeaveDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public LeaveDetailsViewModel getViewModel() {
        // Returns whatever was last stored, or null if nothing was set.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the view model, so a pass only marks the binding as current.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityLeaveDetailsBinding>inflate(inflater, R.layout.activity_leave_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLeaveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, so its tag is checked too.
        return bind(inflater.inflate(R.layout.activity_leave_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLeaveDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLeaveDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's root tag, including one already bound, is rejected here.
        if (!"layout/activity_leave_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLeaveDetailsBinding(bindingComponent, view);
    }
}
