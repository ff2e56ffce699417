/*
 * Keeps the registration form's three EditTexts in two-way sync with the view model's mobile, code
 * and password ObservableFields. It also gives one click listener to six views. In one direction,
 * executeBindings registers each field as a watched local field and writes its value into its
 * EditText. In the other, each field's change arrives through onFieldChange as a dirty bit, and
 * typed text flows back through the three InverseBindingListeners, which set the matching field.
 * Setters and field changes OR bits into mDirtyFlags. executeBindings then uses masks to redo only
 * the affected parts.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.account.RegisterViewModel;
import com.nevermore.oceans.widget.CountDownButton;

/**
 * Binding for activity_register. The mobile, code and password fields are kept in two-way sync
 * with viewModel.mobile, code and password; the listner gets the clicks of the logo, login,
 * get-code, register, agreement and help views.
 */
public class ActivityRegisterBinding extends ViewDataBinding {

    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 are the views found by their binding tags; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_login, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.tv_getcode, 7);
        sViewsWithIds.put(R.id.tv_register, 8);
        sViewsWithIds.put(R.id.tv_agreement, 9);
        sViewsWithIds.put(R.id.register_help, 10);
    }

    /**
     * Views from here on are found by id and exposed; the three EditTexts are private and reached
     * only through the bound fields.
     */
    @NonNull
    public final ImageView imageLogin;
    @NonNull
    public final TextView registerHelp;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final CountDownButton tvGetcode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @Nullable
    private View.OnClickListener mListner;
    @Nullable
    private RegisterViewModel mViewModel;
    /**
     * Shared forwarder, created on the first pass that has a listner and reused after that.
     */
    private OnClickListenerImpl mListnerOnClick;
    /** Writes what is typed into mboundView1 back to viewModel.mobile. */
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text, which is the value sent back to the model.
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            RegisterViewModel viewModel = mViewModel;
            // When there is no viewModel, or its mobile field is null, the typed text is not
            // stored anywhere.
            if (viewModel != null && viewModel.mobile != null) {
                viewModel.mobile.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView2 back to viewModel.code. */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            RegisterViewModel viewModel = mViewModel;
            // Same rule for code: no viewModel or no code field means the text is dropped.
            if (viewModel != null && viewModel.code != null) {
                viewModel.code.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView3 back to viewModel.password. */
    private final InverseBindingListener mboundView3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView3);
            RegisterViewModel viewModel = mViewModel;
            // Same rule for password: the text is kept only when both viewModel and password
            // exist.
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(text);
            }
        }
    };
    /**
     * Dirty bits: 0x1 viewModel.mobile, 0x2 viewModel.code, 0x4 viewModel.password, 0x8 listner,
     * 0x10 viewModel, 0x20 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three watched-field slots: 0 for mobile, 1 for code and 2 for password.
        super(bindingComponent, root, 3);
        // Eleven slots: the root, the three tagged EditTexts in slots 1 to 3 and the seven
        // id-mapped views in slots 4 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageLogin = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        // The binding tags of the EditTexts, like the root's, are cleared once they have been
        // mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.registerHelp = (TextView) bindings[10];
        this.tvAgreement = (TextView) bindings[9];
        this.tvGetcode = (CountDownButton) bindings[7];
        this.tvLogin = (TextView) bindings[6];
        this.tvRegister = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full bit; every mask in executeBindings includes it, so all parts run
            // and the text watchers get attached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A rebind is due while any bit, including the -1 start value, is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 8 goes to setListner and id 11 to setViewModel; other ids return false.
        if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property 8; the next pass sees bit 0x8 and sets the listner on all six views
        // again.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is inside the masks 0x31, 0x32 and 0x34, so a new viewModel refreshes all
            // three EditTexts and moves all three registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is one registered ObservableField; the local field id gives the dirty bit to
        // set.
        switch (localFieldId) {
            case 0:
                // fieldId 0: the shown field mobile changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // fieldId 0: the shown field code changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // fieldId 0: the shown field password changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        // Unregistered slots report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared together under the lock, so changes made while the
            // pass runs set new bits and cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // 0x28 is the listner bit 0x8 plus the full bit 0x20; model changes alone leave the click
        // handlers as they are.
        if ((dirtyFlags & 0x28L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        // A null listner leaves listnerOnClick null, which clears the click handler on all six
        // views.
        if ((dirtyFlags & 0x28L) != 0) {
            this.imageLogin.setOnClickListener(listnerOnClick);
            this.tvLogin.setOnClickListener(listnerOnClick);
            this.tvGetcode.setOnClickListener(listnerOnClick);
            this.tvRegister.setOnClickListener(listnerOnClick);
            this.tvAgreement.setOnClickListener(listnerOnClick);
            this.registerHelp.setOnClickListener(listnerOnClick);
        }
        // Read once here, so all three field blocks below use the same viewModel.
        RegisterViewModel viewModel = mViewModel;
        // 0x31 covers mobile 0x1, viewModel 0x10 and full 0x20. Example: a set on mobile sets only
        // 0x1, so this block runs and the code and password blocks, masks 0x32 and 0x34, are
        // skipped.
        if ((dirtyFlags & 0x31L) != 0) {
            // A null viewModel gives a null field, which drops the slot-0 registration and empties
            // the EditText.
            ObservableField<String> viewModelMobile = viewModel != null ? viewModel.mobile : null;
            // Watches the field as local field 0, so its changes show in mboundView1.
            updateRegistration(0, viewModelMobile);
            // The adapter's setText skips the write when the contents are unchanged, so a value
            // that came from typing does not reset the EditText.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMobile != null ? viewModelMobile.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null viewModel or code field unregisters slot 1 and shows empty text.
            ObservableField<String> viewModelCode = viewModel != null ? viewModel.code : null;
            // Watches the field as local field 1, so its changes show in mboundView2.
            updateRegistration(1, viewModelCode);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCode != null ? viewModelCode.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null viewModel or password field unregisters slot 2 and shows empty text.
            ObservableField<String> viewModelPassword = viewModel != null ? viewModel.password : null;
            // Watches the field as local field 2, so its changes show in mboundView3.
            updateRegistration(2, viewModelPassword);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPassword != null ? viewModelPassword.get() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The text watchers are attached once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1TextAttrChanged);
            // Code's watcher writes back through mboundView2TextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2TextAttrChanged);
            // Password's watcher writes back through mboundView3TextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3TextAttrChanged);
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from its root.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag passes; anything else throws
        // RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null value, so the caller can pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view, so the one listener can tell the six views apart.
            this.value.onClick(view);
        }
    }
}
