/*
 * Ties the layout activity_modify_pass_word to a ModifyPassWordViewModel and a click listener.
 * Setters, and changes to the three watched ObservableFields reported through onFieldChange, OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose masks match. Text the user types flows the
 * other way, through the three InverseBindingListener fields, into the same ObservableFields. The
 * static inflate and bind methods build an instance, and the constructor ends by marking
 * everything dirty, so the first pass fills every view and attaches the text watchers.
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

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.ModifyPassWordViewModel;
import com.nevermore.oceans.widget.CountDownButton;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_modify_pass_word. The phone, code and password fields are kept in two-way
 * sync with viewModel.mPhone, mCode and mPassword; the listener gets the clicks of tv_getcode2 and
 * btn_confirm.
 */
public class ActivityModifyPassWordBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array that the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 2 are the views found by their binding tags; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.et_phone_number, 4);
        sViewsWithIds.put(R.id.tv_getcode2, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final CountDownButton tvGetcode2;
    /**
     * The root LinearLayout in slot 0; it is only touched to clear its binding tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The edit text in slot 1, bound two-way to viewModel.mCode.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * The edit text in slot 2, bound two-way to viewModel.mPassword.
     */
    @NonNull
    private final EditText mboundView2;
    @Nullable
    private ModifyPassWordViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * A reused wrapper that forwards clicks to mListener; it is created on the first pass that has
     * a non-null listener.
     */
    private OnClickListenerImpl mListenerOnClick;
    /** Writes what is typed into etPhoneNumber back to viewModel.mPhone. */
    private final InverseBindingListener etPhoneNumberTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPhoneNumber);
            ModifyPassWordViewModel viewModel = mViewModel;
            // The write is skipped when there is no view model or the field is null, so text typed
            // before setViewModel changes only the view.
            if (viewModel != null && viewModel.mPhone != null) {
                viewModel.mPhone.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView1 back to viewModel.mCode. */
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            ModifyPassWordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mCode != null) {
                viewModel.mCode.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView2 back to viewModel.mPassword. */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            ModifyPassWordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mPassword != null) {
                viewModel.mPassword.set(text);
            }
        }
    };
    /**
     * Dirty bits: 0x1 viewModel.mPhone, 0x2 viewModel.mCode, 0x4 viewModel.mPassword, 0x8
     * viewModel, 0x10 listener, 0x20 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the seven views in one sweep: slot 0 is the root, slots 1 and 2 are the tagged edit
     * texts, and slots 3 to 6 are the views listed in sViewsWithIds. The 3 passed to super is the
     * number of local observable fields, matching ids 0 to 2 used by updateRegistration and
     * onFieldChange.
     */
    public ActivityModifyPassWordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[6];
        this.etPhoneNumber = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views found by their binding tag have that tag cleared; the root instead gets this
        // binding as its tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.topBar = (TopBar) bindings[3];
        this.tvGetcode2 = (CountDownButton) bindings[5];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x20, so the first pass refreshes every view and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone is enough: every mask tested in
            // executeBindings contains it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter call or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell the variable is not in this layout; a
        // value of the wrong type for a known id fails the cast with ClassCastException.
        if (11 == variableId) {
            setViewModel((ModifyPassWordViewModel) variable);
        } else if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x8, which every field mask in executeBindings (0x29, 0x2a, 0x2c) contains, so a
     * new view model re-reads all three fields and moves their registrations to its fields; a null
     * view model binds null text to all three.
     */
    public void setViewModel(@Nullable ModifyPassWordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public ModifyPassWordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets bit 0x10, matched by mask 0x30 in executeBindings, which points the shared click
     * wrapper at the new listener or removes the click listeners when it is null.
     */
    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for changes to the fields registered through updateRegistration; the return value
        // says whether a rebind is needed. Another fieldId or an unknown local id returns false
        // and leaves the flags as they are.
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
                // fieldId 0: the shown field mCode changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // fieldId 0: the shown field mPassword changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModifyPassWordViewModel viewModel = mViewModel;
        // Worked example: after setViewModel only 0x8 is set, and 0x29, 0x2a and 0x2c all match
        // it. After the user edits mCode only 0x2 is set, so only the 0x2a block runs, and
        // etPhoneNumber and mboundView2 keep their text.
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<String> viewModelMPhone = viewModel != null ? viewModel.mPhone : null;
            // Watches the field as local field 0, so its changes show in etPhoneNumber.
            updateRegistration(0, viewModelMPhone);
            TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelMPhone != null ? viewModelMPhone.get() : null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ObservableField<String> viewModelMCode = viewModel != null ? viewModel.mCode : null;
            // Watches the field as local field 1, so its changes show in mboundView1.
            updateRegistration(1, viewModelMCode);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMCode != null ? viewModelMCode.get() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ObservableField<String> viewModelMPassword = viewModel != null ? viewModel.mPassword : null;
            // Watches the field as local field 2, so its changes show in mboundView2.
            updateRegistration(2, viewModelMPassword);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMPassword != null ? viewModelMPassword.get() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The text watchers are attached once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, null, null, null, etPhoneNumberTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2TextAttrChanged);
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // Mask 0x30 is the listener bit or the full-pass bit; the wrapper is pointed only at a
        // non-null listener.
        if ((dirtyFlags & 0x30L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // This runs even with no listener: listenerOnClick is then null, so both views lose their
        // click listener. Otherwise both views share the one wrapper.
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvGetcode2.setOnClickListener(listenerOnClick);
            this.btnConfirm.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyPassWordBinding>inflate(inflater, R.layout.activity_modify_pass_word, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPassWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and binds it through bind.
        return bind(inflater.inflate(R.layout.activity_modify_pass_word, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityModifyPassWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPassWordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_modify_pass_word carries this tag; any other view, or one with
        // no tag, throws.
        if (!"layout/activity_modify_pass_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPassWordBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null result lets executeBindings clear the click listeners instead of attaching a
            // wrapper with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings attaches the wrapper only after handing it a non-null listener
            // through setValue.
            this.value.onClick(view);
        }
    }
}
