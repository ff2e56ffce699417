/*
 * Holds the views of the location settings layout and sends the clicks of its ten clickable rows
 * and texts to one listener. A binding comes from inflate or bind, which checks the layout tag.
 * The constructor then maps the views into slots and marks everything dirty. setListener stores
 * the listener and sets bit 0x1. The next executeBindings pass takes and clears the flags under
 * the lock, and when the listener bit or the full bit is set it points one kept
 * OnClickListenerImpl at the listener and gives it to every clickable view. Setters and the pass
 * share the flag field, so every access to it is synchronized.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_location_setting. The listener gets the clicks of every setting row and of
 * the restart, locate and shutdown texts.
 */
public class ActivityLocationSettingBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings only needs the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not in the table and is
        // filled from the layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_setting_location, 1);
        sViewsWithIds.put(R.id.iv_setting_location, 2);
        sViewsWithIds.put(R.id.ll_power_saving_model, 3);
        sViewsWithIds.put(R.id.iv_voice_power_saving_model, 4);
        sViewsWithIds.put(R.id.ll_low_power_alarm, 5);
        sViewsWithIds.put(R.id.iv_low_power_alarm, 6);
        sViewsWithIds.put(R.id.ll_jianhuren_number, 7);
        sViewsWithIds.put(R.id.tv_jianhuren_number, 8);
        sViewsWithIds.put(R.id.ll_zhiding_number, 9);
        sViewsWithIds.put(R.id.tv_zhiding_number, 10);
        sViewsWithIds.put(R.id.ll_set_family_number, 11);
        sViewsWithIds.put(R.id.ll_root_attr, 12);
        sViewsWithIds.put(R.id.tv_restart_up, 13);
        sViewsWithIds.put(R.id.tv_search_location_address, 14);
        sViewsWithIds.put(R.id.tv_shutdown, 15);
    }

    @NonNull
    public final ImageView ivLowPowerAlarm;
    @NonNull
    public final ImageView ivSettingLocation;
    @NonNull
    public final ImageView ivVoicePowerSavingModel;
    @NonNull
    public final LinearLayout llJianhurenNumber;
    @NonNull
    public final LinearLayout llLowPowerAlarm;
    @NonNull
    public final LinearLayout llPowerSavingModel;
    @NonNull
    public final LinearLayout llRootAttr;
    @NonNull
    public final LinearLayout llSetFamilyNumber;
    @NonNull
    public final LinearLayout llSettingLocation;
    @NonNull
    public final LinearLayout llZhidingNumber;
    @NonNull
    public final TextView tvJianhurenNumber;
    @NonNull
    public final TextView tvRestartUp;
    @NonNull
    public final TextView tvSearchLocationAddress;
    @NonNull
    public final TextView tvShutdown;
    @NonNull
    public final TextView tvZhidingNumber;
    /**
     * The root of the layout, kept only so its tag can be cleared; no binding writes to it.
     */
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * One wrapper is reused across passes; it is created the first time a non-null listener is
     * bound.
     */
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 listener, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityLocationSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches, so onFieldChange never
        // has one to report.
        super(bindingComponent, root, 0);
        // 16 slots: the root at 0 plus the 15 ids in sViewsWithIds. Each cast below must match the
        // view type in its slot, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivLowPowerAlarm = (ImageView) bindings[6];
        this.ivSettingLocation = (ImageView) bindings[2];
        this.ivVoicePowerSavingModel = (ImageView) bindings[4];
        this.llJianhurenNumber = (LinearLayout) bindings[7];
        this.llLowPowerAlarm = (LinearLayout) bindings[5];
        this.llPowerSavingModel = (LinearLayout) bindings[3];
        this.llRootAttr = (LinearLayout) bindings[12];
        this.llSetFamilyNumber = (LinearLayout) bindings[11];
        this.llSettingLocation = (LinearLayout) bindings[1];
        this.llZhidingNumber = (LinearLayout) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag that was used to find this view in the layout.
        this.mboundView0.setTag(null);
        this.tvJianhurenNumber = (TextView) bindings[8];
        this.tvRestartUp = (TextView) bindings[13];
        this.tvSearchLocationAddress = (TextView) bindings[14];
        this.tvShutdown = (TextView) bindings[15];
        this.tvZhidingNumber = (TextView) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass sets the click handlers even though no listener
        // is set yet; with none set, the views get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings redo
            // every view and earlier bits add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the -1 held before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is known, and it must match the id that setListener passes to
        // notifyPropertyChanged. Any other id returns false, and a value that is not a
        // View.OnClickListener throws ClassCastException in the cast.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new listener.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 7 changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so a setter that runs during this
            // pass sets fresh bits and gets a later pass of its own.
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // 0x3 is the listener bit 0x1 or the full bit 0x2. For example, after setListener(l) the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the wrapper is pointed at l.
        if ((dirtyFlags & 0x3L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // This runs even when the listener is null, so setListener(null) followed by a pass gives
        // all ten views null and drops their old handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llSettingLocation.setOnClickListener(listenerOnClick);
            this.llPowerSavingModel.setOnClickListener(listenerOnClick);
            this.llLowPowerAlarm.setOnClickListener(listenerOnClick);
            this.llJianhurenNumber.setOnClickListener(listenerOnClick);
            this.llZhidingNumber.setOnClickListener(listenerOnClick);
            this.llSetFamilyNumber.setOnClickListener(listenerOnClick);
            this.llRootAttr.setOnClickListener(listenerOnClick);
            this.tvRestartUp.setOnClickListener(listenerOnClick);
            this.tvSearchLocationAddress.setOnClickListener(listenerOnClick);
            this.tvShutdown.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach choice, and DataBindingUtil builds the binding
        // from the inflated view.
        return DataBindingUtil.<ActivityLocationSettingBinding>inflate(inflater, R.layout.activity_location_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_location_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocationSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocationSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and is rejected here.
        if (!"layout/activity_location_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocationSettingBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * executeBindings calls this only with a non-null listener, so the wrapper the views hold
         * has a target whenever onClick runs.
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
