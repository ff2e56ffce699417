/*
 * Sets the click handling for a notification confirm layout: the listner variable becomes the
 * click handler of the confirm text tvQueren. The viewModel variable is stored and returned but
 * not bound to any view. setListner marks a dirty bit and asks for a rebind, and executeBindings
 * then sets the click handler through one reused OnClickListenerImpl. The message text and
 * parameter container are only held as fields for callers to fill. The static inflate and bind
 * methods build the binding after a tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.notify.NotifyDetailsViewModel;

/**
 * Binding for activity_notify_confirm. The listner gets the clicks of the confirm text tv_queren;
 * viewModel is only kept.
 */
public class ActivityNotifyConfirmBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The three id-mapped views take slots 1 to 3; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_details_tv_msg_data, 1);
        sViewsWithIds.put(R.id.ll_parameter, 2);
        sViewsWithIds.put(R.id.tv_queren, 3);
    }

    @NonNull
    public final TextView itemDetailsTvMsgData;
    @NonNull
    public final LinearLayout llParameter;
    @NonNull
    public final TextView tvQueren;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mListner;
    @Nullable
    private NotifyDetailsViewModel mViewModel;
    private OnClickListenerImpl mListnerOnClick;
    /**
     * Dirty bits: 0x1 listner, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityNotifyConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observable fields are watched, so onFieldChange is never
        // reached.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemDetailsTvMsgData = (TextView) bindings[1];
        this.llParameter = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.mboundView0.setTag(null);
        this.tvQueren = (TextView) bindings[3];
        setRootTag(root);
        // Sets the full bit and schedules the first pass, so tvQueren gets its click handler even
        // when no listner is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full bit; it is inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 8 goes to setListner and id 11 to setViewModel; the casts throw on wrong types.
        if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((NotifyDetailsViewModel) variable);
        } else {
            // False reports that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 8, then schedules a rebind that sees bit 0x1.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable NotifyDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public NotifyDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so a setter that runs during
            // the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // Example: after setListner, the flags are 0x1 and 0x1 & 0x3 is not 0, so the kept wrapper
        // is pointed at the new listener.
        if ((dirtyFlags & 0x3L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        // Runs for a null listner too, which leaves listnerOnClick null and removes tvQueren's
        // click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvQueren.setOnClickListener(listnerOnClick);
        }
    }

    @NonNull
    public static ActivityNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component.
        return DataBindingUtil.<ActivityNotifyConfirmBinding>inflate(inflater, R.layout.activity_notify_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_notify_confirm, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotifyConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout passes; any other view throws RuntimeException.
        if (!"layout/activity_notify_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotifyConfirmBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null when value is null, so the caller clears the click handler instead of
         * installing a forwarder with no target.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to the listener that was last set.
            this.value.onClick(view);
        }
    }
}
