/*
 * Gives typed access to the views of the fragment_class_pager layout through public final fields,
 * so callers never look views up by id. The static block gives each view id a slot number. The
 * constructor asks mapBindings to walk the inflated tree into a 24-slot array, then casts each
 * slot into its field. The layout declares no variables, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a dirty flag. Instances come from the inflate or bind
 * factories, and bind rejects any root whose tag does not name this layout.
 */
package com.brirevia.teacher.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;

public class FragmentClassPagerBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts; mapBindings accepts it as is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the constructor's bindings array; filled once in the
     * static block, before any instance exists.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Slot 0 is always the root and slots 1 to 23 come from sViewsWithIds. Each cast assumes the
     * element with that id in the layout has the matching type, otherwise a ClassCastException is
     * thrown here.
     */
    public FragmentClassPagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 24 is the highest slot index used below (23) plus one, so the array holds
        // every slot the static block assigns.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.cRecyclerView = (com.sprite.app.common.ui.WrapContentRecyclerView) bindings[23];
        this.cancelText = (android.widget.TextView) bindings[16];
        this.groupRedDot = (android.view.View) bindings[4];
        this.ivArrow = (android.widget.ImageView) bindings[9];
        this.ivDot = (android.widget.ImageView) bindings[21];
        this.ivGroupHead = (com.handongkeji.widget.RoundImageView) bindings[5];
        this.llModifyNotice = (android.widget.LinearLayout) bindings[13];
        this.llNotice = (android.widget.LinearLayout) bindings[10];
        this.llSaveNotice = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second direct bind on this same view fails the
        // tag check in bind.
        this.mboundView0.setTag(null);
        this.modifyNoticeText = (android.widget.TextView) bindings[14];
        this.noticeContentEdit = (android.widget.EditText) bindings[11];
        this.noticeTimeEdit = (android.widget.TextView) bindings[12];
        this.rlGroupMessage = (android.widget.RelativeLayout) bindings[3];
        this.saveNoticeText = (android.widget.TextView) bindings[17];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.srlFresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.studentTitleLayout = (android.widget.LinearLayout) bindings[19];
        this.tRecyclerView = (com.sprite.app.common.ui.WrapContentRecyclerView) bindings[18];
        this.tvCount = (android.widget.TextView) bindings[22];
        this.tvGroupCount = (android.widget.TextView) bindings[6];
        this.tvName = (android.widget.TextView) bindings[7];
        this.tvOpenNotice = (android.widget.TextView) bindings[8];
        this.tvSwitchName = (android.widget.TextView) bindings[20];
        // Attaches this binding to the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass, which here only resets the
        // flag.
        invalidateAll();
    }

    /**
     * Runs during the rebind pass. There are no variables to read, so it only resets mDirtyFlags
     * under the lock, which makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; the method returns true for every id and value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Sets bit 0x1, the only flag this binding uses, then requestRebind queues executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so a change notification never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentClassPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Each view field holds the view from the slot the static block assigned to its id, for
     * example cRecyclerView from slot 23 for R.id.cRecyclerView. All are set once, in the
     * constructor.
     */
    @NonNull
    public final com.sprite.app.common.ui.WrapContentRecyclerView cRecyclerView;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.view.View groupRedDot;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivDot;
    @NonNull
    public final com.handongkeji.widget.RoundImageView ivGroupHead;
    @NonNull
    public final android.widget.LinearLayout llModifyNotice;
    @NonNull
    public final android.widget.LinearLayout llNotice;
    @NonNull
    public final android.widget.LinearLayout llSaveNotice;
    @NonNull
    public final android.widget.TextView modifyNoticeText;
    @NonNull
    public final android.widget.EditText noticeContentEdit;
    @NonNull
    public final android.widget.TextView noticeTimeEdit;
    @NonNull
    public final android.widget.RelativeLayout rlGroupMessage;
    @NonNull
    public final android.widget.TextView saveNoticeText;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlFresh;
    @NonNull
    public final android.widget.LinearLayout studentTitleLayout;
    @NonNull
    public final com.sprite.app.common.ui.WrapContentRecyclerView tRecyclerView;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvGroupCount;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvOpenNotice;
    @NonNull
    public final android.widget.TextView tvSwitchName;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 1 before
     * any rebind can run.
     */
    private long mDirtyFlags = -1;
    /**
     * DataBindingUtil inflates the layout and adds it to root when attachToRoot is true.
     */
    public static FragmentClassPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentClassPagerBinding>inflate(inflater, R.layout.fragment_class_pager, root, attachToRoot, bindingComponent);
    }
    public static FragmentClassPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClassPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned root is detached and the
        // caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.fragment_class_pager, null, false), bindingComponent);
    }
    public static FragmentClassPagerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view freshly inflated from this layout carries the tag "layout/fragment_class_pager_0" and
     * passes. A view from another layout, or a root already bound here whose tag was cleared,
     * throws a RuntimeException that names the tag it found.
     */
    public static FragmentClassPagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_class_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassPagerBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1. Each number must match the index the
        // constructor reads; for example, R.id.tv_name goes to slot 7 and becomes tvName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_fresh, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rl_group_message, 3);
        sViewsWithIds.put(R.id.group_red_dot, 4);
        sViewsWithIds.put(R.id.iv_group_head, 5);
        sViewsWithIds.put(R.id.tv_group_count, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_open_notice, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.ll_notice, 10);
        sViewsWithIds.put(R.id.noticeContentEdit, 11);
        sViewsWithIds.put(R.id.noticeTimeEdit, 12);
        sViewsWithIds.put(R.id.ll_modify_notice, 13);
        sViewsWithIds.put(R.id.modifyNoticeText, 14);
        sViewsWithIds.put(R.id.ll_save_notice, 15);
        sViewsWithIds.put(R.id.cancelText, 16);
        sViewsWithIds.put(R.id.saveNoticeText, 17);
        sViewsWithIds.put(R.id.tRecyclerView, 18);
        sViewsWithIds.put(R.id.studentTitleLayout, 19);
        sViewsWithIds.put(R.id.tv_switch_name, 20);
        sViewsWithIds.put(R.id.iv_dot, 21);
        sViewsWithIds.put(R.id.tv_count, 22);
        sViewsWithIds.put(R.id.cRecyclerView, 23);
    }

}
