/*
 * Binds the activity_recharge layout to a RechargeViewModel and one click listener. The amount
 * flows both ways: executeBindings copies viewModel.rechangrMoney into the tvRechargeMoney
 * EditText, and an inverse listener copies each edit back into that same ObservableField. Fifteen
 * views share a single forwarding click listener: tvKey0 to tvKey9, tvKeyDel, tvKeyEmpty and the
 * three tvKeySelect views. Setters and the observed field mark bits in mDirtyFlags (0x1 field, 0x2
 * listener, 0x4 view model, 0x8 full invalidation), and executeBindings updates only the views
 * those bits select.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.card.viewmodel.RechargeViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityRechargeBinding extends ViewDataBinding {

    // Members Initialization
    // -------------------------------------------------------------------------------------------------
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only six views are looked up by id, in slots 17 to 22. Slots 1 to 16 are found through
     * binding tags, which is why the constructor clears the tag on each of them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llKeyboard;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardTypeName;
    @NonNull
    public final TextView tvKey0;
    @NonNull
    public final TextView tvKey1;
    @NonNull
    public final TextView tvKey2;
    @NonNull
    public final TextView tvKey3;
    @NonNull
    public final TextView tvKey4;
    @NonNull
    public final TextView tvKey5;
    @NonNull
    public final TextView tvKey6;
    @NonNull
    public final TextView tvKey7;
    @NonNull
    public final TextView tvKey8;
    @NonNull
    public final TextView tvKey9;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 17);
        sViewsWithIds.put(R.id.top_bar, 18);
        sViewsWithIds.put(R.id.tv_card_type_name, 19);
        sViewsWithIds.put(R.id.tv_card_name, 20);
        sViewsWithIds.put(R.id.tv_yue, 21);
        sViewsWithIds.put(R.id.ll_keyboard, 22);
    }


    @NonNull
    public final ImageView tvKeyDel;
    @NonNull
    public final TextView tvKeyEmpty;
    @NonNull
    public final TextView tvKeySelect1;
    @NonNull
    public final TextView tvKeySelect2;
    @NonNull
    public final TextView tvKeySelect3;
    @NonNull
    public final EditText tvRechargeMoney;

    @NonNull
    public final TextView tvYue;

    /**
     * Starts at -1 and becomes 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private RechargeViewModel mViewModel;
    /**
     * A single cached wrapper, re-pointed rather than recreated whenever the listener changes.
     */
    @Nullable
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Runs on every text change once executeBindings has attached it under the 0x8 bit. It writes
     * the text only when both the view model and its rechangrMoney field exist; otherwise the edit
     * stays in the view and the model is unchanged.
     */
    private InverseBindingListener tvRechargeMoneyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.rechangrMoney
            //         is viewModel.rechangrMoney.set((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(tvRechargeMoney);
            // viewModel.rechangrMoney
            ObservableField<String> viewModelRechangrMoney = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RechargeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRechangrMoney = viewModel.rechangrMoney;

                boolean viewModelRechangrMoneyJavaLangObjectNull = false;
                viewModelRechangrMoneyJavaLangObjectNull = (viewModelRechangrMoney) != (null);
                if (viewModelRechangrMoneyJavaLangObjectNull) {

                    // Setting the field fires the slot 0 registration, marks bit 0x1 and schedules
                    // a rebind that writes the same text back. TextViewBindingAdapter.setText
                    // leaves the view alone when the text is equal, so typing does not loop.
                    viewModelRechangrMoney.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public ActivityRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved for viewModel.rechangrMoney. mapBindings gets 23 because
        // the highest slot in use is 22.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.llKeyboard = (LinearLayout) bindings[22];
        this.llTop = (LinearLayout) bindings[17];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[18];
        this.tvCardName = (TextView) bindings[20];
        this.tvCardTypeName = (TextView) bindings[19];
        this.tvKey0 = (TextView) bindings[15];
        this.tvKey0.setTag(null);
        this.tvKey1 = (TextView) bindings[5];
        this.tvKey1.setTag(null);
        this.tvKey2 = (TextView) bindings[6];
        this.tvKey2.setTag(null);
        this.tvKey3 = (TextView) bindings[7];
        this.tvKey3.setTag(null);
        this.tvKey4 = (TextView) bindings[8];
        this.tvKey4.setTag(null);
        this.tvKey5 = (TextView) bindings[9];
        this.tvKey5.setTag(null);
        this.tvKey6 = (TextView) bindings[10];
        this.tvKey6.setTag(null);
        this.tvKey7 = (TextView) bindings[11];
        this.tvKey7.setTag(null);
        this.tvKey8 = (TextView) bindings[12];
        this.tvKey8.setTag(null);
        this.tvKey9 = (TextView) bindings[13];
        this.tvKey9.setTag(null);
        this.tvKeyDel = (ImageView) bindings[16];
        this.tvKeyDel.setTag(null);
        this.tvKeyEmpty = (TextView) bindings[14];
        this.tvKeyEmpty.setTag(null);
        this.tvKeySelect1 = (TextView) bindings[2];
        this.tvKeySelect1.setTag(null);
        this.tvKeySelect2 = (TextView) bindings[3];
        this.tvKeySelect2.setTag(null);
        this.tvKeySelect3 = (TextView) bindings[4];
        this.tvKeySelect3.setTag(null);
        // Slot 1 is both written by executeBindings and read back by the inverse listener.
        this.tvRechargeMoney = (EditText) bindings[1];
        this.tvRechargeMoney.setTag(null);
        this.tvYue = (TextView) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    // Class Methods
    // -------------------------------------------------------------------------------------------------
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                  @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRechargeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recharge, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout while it still has its marker tag. Other views, or
        // a root already bound, throw with the tag they carry.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }

    @Nullable
    public RechargeViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable RechargeViewModel viewModel) {
        // Does not register the field itself, because the field has to be read from the new view
        // model first. executeBindings does that registration under mask 0xd.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 11, the id that setVariable routes here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 7, the id that setVariable routes to setListener.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // Binding Methods
    // -------------------------------------------------------------------------------------------------

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 11 and 7 route to the two setters, and any other id returns false. A wrong type
        // under a matching id fails the cast.
        if (11 == variableId) {
            setViewModel((RechargeViewModel) variable);
        } else if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x8, which every mask in executeBindings includes. The
            // next pass therefore rebinds all views and attaches the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds whichever rechangrMoney field executeBindings registered last,
                // which is what the unchecked cast relies on.
                return onChangeViewModelRechangrMoney((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears in one locked step, so changes made during this pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener listener = mListener;
        com.brirevia.teacher.app.ui.card.viewmodel.RechargeViewModel viewModel = mViewModel;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        // viewModel.rechangrMoney.get()
        java.lang.String viewModelRechangrMoneyGet = null;
        // Mask 0xa means listener or full invalidation. A null listener leaves the local null, so
        // all fifteen views lose their click handling.
        if ((dirtyFlags & 0xaL) != 0 && listener != null) {
            if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
        }
        // Mask 0xd means field, view model or full invalidation. For example, setViewModel alone
        // leaves 0x4: 0x4 & 0xd is nonzero, so the field is re-read and the text reset, while 0x4
        // & 0xa is zero, so the click listeners stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModel.rechangrMoney
            android.databinding.ObservableField<java.lang.String> viewModelRechangrMoney = null;
            if (viewModel != null) {
                viewModelRechangrMoney = viewModel.rechangrMoney;
            }
            // Re-registers slot 0 to the current field even when that field is null. A replaced
            // view model then stops driving the EditText, and changes to the new field set bit
            // 0x1.
            this.updateRegistration(0, viewModelRechangrMoney);
            if (viewModelRechangrMoney != null) {
                viewModelRechangrMoneyGet = viewModelRechangrMoney.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvKey0.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey1.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey2.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey3.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey4.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey5.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey6.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey7.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey8.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKey9.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKeyDel.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKeyEmpty.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKeySelect1.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKeySelect2.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvKeySelect3.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing view model or field leaves the value null, which empties the EditText.
            TextViewBindingAdapter.setText(this.tvRechargeMoney, viewModelRechangrMoneyGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full invalidation attaches the watcher, so it is installed at construction
            // and after each invalidateAll, not on every pass. The three null callbacks mean only
            // the inverse listener hears text changes.
            TextViewBindingAdapter.setTextWatcher(this.tvRechargeMoney, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.tvRechargeMoneyandroidTextAttrChanged);
        }
    }

    // Forwards clicks to the bound listener; setValue yields null when there is none
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl() {
        }

        /**
         * Reusing one instance means a listener change allocates nothing. executeBindings still
         * sets the instance on every view under mask 0xa.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so the shared listener can tell the fifteen views
            // apart, for example by id.
            this.value.onClick(arg0);
        }
    }

    private boolean onChangeViewModelRechangrMoney(android.databinding.ObservableField<java.lang.String> ViewModelRechangrMoney, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which lets the base class schedule a
        // rebind. Other ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
