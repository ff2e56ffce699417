/*
 * Wraps the activity_groups view tree, whose eight views with ids are placed by mapBindings in
 * slots 1 to 8, behind the root at 0. Two variables come in through setVariable. groups is only
 * stored, while setting listner sets bit 0x1, notifies observers and requests a rebind.
 * executeBindings copies and clears the flags under the lock. If the listner bit or full
 * invalidation is set, it points one reused click wrapper at the listener and attaches it to
 * searcgLl. The static inflate and bind methods make instances, and bind rejects any view whose
 * tag doesn't name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.chat.GroupChatDetailsViewModel;
import com.nevermore.oceans.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_groups. The listner gets the clicks of the search row searcg_ll; groups is
 * kept for getGroups.
 */
public class ActivityGroupsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers come from these puts, not from field order. For example, cRecyclerView
        // is read from slot 8 in the constructor because it is put with 8 here.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.srl_fresh, 2);
        sViewsWithIds.put(R.id.searcg_ll, 3);
        sViewsWithIds.put(R.id.tRecyclerView, 4);
        sViewsWithIds.put(R.id.tv_switch_name, 5);
        sViewsWithIds.put(R.id.iv_dot, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.cRecyclerView, 8);
    }

    @NonNull
    public final RecyclerView cRecyclerView;
    @NonNull
    public final ImageView ivDot;
    @NonNull
    public final LinearLayout searcgLl;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final RecyclerView tRecyclerView;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSwitchName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private GroupChatDetailsViewModel mGroups;
    @Nullable
    private View.OnClickListener mListner;
    /**
     * Created on the first pass that has a listener and reused after that, so a later rebind only
     * repoints it.
     */
    private OnClickListenerImpl mListnerOnClick;
    /**
     * Dirty bits: 0x1 listner, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight views in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cRecyclerView = (RecyclerView) bindings[8];
        this.ivDot = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is only needed by bind's check and the mapping, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        this.searcgLl = (LinearLayout) bindings[3];
        this.srlFresh = (SmartRefreshLayout) bindings[2];
        this.tRecyclerView = (RecyclerView) bindings[4];
        this.topBar = (TopBar) bindings[1];
        this.tvCount = (TextView) bindings[7];
        this.tvSwitchName = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x2 already forces the listener binding that 0x1
            // would ask for.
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
        // Ids 3 and 8 go to the two setters. Any other id returns false, which tells the caller
        // the variable isn't part of this layout.
        if (3 == variableId) {
            setGroups((GroupChatDetailsViewModel) variable);
        } else if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the groups for getGroups; the layout shows nothing of it, so no rebind is requested.
     */
    public void setGroups(@Nullable GroupChatDetailsViewModel groups) {
        this.mGroups = groups;
    }

    @Nullable
    public GroupChatDetailsViewModel getGroups() {
        return mGroups;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            // ORed so that a full invalidation already waiting (0x2) is kept until the pass clears
            // everything.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that listner changed, using the same id that setVariable
        // accepts for it.
        notifyPropertyChanged(8);
        // Defers the click listener update to a later pass instead of applying it right away.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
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
            // The flags are copied and cleared together under the lock, so a setter called during
            // the pass sets bits for the next pass instead of having them lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // 0x3 is the listner bit 0x1 plus the everything bit 0x2. After setListner alone, the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the wrapper is repointed.
        if ((dirtyFlags & 0x3L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When listner is null, listnerOnClick stays null, which removes searcgLl's click
            // listener.
            this.searcgLl.setOnClickListener(listnerOnClick);
        }
    }

    @NonNull
    public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGroupsBinding>inflate(inflater, R.layout.activity_groups, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from one before being bound
        // directly.
        return bind(inflater.inflate(R.layout.activity_groups, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_groups carries this tag; any other view throws.
        if (!"layout/activity_groups_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupsBinding(bindingComponent, view);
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
