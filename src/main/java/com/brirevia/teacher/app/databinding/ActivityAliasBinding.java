/*
 * Two-way binds an alias EditText to the aliasName ObservableField of an AliasViewModel.
 * setViewModel stores the model and sets dirty bit 0x2, a change inside aliasName reaches
 * onFieldChange and sets bit 0x1, and invalidateAll sets bit 0x4. executeBindings re-registers the
 * observer on the current aliasName and pushes its value into the EditText. On a full rebind it
 * also installs a text watcher whose callback writes typed text back into aliasName. Both
 * directions do nothing when the model or its field is null.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.chat.AliasViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAliasBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the top bar has an id entry, at slot 2. The EditText at slot 1 is located by its layout
     * tag, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 2);
    }

    @NonNull
    public final EditText editAlias;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TopBar topBar;
    /**
     * Model supplied through setViewModel or setVariable. When it is null, the next pass pushes
     * null text into the EditText.
     */
    @Nullable
    private AliasViewModel mViewModel;
    /**
     * Called by the text watcher installed in executeBindings whenever the EditText's text
     * changes. It reads the current text and stores it in the model's aliasName, or does nothing
     * if the model or that field is null.
     */
    private InverseBindingListener editAliasandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.aliasName.get()
            //         is viewModel.aliasName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editAlias);
            // Reads the model at change time, so edits go to whichever model was set last.
            AliasViewModel viewModel = ActivityAliasBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelAliasName = viewModel.aliasName;
                if (viewModelAliasName != null) {
                    viewModelAliasName.set(callbackArg_0);
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ActivityAliasBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for aliasName.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editAlias = (EditText) bindings[1];
        this.editAlias.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind flag and the only bit that also installs the text
            // watcher. The watcher therefore goes in on the first pass after construction and
            // after any later invalidateAll.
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
        boolean variableSet = true;
        // Only id 11 sets the model. An object that is not an AliasViewModel throws
        // ClassCastException at the cast.
        if (11 == variableId) {
            setViewModel((AliasViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static ActivityAliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAliasBinding>inflate(inflater, R.layout.activity_alias, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAliasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_alias, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAliasBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAliasBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_alias_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAliasBinding(bindingComponent, view);
    }

    public void setViewModel(@Nullable AliasViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 11 that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public AliasViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the aliasName field registered in executeBindings; no other slot
                // exists.
                return onChangeViewModelAliasName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAliasName(android.databinding.ObservableField<java.lang.String> ViewModelAliasName, int fieldId) {
        // Only fieldId 0 marks the alias text dirty. Returning true reports that a rebind is
        // needed, while other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so changes arriving mid-pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAliasNameGet = null;
        com.brirevia.teacher.app.ui.chat.AliasViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelAliasName = null;

        // Mask 0x7 covers all three bits: a new aliasName value, a new model, or a full rebind.
        // Example: setViewModel leaves the flags at 0x2, and 0x2 & 0x7 = 2, so the field is
        // re-read and re-registered.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.aliasName
                viewModelAliasName = viewModel.aliasName;
            }
            // Moves the observer to the current model's aliasName, or drops it when that is null.
            // Later set calls on that field then come back through onFieldChange.
            updateRegistration(0, viewModelAliasName);


            if (viewModelAliasName != null) {
                // read viewModel.aliasName.get()
                viewModelAliasNameGet = viewModelAliasName.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on the same 0x7 mask, so a null model or field pushes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editAlias, viewModelAliasNameGet);
        }
        // Example: after construction the flags are 0x4, and 0x4 & 0x4 = 4, so the watcher is set.
        // A later setViewModel alone gives 0x2 & 0x4 = 0, leaving the existing watcher in place.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editAlias, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    editAliasandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.aliasName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
