/*
 * Wraps the inflated activity_setting layout: it holds its thirteen views with ids and binds one
 * click listener onto ten of them. Setting the listener marks bit 0x1 dirty and requests a rebind.
 * executeBindings then wraps the listener in a single reused OnClickListenerImpl and installs it
 * on the text, the nine rows and the exit button. switchView and the text fields get no listener
 * here. The model is only stored and returned, so setting it triggers no pass. The dirty flags are
 * read and cleared under the instance lock, and views are written only in executeBindings.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.SettingActivity;

/**
 * Binding for activity_setting. The listener gets the clicks of the push switch row and of every
 * setting row and the exit button; model is only kept.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 13, for example switch_view goes to slot 1 as switchView and
        // btn_exit goes to slot 13 as btnExit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_view, 1);
        sViewsWithIds.put(R.id.tv_click, 2);
        sViewsWithIds.put(R.id.rl_modify_phone_num, 3);
        sViewsWithIds.put(R.id.rl_modify_password, 4);
        sViewsWithIds.put(R.id.rl_clear_cache, 5);
        sViewsWithIds.put(R.id.tv_cache, 6);
        sViewsWithIds.put(R.id.rl_update, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.rl_about_us, 9);
        sViewsWithIds.put(R.id.rl_function, 10);
        sViewsWithIds.put(R.id.rl_notices, 11);
        sViewsWithIds.put(R.id.rl_help, 12);
        sViewsWithIds.put(R.id.btn_exit, 13);
    }

    @NonNull
    public final Button btnExit;
    @NonNull
    public final LinearLayout rlAboutUs;
    @NonNull
    public final LinearLayout rlClearCache;
    @NonNull
    public final LinearLayout rlFunction;
    @NonNull
    public final LinearLayout rlHelp;
    @NonNull
    public final LinearLayout rlModifyPassword;
    @NonNull
    public final LinearLayout rlModifyPhoneNum;
    @NonNull
    public final LinearLayout rlNotices;
    @NonNull
    public final LinearLayout rlUpdate;
    @NonNull
    public final Switch switchView;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvClick;
    @NonNull
    public final TextView tvCode;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Null means the ten clickable views are left with no click listener after the next pass.
     */
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private SettingActivity mModel;
    /**
     * Created lazily on the first pass that has a non-null listener, then reused with only its
     * target changed.
     */
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 listener, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root plus the thirteen ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnExit = (Button) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAboutUs = (LinearLayout) bindings[9];
        this.rlClearCache = (LinearLayout) bindings[5];
        this.rlFunction = (LinearLayout) bindings[10];
        this.rlHelp = (LinearLayout) bindings[12];
        this.rlModifyPassword = (LinearLayout) bindings[4];
        this.rlModifyPhoneNum = (LinearLayout) bindings[3];
        this.rlNotices = (LinearLayout) bindings[11];
        this.rlUpdate = (LinearLayout) bindings[7];
        this.switchView = (Switch) bindings[1];
        this.tvCache = (TextView) bindings[6];
        this.tvClick = (TextView) bindings[2];
        this.tvCode = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x2 still passes the 0x3 mask in executeBindings, so a full
            // invalidation reapplies the listener.
            mDirtyFlags = 0x2L;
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
        // 7 and 9 are the binding ids this layout uses for listener and model; any other id is
        // reported as not handled by returning false.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (9 == variableId) {
            setModel((SettingActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Marks only the listener bit; it is ORed in, so a pending full invalidation (0x2) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 7 changed, before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Keeps the model for getModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setModel(@Nullable SettingActivity model) {
        // Sets no dirty bit and notifies no one, unlike setListener.
        this.mModel = model;
    }

    @Nullable
    public SettingActivity getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setListener call made
            // after this point marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // Example: after setListener(l) the flags are 0x1, 0x1 & 0x3 is non-zero, and l is
        // wrapped; if the listener is null, listenerOnClick stays null.
        if ((dirtyFlags & 0x3L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            // setValue returns the wrapper itself for a non-null listener, so the views keep the
            // same object while its target changes.
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // When the listener is null this still runs and sets null on all ten views, which removes
        // their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvClick.setOnClickListener(listenerOnClick);
            this.rlModifyPhoneNum.setOnClickListener(listenerOnClick);
            this.rlModifyPassword.setOnClickListener(listenerOnClick);
            this.rlClearCache.setOnClickListener(listenerOnClick);
            this.rlUpdate.setOnClickListener(listenerOnClick);
            this.rlAboutUs.setOnClickListener(listenerOnClick);
            this.rlFunction.setOnClickListener(listenerOnClick);
            this.rlNotices.setOnClickListener(listenerOnClick);
            this.rlHelp.setOnClickListener(listenerOnClick);
            this.btnExit.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the tag in the message for any root not tagged layout/activity_setting_0, so
        // a view from another layout cannot be wrapped.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The listener that clicks are passed to; it is replaced on each setValue call.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets executeBindings clear the views' listeners
            // instead of installing a wrapper with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only reached on a wrapper that executeBindings installed, which happens only after
            // setValue was given a non-null listener.
            this.value.onClick(view);
        }
    }
}
