/*
 * Binds the activity_receipt_details layout, with a top bar, a view pager and two text views, to
 * two variables: an ObservableInt position and a click listener. Setters record which input
 * changed as a bit in mDirtyFlags (0x1 position, 0x2 listener, 0x4 full invalidation) and then
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the views whose inputs changed. The position is observed through registration slot 0, so calling
 * set on the ObservableInt itself re-selects the text views without going through setPos.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

public class ActivityReceiptDetailsBinding extends ViewDataBinding {

    // Members Initialization
    // -------------------------------------------------------------------------------------------------
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the top bar and view pager are looked up by id. Slots 1 and 2, the two text views, have
     * no entry here; mapBindings finds them through binding tags, which the constructor then
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvAlreadyRead;
    @NonNull
    public final TextView tvNotRead;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }


    @NonNull
    public final ViewPager viewPager;

    /**
     * Bits are 0x1 position, 0x2 listener and 0x4 everything. The starting -1 is replaced by 0x4
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private ObservableInt mPos;
    /**
     * One cached wrapper is reused across passes, so a listener change re-points it instead of
     * allocating a new one.
     */
    @Nullable
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    public ActivityReceiptDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setPos uses for the position.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[3];
        this.tvAlreadyRead = (TextView) bindings[1];
        this.tvAlreadyRead.setTag(null);
        this.tvNotRead = (TextView) bindings[2];
        this.tvNotRead.setTag(null);
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    // Class Methods
    // -------------------------------------------------------------------------------------------------
    @NonNull
    public static ActivityReceiptDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_receipt_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReceiptDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReceiptDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_receipt_details, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReceiptDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is a root of this layout that still carries its marker tag. A
        // root that was already bound has lost that tag and throws too.
        if (!"layout/activity_receipt_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReceiptDetailsBinding(bindingComponent, view);
    }

    @Nullable
    public ObservableInt getPos() {
        return mPos;
    }

    public void setPos(@Nullable ObservableInt pos) {
        // Moves the observation in slot 0 to the new ObservableInt and drops the old one, so later
        // set calls on the new object reach onChangePos. Passing null just stops observing.
        updateRegistration(0, pos);
        this.mPos = pos;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own property 10, the same id that setVariable
        // routes to setPos.
        notifyPropertyChanged(10);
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
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // Binding Methods
    // -------------------------------------------------------------------------------------------------

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10 and 7 route to the two setters. The casts throw ClassCastException if a caller
        // passes the wrong type under a matching id.
        if (10 == variableId) {
            setPos((ObservableInt) variable);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the position registered in setPos, and no other slot is used.
            case 0:
                return onChangePos((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangePos(ObservableInt pos, int fieldId) {
        // Only field id 0 counts as a change. Returning true lets the base class schedule a
        // rebind, while other ids return false and leave the flags alone.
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
            // Snapshots and clears the bits in one locked step. A setter that runs during this
            // pass then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener listener = mListener;
        ObservableInt pos = mPos;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        boolean pos0 = false;
        boolean pos1 = false;
        // Mask 0x6 means listener or full invalidation. With a null listener the local stays null,
        // and both text views have their click handling removed below.
        if ((dirtyFlags & 0x6L) != 0 && listener != null) {
            if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
        }
        // Mask 0x5 means position or full invalidation. For example, setListener alone leaves 0x2,
        // which passes the 0x6 test but not this one, so selection is untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            int posGet = 0;
            // A null ObservableInt reads as 0, which selects tvAlreadyRead.
            if (pos != null) {
                posGet = pos.get();
            }
            // Position 0 selects tvAlreadyRead and 1 selects tvNotRead. Any other value, say 2,
            // leaves both unselected.
            pos0 = posGet == 0;
            pos1 = posGet == 1;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvAlreadyRead.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.tvNotRead.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvAlreadyRead.setSelected(pos0);
            this.tvNotRead.setSelected(pos1);
        }
    }

    // Forwards clicks to the bound listener; setValue yields null when there is none
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Reassigned on every rebind that carries the listener bit, so both views always forward
         * to the newest listener.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, which lets the one shared listener tell the two
            // text views apart.
            this.value.onClick(arg0);
        }
    }
}
