/*
 * Binds the user-agreement screen, a ScrollView root holding one TextView whose text follows the
 * view model's content field. Setting the view model flags bit 0x2 and requests a rebind.
 * executeBindings then registers content as local field 0 and copies its current value into the
 * text view. When content later changes, onFieldChange flags bit 0x1, which leads to another pass,
 * so the text keeps up with the field until a different view model is set.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.account.UserAgreementViewModel;

/**
 * Binding for activity_user_agreement. Its one text view shows viewModel.content.
 */
public class ActivityUserAgreementBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private UserAgreementViewModel mViewModel;
    /**
     * Dirty bits: 0x1 viewModel.content, 0x2 viewModel, 0x4 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 1 local field slot; slot 0 is used for viewModel.content.
        super(bindingComponent, root, 1);
        // Neither view has an id here, so sViewsWithIds is null and the 2 slots come from tags in
        // the layout: the root is slot 0 and the text view is slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, since executeBindings tests the mask 0x7 and any of the three
            // bits triggers the same update.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setViewModel((UserAgreementViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable UserAgreementViewModel viewModel) {
        // The field is written before the flag is set, so the next pass reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports variable 11 as changed to observers of this binding, then schedules a pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public UserAgreementViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                // fieldId 0: the shown field content changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAgreementViewModel viewModel = mViewModel;
        // Every bit leads to the same work; e.g. after setViewModel the flags are 0x2, 0x2 & 0x7
        // is nonzero, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model gives a null field, which drops the registration in slot 0 below
            // and sets the text to null.
            ObservableField<String> viewModelContent = viewModel != null ? viewModel.content : null;
            // Watches the field as local field 0, so its changes show in mboundView1.
            updateRegistration(0, viewModelContent);
            // get() reads the value once, here; later changes come back through onFieldChange.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelContent != null ? viewModelContent.get() : null);
        }
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserAgreementBinding>inflate(inflater, R.layout.activity_user_agreement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user_agreement, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_user_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserAgreementBinding(bindingComponent, view);
    }
}
