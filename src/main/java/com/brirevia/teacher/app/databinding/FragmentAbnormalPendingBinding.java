/*
 * Gives typed access to the twelve id-carrying views of fragment_abnormal_pending, from the
 * refresh layout and its list to the confirm and batch-action rows. It has no variables and
 * observes nothing, so its dirty bits only track whether the pass that clears them has run. Build
 * it through the static inflate and bind methods, which check the root's layout tag before
 * constructing.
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
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_abnormal_pending. It has no variables: it only holds the views of the
 * layout that have ids.
 */
public class FragmentAbnormalPendingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the twelve ids take slots 1 to 12, the indices the constructor reads
        // back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_fresh, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.op_layout, 3);
        sViewsWithIds.put(R.id.cancelText, 4);
        sViewsWithIds.put(R.id.okText, 5);
        sViewsWithIds.put(R.id.batchOpLayout, 6);
        sViewsWithIds.put(R.id.selectAllLayout, 7);
        sViewsWithIds.put(R.id.selectAllRadio, 8);
        sViewsWithIds.put(R.id.zhengchangText, 9);
        sViewsWithIds.put(R.id.chidaoText, 10);
        sViewsWithIds.put(R.id.zaotuiText, 11);
        sViewsWithIds.put(R.id.cancelBatchHandleText, 12);
    }

    @NonNull
    public final LinearLayout batchOpLayout;
    @NonNull
    public final TextView cancelBatchHandleText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView chidaoText;
    @NonNull
    public final TextView okText;
    @NonNull
    public final LinearLayout opLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout selectAllLayout;
    @NonNull
    public final RadioButton selectAllRadio;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final TextView zaotuiText;
    @NonNull
    public final TextView zhengchangText;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAbnormalPendingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, since the layout binds no variables.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root plus twelve mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.batchOpLayout = (LinearLayout) bindings[6];
        this.cancelBatchHandleText = (TextView) bindings[12];
        this.cancelText = (TextView) bindings[4];
        this.chidaoText = (TextView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later static bind on this same view fails its tag
        // check.
        this.mboundView0.setTag(null);
        this.okText = (TextView) bindings[5];
        this.opLayout = (LinearLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.selectAllLayout = (LinearLayout) bindings[7];
        this.selectAllRadio = (RadioButton) bindings[8];
        this.srlFresh = (SmartRefreshLayout) bindings[1];
        this.zaotuiText = (TextView) bindings[11];
        this.zhengchangText = (TextView) bindings[9];
        setRootTag(root);
        // Sets the only bit, so hasPendingBindings answers true until executeBindings has run
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bindings to apply, the pass only clears the bits.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAbnormalPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAbnormalPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attaching only when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentAbnormalPendingBinding>inflate(inflater, R.layout.fragment_abnormal_pending, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAbnormalPendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAbnormalPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check applies
        // to the new root.
        return bind(inflater.inflate(R.layout.fragment_abnormal_pending, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAbnormalPendingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAbnormalPendingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails this check and raises a RuntimeException before any
        // view is looked up.
        if (!"layout/fragment_abnormal_pending_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAbnormalPendingBinding(bindingComponent, view);
    }
}
