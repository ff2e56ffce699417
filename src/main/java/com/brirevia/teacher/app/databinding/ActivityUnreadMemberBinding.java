/*
 * Binds the unread-member screen's layout and gives access to its views. On construction it uses
 * the id table sViewsWithIds to find the root LinearLayout, the radio group with its three radio
 * buttons, the refresh layout and the recycler view, then schedules one binding pass. Callers
 * reach it through inflate or bind, and every path ends in the constructor after bind checks the
 * root view's layout tag. The view model and the listener are only stored in fields, so no view
 * takes a value from them.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.homework.HomeWorkDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_unread_member: the three tabs and the member list. viewModel is kept for
 * getViewModel; listener is only kept, as no view of the layout sends clicks to it.
 */
public class ActivityUnreadMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns; slot 0 is
        // the root, so the ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs_rg, 1);
        sViewsWithIds.put(R.id.not_handle_tab, 2);
        sViewsWithIds.put(R.id.handle_tab, 3);
        sViewsWithIds.put(R.id.not_read_tab, 4);
        sViewsWithIds.put(R.id.srl_fresh, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    @NonNull
    public final RadioButton handleTab;
    @NonNull
    public final RadioButton notHandleTab;
    @NonNull
    public final RadioButton notReadTab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final RadioGroup tabsRg;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private HomeWorkDetailViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityUnreadMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots are the root plus the six ids above, and each cast below relies on the slot
        // order set in the static block, e.g. slot 3 is handle_tab.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.handleTab = (RadioButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind checked, so calling bind again on this same root view
        // throws.
        this.mboundView0.setTag(null);
        this.notHandleTab = (RadioButton) bindings[2];
        this.notReadTab = (RadioButton) bindings[4];
        this.recyclerView = (RecyclerView) bindings[6];
        this.srlFresh = (SmartRefreshLayout) bindings[5];
        this.tabsRg = (RadioGroup) bindings[1];
        setRootTag(root);
        // Marks everything dirty and requests a first pass, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell that the variable is not in this
        // layout; a value of the wrong type for a known id throws ClassCastException at the cast.
        if (11 == variableId) {
            setViewModel((HomeWorkDetailViewModel) variable);
        } else if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable HomeWorkDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public HomeWorkDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Keeps the listener for getListener; the layout shows nothing of it, so no rebind is requested.
     */
    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags: the layout has no expressions, so a pass writes nothing and
            // just ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUnreadMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil; the four-argument overload does the
        // work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnreadMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for its root, and attaches
        // it to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityUnreadMemberBinding>inflate(inflater, R.layout.activity_unread_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUnreadMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnreadMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_unread_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUnreadMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnreadMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag until a binding is made for it, so any
        // other view, or one that is already bound, fails here.
        if (!"layout/activity_unread_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnreadMemberBinding(bindingComponent, view);
    }
}
