/*
 * Ties activity_modify_phone_num to a ModifyPhoneNumViewModel and a click listener. Setter calls
 * and changes to the two watched ObservableFields OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears the bits under the lock, then re-wires the three buttons and
 * refreshes the edit texts whose masks match. Typing in either edit text flows back into the view
 * model through the two InverseBindingListener fields. The constructor marks everything dirty, so
 * the first pass fills both texts, sets the click listeners and attaches the text watchers.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.ModifyPhoneNumViewModel;
import com.nevermore.oceans.widget.CountDownButton;

/**
 * Binding for activity_modify_phone_num. The new phone and code fields are kept in two-way sync
 * with viewModel.mPhone and mVcode; the listener gets the clicks of tv_getcode1, btn_cancel and
 * btn_confirm.
 */
public class ActivityModifyPhoneNumBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 2 are the views found by their binding tags; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_number, 3);
        sViewsWithIds.put(R.id.tv_getcode1, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final CountDownButton tvGetcode1;
    /**
     * Found by id only; nothing in this binding writes to it.
     */
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The edit text in slot 1, bound two-way to viewModel.mPhone.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * The edit text in slot 2, bound two-way to viewModel.mVcode.
     */
    @NonNull
    private final EditText mboundView2;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private ModifyPhoneNumViewModel mViewModel;
    /**
     * A shared wrapper handed to all three buttons; it is created on the first pass that has a
     * non-null listener.
     */
    private OnClickListenerImpl mListenerOnClick;
    /** Writes what is typed into mboundView1 back to viewModel.mPhone. */
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            ModifyPhoneNumViewModel viewModel = mViewModel;
            // With no view model, or a null field, the typed text stays only in the view.
            if (viewModel != null && viewModel.mPhone != null) {
                viewModel.mPhone.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView2 back to viewModel.mVcode. */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            ModifyPhoneNumViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mVcode != null) {
                viewModel.mVcode.set(text);
            }
        }
    };
    /**
     * Dirty bits: 0x1 viewModel.mPhone, 0x2 viewModel.mVcode, 0x4 listener, 0x8 viewModel, 0x10
     * everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Seven slots: 0 is the root, 1 and 2 are the tagged edit texts, and 3 to 6 are the views in
     * sViewsWithIds. The 2 passed to super matches the two local field ids, 0 and 1, used in
     * executeBindings and onFieldChange.
     */
    public ActivityModifyPhoneNumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[5];
        this.btnConfirm = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGetcode1 = (CountDownButton) bindings[4];
        this.tvPhoneNumber = (TextView) bindings[3];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x10, the full-pass bit that every mask in executeBindings
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 7 and 11 select the listener and the view model; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((ModifyPhoneNumViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x4 is matched by mask 0x14, which reassigns the click listeners of all three buttons.
     */
    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Bit 0x8 is in both field masks, 0x19 and 0x1a, so a new view model re-reads mPhone and
     * mVcode and moves both registrations to its fields.
     */
    public void setViewModel(@Nullable ModifyPhoneNumViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public ModifyPhoneNumViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the registrations made in executeBindings; any other id, or a
        // non-zero fieldId, returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                // fieldId 0: the shown field mPhone changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // fieldId 0: the shown field mVcode changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // Example: setListener alone leaves 0x4, which 0x14 matches while 0x19 and 0x1a do not, so
        // only the buttons are touched.
        if ((dirtyFlags & 0x14L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // With a null listener, listenerOnClick stays null, so all three buttons lose their click
        // listener.
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvGetcode1.setOnClickListener(listenerOnClick);
            this.btnCancel.setOnClickListener(listenerOnClick);
            this.btnConfirm.setOnClickListener(listenerOnClick);
        }
        ModifyPhoneNumViewModel viewModel = mViewModel;
        // Example: a change in mVcode sets 0x2, which 0x19 misses and 0x1a matches, so only
        // mboundView2 is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> viewModelMPhone = viewModel != null ? viewModel.mPhone : null;
            // Watches the field as local field 0, so its changes show in mboundView1.
            updateRegistration(0, viewModelMPhone);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMPhone != null ? viewModelMPhone.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelMVcode = viewModel != null ? viewModel.mVcode : null;
            // Watches the field as local field 1, so its changes show in mboundView2.
            updateRegistration(1, viewModelMVcode);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMVcode != null ? viewModelMVcode.get() : null);
        }
        // The watchers' listener objects are final fields, so attaching them on the full pass
        // serves every later pass.
        if ((dirtyFlags & 0x10L) != 0) {
            // The text watchers are attached once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2TextAttrChanged);
        }
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyPhoneNumBinding>inflate(inflater, R.layout.activity_modify_phone_num, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_modify_phone_num, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPhoneNumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as the root of activity_modify_phone_num throws.
        if (!"layout/activity_modify_phone_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPhoneNumBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null result tells executeBindings to clear the buttons' listeners rather than
            // attach this wrapper.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is set here because executeBindings attaches the wrapper only after setValue
            // received a non-null listener.
            this.value.onClick(view);
        }
    }
}
