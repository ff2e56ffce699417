/*
 * Links the views of the application-record screen to two inputs: an observable tab index and one
 * click listener. Setting either input, or a change inside the watched index, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, and it updates only the views whose bits are set. The static inflate and bind methods
 * build an instance, and bind first checks the root's layout tag. Both tab views share a single
 * OnClickListenerImpl that forwards each click to whatever listener is current.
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

/**
 * Binding for activity_application_record. The two tabs tv_pending_approval and tv_alread_agree
 * send their clicks to listener, and pos (0 or 1) marks which of them shows as selected; viewPager
 * holds the two lists.
 */
public class ActivityApplicationRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is kept for the
        // root, so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_pending_approval, 2);
        sViewsWithIds.put(R.id.tv_alread_agree, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvAlreadAgree;
    @NonNull
    public final TextView tvPendingApproval;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ObservableInt mPos;
    @Nullable
    private View.OnClickListener mListener;
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 pos, 0x2 listener, 0x4 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityApplicationRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observables the binding can watch; pos uses local field 0 in
        // setPos and onFieldChange.
        super(bindingComponent, root, 1);
        // Five slots: the root plus the four ids in sViewsWithIds; sIncludes is null, so no
        // included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on root so
        // it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvAlreadAgree = (TextView) bindings[3];
        this.tvPendingApproval = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Sets the everything bit, so the first executeBindings sets both the tab selection and
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 falls under both masks executeBindings uses
            // (0x5 and 0x6), so the other bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 10 goes to setPos and 7 to setListener; any other id returns false, so the caller can
        // tell the variable was not taken.
        if (10 == variableId) {
            setPos((ObservableInt) variable);
        } else if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPos(@Nullable ObservableInt pos) {
        // Watches the new value as local field 0; null drops the old one.
        updateRegistration(0, pos);
        this.mPos = pos;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 10 changed, the same id setVariable routes
        // to setPos.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public ObservableInt getPos() {
        return mPos;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Only local field 0, the pos observable, is registered. Any other id, or a fieldId other
        // than 0, leaves the flags alone and returns false.
        switch (localFieldId) {
            case 0:
                // fieldId 0: pos changed as a whole.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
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
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits and requests its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the pos bit or the everything bit. Example: pos.set(1) gives flags 0x1, so
        // tvAlreadAgree is selected and tvPendingApproval is not; a value such as 2 leaves neither
        // selected.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null pos counts as 0: the tab at that index shows as selected.
            int posGet = mPos != null ? mPos.get() : 0;
            this.tvPendingApproval.setSelected(posGet == 0);
            this.tvAlreadAgree.setSelected(posGet == 1);
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // 0x6 is the listener bit or the everything bit, so a change to pos alone (0x1) leaves the
        // click listeners as they are.
        if ((dirtyFlags & 0x6L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // With no listener set, listenerOnClick stays null and both tabs get a null click
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvPendingApproval.setOnClickListener(listenerOnClick);
            this.tvAlreadAgree.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivityApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityApplicationRecordBinding>inflate(inflater, R.layout.activity_application_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, so the tag check below applies on
        // this path too.
        return bind(inflater.inflate(R.layout.activity_application_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApplicationRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplicationRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_application_record carries this tag. Any other tag,
        // null included, throws before a binding is built.
        if (!"layout/activity_application_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplicationRecordBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets executeBindings pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
