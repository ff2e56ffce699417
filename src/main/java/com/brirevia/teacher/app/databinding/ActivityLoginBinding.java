/*
 * Keeps the login form's mobile and password inputs in two-way sync with a LoginViewModel, and
 * sends the login and forget-password clicks to one listener. setViewModel and setListner store
 * their value and set a dirty bit. Once executeBindings registers the mobile and password
 * ObservableFields, their changes come back through onFieldChange, which sets bits of their own.
 * Each pass takes and clears the bits under the lock and refreshes only the parts whose masks
 * match: click handlers, mobile text, password text. In the other direction, text watchers
 * installed on the full pass write each edit back into the matching field through the two
 * InverseBindingListeners.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.account.LoginViewModel;

/**
 * Binding for activity_login. The mobile and password fields are kept in two-way sync with
 * viewModel.mobile and viewModel.password; the listner gets the clicks of tv_login and
 * tv_forget_pwd.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 2 are the views found by their binding tags; the views below are
        // found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_forget_pwd, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
        sViewsWithIds.put(R.id.cb_select, 5);
        sViewsWithIds.put(R.id.tv_agreement, 6);
    }

    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvLogin;
    /**
     * The root, kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The mobile input; it is filled from viewModel.mobile and watched for edits.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * The password input; it is filled from viewModel.password and watched for edits.
     */
    @NonNull
    private final EditText mboundView2;
    @Nullable
    private View.OnClickListener mListner;
    @Nullable
    private LoginViewModel mViewModel;
    private OnClickListenerImpl mListnerOnClick;
    /** Writes what is typed into mboundView1 back to viewModel.mobile. */
    private final InverseBindingListener mboundView1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read at the moment of the edit; with no view model, or no mobile
            // field, the typed text is dropped.
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.mobile != null) {
                // set can notify the field's observers, which leads back through onFieldChange
                // with local field 0 and bit 0x1, and so to a pass that writes the field's text
                // into mboundView1.
                viewModel.mobile.set(text);
            }
        }
    };
    /** Writes what is typed into mboundView2 back to viewModel.password. */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the mobile listener, but for the password field, which comes back as
            // local field 1 with bit 0x2.
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(text);
            }
        }
    };
    /**
     * Dirty bits: 0x1 viewModel.mobile, 0x2 viewModel.password, 0x4 listner, 0x8 viewModel, 0x10
     * everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 gives the binding two local field slots: 0 for viewModel.mobile and 1 for
        // viewModel.password.
        super(bindingComponent, root, 2);
        // 7 slots: the root at 0, the two inputs at 1 and 2 found by their binding tags, and the
        // four id views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAgreement = (TextView) bindings[6];
        this.tvForgetPwd = (TextView) bindings[3];
        this.tvLogin = (TextView) bindings[4];
        setRootTag(root);
        // Sets the full bit, so the first pass fills both inputs, sets the click handlers and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept, because it alone satisfies every mask in executeBindings:
            // 0x14, 0x19, 0x1a and 0x10.
            mDirtyFlags = 0x10L;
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
        // 8 maps to the listner and 11 to the view model, the same ids their setters notify. Any
        // other id returns false, and a value of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // A new or null view model sets 0x8, which refreshes both inputs and moves the field
        // watches; the click handlers are left as they are.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a pass. Any other local field, or any
        // fieldId other than 0, is ignored.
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
                // fieldId 0: the shown field password changed as a whole.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // 0x14 is the listner bit 0x4 or the full bit 0x10. For example, setViewModel alone leaves
        // 0x8, and 0x8 & 0x14 is 0, so the click handlers are not touched.
        if ((dirtyFlags & 0x14L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvForgetPwd.setOnClickListener(listnerOnClick);
            this.tvLogin.setOnClickListener(listnerOnClick);
        }
        LoginViewModel viewModel = mViewModel;
        // 0x19 covers the mobile bit 0x1, the view model bit 0x8 and the full bit 0x10. For
        // example, an edit to viewModel.password sets only 0x2, and 0x2 & 0x19 is 0, so
        // mboundView1 is left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model the field is null, so the registration below drops any earlier
            // watch and the input is given null text.
            ObservableField<String> viewModelMobile = viewModel != null ? viewModel.mobile : null;
            // Watches the field as local field 0, so its changes show in mboundView1.
            updateRegistration(0, viewModelMobile);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMobile != null ? viewModelMobile.get() : null);
        }
        // 0x1a covers the password bit 0x2, 0x8 and 0x10, mirroring the mobile block.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelPassword = viewModel != null ? viewModel.password : null;
            // Watches the field as local field 1, so its changes show in mboundView2.
            updateRegistration(1, viewModelPassword);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPassword != null ? viewModelPassword.get() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The text watchers are attached once, on the first pass.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1TextAttrChanged);
            // Only the inverse listener is passed, without before, on or after hooks; a later
            // invalidateAll runs this block again.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2TextAttrChanged);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag and is rejected here.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * executeBindings calls this only with a non-null listener, so onClick always has a target
         * for the views that hold the wrapper.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
