/*
 * Ties one click listener to six views of fragment_ask_for_leave_page: the type, start-time and
 * end-time rows, the approver and copy-people rows, and the submit button. setListener stores the
 * listener, sets a dirty bit and asks for a rebind. executeBindings then reads and clears the bits
 * under the lock and installs one shared wrapper, or null, on all six. The other mapped views,
 * such as the duration row, the content field and the image list, get no listener here. The static
 * inflate and bind methods check the root's layout tag before building.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.EnterLayout;

/**
 * Binding for fragment_ask_for_leave_page. The listener gets the clicks of the type, start and end
 * rows, the approver and copy rows and the submit button.
 */
public class FragmentAskForLeavePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the eleven ids take slots 1 to 11, the indices the constructor reads
        // back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.el_type, 1);
        sViewsWithIds.put(R.id.el_startTime, 2);
        sViewsWithIds.put(R.id.el_endTime, 3);
        sViewsWithIds.put(R.id.el_timeLength, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.rv_leave_img, 6);
        sViewsWithIds.put(R.id.ll_add_approver, 7);
        sViewsWithIds.put(R.id.tv_add_approver, 8);
        sViewsWithIds.put(R.id.ll_add_copy_people, 9);
        sViewsWithIds.put(R.id.tv_add_copy_people, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EnterLayout elEndTime;
    @NonNull
    public final EnterLayout elStartTime;
    @NonNull
    public final EnterLayout elTimeLength;
    @NonNull
    public final EnterLayout elType;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final LinearLayout llAddApprover;
    @NonNull
    public final LinearLayout llAddCopyPeople;
    @NonNull
    public final RecyclerView rvLeaveImg;
    @NonNull
    public final TextView tvAddApprover;
    @NonNull
    public final TextView tvAddCopyPeople;
    @NonNull
    private final ScrollView mboundView0;
    @Nullable
    private View.OnClickListener mListener;
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 listener, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAskForLeavePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields: the listener is a plain variable, not watched.
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus eleven mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[11];
        this.elEndTime = (EnterLayout) bindings[3];
        this.elStartTime = (EnterLayout) bindings[2];
        this.elTimeLength = (EnterLayout) bindings[4];
        this.elType = (EnterLayout) bindings[1];
        this.etContent = (EditText) bindings[5];
        this.llAddApprover = (LinearLayout) bindings[7];
        this.llAddCopyPeople = (LinearLayout) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag, so a later static bind on this same view fails its tag
        // check.
        this.mboundView0.setTag(null);
        this.rvLeaveImg = (RecyclerView) bindings[6];
        this.tvAddApprover = (TextView) bindings[8];
        this.tvAddCopyPeople = (TextView) bindings[10];
        setRootTag(root);
        // Replaces the -1 from the field initializer with the everything bit, so the first pass
        // sets the click listeners.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        // Even setting the same listener again marks it dirty and reapplies it to all six views.
        this.mListener = listener;
        synchronized (this) {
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
            // Reads and clears the bits in one locked step, so a listener set during the pass gets
            // its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // 0x3 covers listener and everything, the only two bits, so any dirty state reaches this
        // branch.
        if ((dirtyFlags & 0x3L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // With a null listener, listenerOnClick stays null and all six views lose their click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.elType.setOnClickListener(listenerOnClick);
            this.elStartTime.setOnClickListener(listenerOnClick);
            this.elEndTime.setOnClickListener(listenerOnClick);
            this.llAddApprover.setOnClickListener(listenerOnClick);
            this.llAddCopyPeople.setOnClickListener(listenerOnClick);
            // All six views get the same wrapper, so the listener must tell them apart by the view
            // it is given.
            this.btnSubmit.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static FragmentAskForLeavePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAskForLeavePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attaching only when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentAskForLeavePageBinding>inflate(inflater, R.layout.fragment_ask_for_leave_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAskForLeavePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAskForLeavePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check applies
        // to the new root.
        return bind(inflater.inflate(R.layout.fragment_ask_for_leave_page, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAskForLeavePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAskForLeavePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails this check and raises a RuntimeException.
        if (!"layout/fragment_ask_for_leave_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAskForLeavePageBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Holds the listener set last; since the wrapper is shared, each setValue redirects the
         * clicks of every view using it.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the clicks.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings passes only non-null listeners to setValue, so value is set whenever
            // the binding installs this wrapper.
            this.value.onClick(view);
        }
    }
}
