/*
 * Binds the no-disturb screen's layout: it wires a click listener to the top bar and exposes the
 * recycler view for the caller to fill. The constructor resolves the three views and queues a
 * first pass through invalidateAll. setListener marks bit 1 and requests a pass. executeBindings
 * takes the bits and sets the top bar's listener when bit 1 or the full-invalidate bit 4 is set.
 * No observable field is registered, so onFieldChange never reports a change.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.NoDisturbViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityNoDisturbBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by id at slot 2; slots 0 and 1 hold the tagged root and top bar.
        sViewsWithIds.put(R.id.recycler, 2);
    }

    @Nullable
    private View.OnClickListener mListener;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private NoDisturbViewModel mViewModel;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TopBar topAdd;
    // OnClickListener
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // General
    private long mDirtyFlags;

    public ActivityNoDisturbBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable-field slots, since no field is registered by this binding.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root, the top bar and the recycler.
        Object[] mapBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView)mapBindings[2];
        this.topAdd = (TopBar)mapBindings[1];
        this.topAdd.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityNoDisturbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoDisturbBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        Object tag = view.getTag();
        // Rejects any view whose tag is not this layout's marker, an untagged view included, with
        // a RuntimeException naming the tag.
        if (!"layout/activity_no_disturb_0".equals(tag)) {
            StringBuilder sb = new StringBuilder();
            sb.append("view tag isn't correct on view:");
            sb.append(tag);
            throw new RuntimeException(sb.toString());
        }
        return new ActivityNoDisturbBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so the view is not attached here.
        return bind(layoutInflater.inflate(R.layout.activity_no_disturb, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityNoDisturbBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_no_disturb, viewGroup, z,
                dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setListener call during the pass
            // sets a bit for the next pass instead of being wiped.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener mListener = this.mListener;

        OnClickListenerImpl value = null;
        // 5 is 4|1. Example: after setListener(l) the flags are 1, so n2 is 1, the wrapper is
        // pointed at l and set on topAdd.
        long n2 = mDirtyFlags & 0x5;
        // A null listener leaves value null, which clears topAdd's click listener.
        if (n2 != 0 && mListener != null) {
            // The wrapper is created once and reused across passes.
            if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                value = new OnClickListenerImpl();
                this.mListenerOnClickAndroidViewViewOnClickListener = value;
            }
            else {
                value = this.mListenerOnClickAndroidViewViewOnClickListener;
            }
            value = value.setValue(mListener);
        }
        if (n2 != 0L) {
            this.topAdd.setOnClickListener(value);
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        return this.mListener;
    }

    @Nullable
    public NoDisturbViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, which covers the only mask tested in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No field is registered, so no field change can mark this binding dirty.
        return false;
    }

    public void setListener(@Nullable View.OnClickListener mListener) {
        this.mListener = mListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 7, then schedules the pass that applies bit 1.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object o) {
        // Id 7 goes to setListener and id 11 to setViewModel; any other id returns false.
        if (7 == n) {
            this.setListener((View.OnClickListener)o);
        }
        else {
            if (11 != n) {
                return false;
            }
            this.setViewModel((NoDisturbViewModel)o);
        }
        return true;
    }

    public void setViewModel(@Nullable NoDisturbViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    /**
     * Forwards clicks to the stored listener. setValue returns null for a null target, so topAdd
     * receives no listener rather than a wrapper holding null.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }

        public OnClickListenerImpl setValue(View.OnClickListener onClickListener) {
            this.value = onClickListener;
            return onClickListener == null ? null : this;
        }
    }
}
