/*
 * Wraps the inflated activity_group_chat_details view tree. The static tables tell mapBindings
 * which views to collect and at which index, and the constructor stores those views and marks
 * everything dirty. Setters then set dirty bits and request a rebind. executeBindings reads and
 * clears the flags under the lock, attaches one shared click wrapper to two views, and runs the
 * included textSwitch binding's own pass. Invalidation, pending checks and the lifecycle owner are
 * all passed on to textSwitch too. The static inflate and bind methods build instances, and bind
 * rejects any view whose tag doesn't name this layout.
 */
package com.brirevia.teacher.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.chat.GroupChatDetailsViewModel;

/**
 * Binding for activity_group_chat_details. The listner gets the clicks of tv_select_all_person and
 * ll_searchChatLog; chartDetails is kept for getChartDetails. textSwitch is the included
 * layout_text_switch.
 */
public class ActivityGroupChatDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the five binding slots. setIncludes says that the root at slot 0 holds one
        // layout_text_switch include, which mapBindings binds into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_text_switch"},
            new int[] {4},
            new int[] {R.layout.layout_text_switch});
        // Maps view ids to slots: recycle_view to 1, tv_select_all_person to 2 and
        // ll_searchChatLog to 3. With the root at 0 and the include at 4, this gives the array of
        // five read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 1);
        sViewsWithIds.put(R.id.tv_select_all_person, 2);
        sViewsWithIds.put(R.id.ll_searchChatLog, 3);
    }

    @NonNull
    public final LinearLayout llSearchChatLog;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final LayoutTextSwitchBinding textSwitch;
    @NonNull
    public final TextView tvSelectAllPerson;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private GroupChatDetailsViewModel mChartDetails;
    @Nullable
    private View.OnClickListener mListner;
    /**
     * Created on the first pass that has a listener and reused after that, so a later rebind only
     * repoints it and allocates nothing.
     */
    private OnClickListenerImpl mListnerOnClick;
    /**
     * Dirty bits: 0x1 the included textSwitch, 0x2 listner, 0x4 everything. -1 until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupChatDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange handles for the
        // included textSwitch.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llSearchChatLog = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is needed only by bind's check and the mapping, so it is cleared
        // once the views are collected.
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[1];
        this.textSwitch = (LayoutTextSwitchBinding) bindings[4];
        // Makes this binding the container of textSwitch, so a rebind that textSwitch requests is
        // run through this binding's pass, which ends in executeBindingsOn(textSwitch).
        setContainedBinding(this.textSwitch);
        this.tvSelectAllPerson = (TextView) bindings[2];
        // Tags the root with this binding, so DataBindingUtil can find the binding from the view
        // later.
        setRootTag(root);
        // Replaces the starting -1 with the single 0x4 bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x4 already covers every bound expression and no
            // other bit is needed.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        textSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as well, even when this binding's own flags
        // are 0.
        if (textSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1 and 8 go to the two setters. Any other id returns false, which tells the caller
        // the variable isn't part of this layout.
        if (1 == variableId) {
            setChartDetails((GroupChatDetailsViewModel) variable);
        } else if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the chartDetails for getChartDetails; the layout shows nothing of it, so no rebind is requested.
     */
    public void setChartDetails(@Nullable GroupChatDetailsViewModel chartDetails) {
        this.mChartDetails = chartDetails;
    }

    @Nullable
    public GroupChatDetailsViewModel getChartDetails() {
        return mChartDetails;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            // ORed so that bits already waiting from other changes stay set until executeBindings
            // clears them all at once.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that listner changed, using the same id that setVariable
        // accepts for it.
        notifyPropertyChanged(8);
        // Defers the view update to a later pass instead of binding right away.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so both bindings observe under one lifecycle.
        textSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // fieldId 0: the included textSwitch changed as a whole.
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
            // The flags are copied and cleared together under the lock. A setter called while this
            // pass runs then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // 0x6 tests the listner bit 0x2 and the everything bit 0x4. A change to textSwitch alone
        // gives 0x1 & 0x6 = 0, so the click listeners are left as they are.
        if ((dirtyFlags & 0x6L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When listner is null, listnerOnClick stays null, and both views have their click
            // listener removed.
            this.tvSelectAllPerson.setOnClickListener(listnerOnClick);
            this.llSearchChatLog.setOnClickListener(listnerOnClick);
        }
        // Runs on every pass, whatever bits were set, so pending changes in the included layout
        // are applied along with this one.
        executeBindingsOn(textSwitch);
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGroupChatDetailsBinding>inflate(inflater, R.layout.activity_group_chat_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from one before being bound
        // directly.
        return bind(inflater.inflate(R.layout.activity_group_chat_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupChatDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_group_chat_details carries this tag; any other view
        // throws.
        if (!"layout/activity_group_chat_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupChatDetailsBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // In this class setValue is only ever called with a non-null listener, so value is set
            // by the time the wrapper is attached to a view.
            this.value.onClick(view);
        }
    }
}
