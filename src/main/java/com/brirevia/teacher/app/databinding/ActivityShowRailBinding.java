/*
 * Binds the activity_show_rail layout: a map view, a top row with back and save texts, a text
 * field, and search and phone images, all under a root frame. One variable, a click listener, is
 * shared by the back, save, search and phone views. setListener or setVariable with id 7 stores
 * it, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags under
 * the lock and installs one reused OnClickListenerImpl wrapper on all four views. invalidateAll
 * sets bit 0x2, which also triggers that install. Static inflate and bind methods check the layout
 * tag and call the constructor.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.brirevia.teacher.app.R;

/**
 * Binding for activity_show_rail. The listener gets the clicks of the back, save, search and phone
 * views.
 */
public class ActivityShowRailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.rv_top, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
        // Seven ids take slots 1 to 7 after the root at slot 0, which is why mapBindings is asked
        // for 8 slots.
        sViewsWithIds.put(R.id.iv_phone, 7);
    }

    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final MapView mapview;
    @NonNull
    public final LinearLayout rvTop;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvSave;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Built on the first pass that has a non-null listener, then reused, so the four views keep
     * the same wrapper while the listener behind it changes.
     */
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 listener, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityShowRailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field is cast from the slot its id got in sViewsWithIds; changing one without the
        // other puts the wrong view in a field or fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[4];
        this.ivPhone = (ImageView) bindings[7];
        this.ivSearch = (ImageView) bindings[6];
        this.mapview = (MapView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker that bind checked on the root before setRootTag ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.rvTop = (LinearLayout) bindings[2];
        this.tvBack = (TextView) bindings[3];
        this.tvSave = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full rebind; because executeBindings tests 0x3, the first pass
            // installs the listener even when none was ever set.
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
        // Only id 7 is taken, matching notifyPropertyChanged in setListener; other ids return
        // false, and a value of the wrong type fails the cast.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings swaps
            // the flags to zero.
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step lets a setListener arriving mid-pass
            // mark a new bit and schedule another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // Example: with flags 0x2 from the constructor, 0x2 & 0x3 is nonzero, so a listener
        // already set is wrapped; with no listener the wrapper is left alone.
        if ((dirtyFlags & 0x3L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // All four views get the same wrapper, so the listener has to tell them apart by the view
        // passed to onClick; a null listener clears all four.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBack.setOnClickListener(listenerOnClick);
            this.tvSave.setOnClickListener(listenerOnClick);
            this.ivSearch.setOnClickListener(listenerOnClick);
            this.ivPhone.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivityShowRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShowRailBinding>inflate(inflater, R.layout.activity_show_rail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowRailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_show_rail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowRailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowRailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_show_rail_0" is accepted; anything else throws with
        // the tag found.
        if (!"layout/activity_show_rail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowRailBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null value gives a null result, which the binding passes to setOnClickListener to
            // clear the views.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view, which is how one listener tells the back, save, search
            // and phone views apart.
            this.value.onClick(view);
        }
    }
}
