/*
 * Binds the activity_add_rail layout and wires one caller-supplied click listener to four of its
 * views. The layout holds a map view, an indicator seek bar, a text input and the phone, search,
 * back and save views. setListener stores the listener, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears both bits
 * under the lock, wraps the listener in a reused OnClickListenerImpl and assigns it to all four
 * views. A null listener leaves all four without a click listener.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.seekbar.IndicatorSeekBar;
import com.brirevia.teacher.app.widget.seekbar.IndicatorStayLayout;
import com.baidu.mapapi.map.TextureMapView;

public class ActivityAddRailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only views with ids get entries here, at slots 5 to 9. Slots 1 to 4 (back, save, phone,
     * search) are found by mapBindings through their layout tags, which is why the constructor
     * clears those tags after casting.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mapview, 5);
        sViewsWithIds.put(R.id.rv_top, 6);
        sViewsWithIds.put(R.id.indicator_layout, 7);
        sViewsWithIds.put(R.id.indicator_seek_bar, 8);
        sViewsWithIds.put(R.id.et_content, 9);
    }

    @NonNull
    public final EditText etContent;
    @NonNull
    public final IndicatorStayLayout indicatorLayout;
    @NonNull
    public final IndicatorSeekBar indicatorSeekBar;
    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final TextureMapView mapview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rvTop;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvSave;
    /**
     * Listener set through setListener or setVariable; it may be null.
     */
    @Nullable
    private View.OnClickListener mListener;
    /**
     * The wrapper is created for the first non-null listener and reused on later rebinds, so the
     * four views share one instance whose delegate is swapped.
     */
    private ActivityAddRailBinding.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * All bits are set until the first executeBindings. Bit 0x1 marks a listener change and bit
     * 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddRailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus the nine views indexed 1 to 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[9];
        this.indicatorLayout = (IndicatorStayLayout) bindings[7];
        this.indicatorSeekBar = (IndicatorSeekBar) bindings[8];
        this.ivPhone = (ImageView) bindings[3];
        this.ivPhone.setTag(null);
        this.ivSearch = (ImageView) bindings[4];
        this.ivSearch.setTag(null);
        this.mapview = (TextureMapView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTop = (RelativeLayout) bindings[6];
        this.tvBack = (TextView) bindings[1];
        this.tvBack.setTag(null);
        this.tvSave = (TextView) bindings[2];
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. The cast throws ClassCastException if the object is not a
        // View.OnClickListener, and any other id returns false without changing state.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static ActivityAddRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddRailBinding>inflate(inflater, R.layout.activity_add_rail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddRailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_rail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddRailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_add_rail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddRailBinding(bindingComponent, view);
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts, then schedules executeBindings.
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
            // Copies and zeroes the flags in one locked step. A setListener call arriving during
            // this pass therefore sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listenerValue = mListener;
        View.OnClickListener listener = null;
        OnClickListenerImpl listenerValueAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the listener bit and the full-rebind bit. Example: after
        // setListener the flags are 0x1, and 0x1 & 0x3 = 1, so the listener is re-wrapped. Right
        // after construction the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listenerValue != null) {
                // read listener::onClick
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null listener, so all four views
                // receive the same object.
                listenerValueAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listenerValue);
            }
            listener = listenerValueAndroidViewViewOnClickListener;
        }
        // Assigns even when listener is null, which removes any earlier click listener from the
        // four views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPhone.setOnClickListener(listener);
            this.ivSearch.setOnClickListener(listener);
            this.tvBack.setOnClickListener(listener);
            this.tvSave.setOnClickListener(listener);
        }
    }

    /* flag mapping
    flag 0 (0x1L): listener
    flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Current delegate; it is replaced on every rebind that has a non-null listener.
         */
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so callers get no wrapper that has nothing to
            // forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the caller's listener.
            this.value.onClick(arg0);
        }
    }
}
