/*
 * Wraps the activity_member_details layout, whose only view with an id is a RecyclerView, and
 * carries one data variable, contactsDetail. setVariable sends variable id 2 to setContactsDetail;
 * the value is just stored, getContactsDetail returns it, and executeBindings never reads it.
 * Construction goes through the bind methods' tag check or through DataBindingUtil. The
 * constructor maps the views and then calls invalidateAll. hasPendingBindings reports the dirty
 * flag that invalidateAll sets, and executeBindings clears it, each under the instance lock.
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

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.chat.ContanctsDetailsViewModel;

/**
 * Binding for activity_member_details: the member list; contactsDetail is only kept.
 */
public class ActivityMemberDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One id at slot 1, plus the root at slot 0, gives the size of 2 passed to mapBindings.
        sViewsWithIds.put(R.id.swipeRefreshView, 1);
    }

    @NonNull
    public final RecyclerView swipeRefreshView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ContanctsDetailsViewModel mContactsDetail;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag on the root that bind matched.
        this.mboundView0.setTag(null);
        // The view with id swipeRefreshView is cast to RecyclerView. A layout that gives it
        // another type throws ClassCastException here.
        this.swipeRefreshView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock; requestRebind is called after the lock is
            // released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the only id this binding accepts. The value is cast before it is stored, so null
        // is kept as null, while an object of another type throws ClassCastException. Any other id
        // returns false and leaves the stored value as it was.
        if (2 == variableId) {
            setContactsDetail((ContanctsDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the contactsDetail for getContactsDetail; the layout shows nothing of it, so no rebind is requested.
     */
    public void setContactsDetail(@Nullable ContanctsDetailsViewModel contactsDetail) {
        // mDirtyFlags is not touched, so setting a value does not change what hasPendingBindings
        // returns.
        this.mContactsDetail = contactsDetail;
    }

    @Nullable
    public ContanctsDetailsViewModel getContactsDetail() {
        return mContactsDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass does not read contactsDetail; it only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMemberDetailsBinding>inflate(inflater, R.layout.activity_member_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result to bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_member_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMemberDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag is missing or different throws here, before the constructor casts
        // anything.
        if (!"layout/activity_member_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMemberDetailsBinding(bindingComponent, view);
    }
}
