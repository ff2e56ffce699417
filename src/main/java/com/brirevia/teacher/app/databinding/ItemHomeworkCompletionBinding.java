/*
 * Holds typed references to the views of the item_homework_completion layout: a FrameLayout root,
 * a RoundImageView, an ImageView, a RelativeLayout, a LinearLayout, a RecyclerView and two
 * TextViews. The static inflate and bind methods build an instance, and the constructor resolves
 * all eight views in one mapBindings call. No expressions are bound, so executeBindings just
 * resets mDirtyFlags, and the views are filled through the public fields.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.handongkeji.widget.RoundImageView;

public class ItemHomeworkCompletionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here match the casts in the constructor; slot 0 is left out because the root is
     * found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rl_look, 3);
        sViewsWithIds.put(R.id.iv_look, 4);
        sViewsWithIds.put(R.id.ll_homework, 5);
        sViewsWithIds.put(R.id.recyclerView_Img, 6);
        sViewsWithIds.put(R.id.tv_note, 7);
    }

    @NonNull
    public final RoundImageView imageHead;
    @NonNull
    public final ImageView ivLook;
    @NonNull
    public final LinearLayout llHomework;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final RelativeLayout rlLook;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    /**
     * Kept private and used only to clear the root's tag once it has been found.
     */
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * All bits start set; invalidateAll in the constructor narrows this to 1 and schedules the
     * first pass.
     */
    private long mDirtyFlags = -1;

    public ItemHomeworkCompletionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 is the slot count, indices 0 through 7. A view whose type differs from its cast
        // throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageHead = (RoundImageView) bindings[1];
        this.ivLook = (ImageView) bindings[4];
        this.llHomework = (LinearLayout) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag makes a second direct bind on the same view fail its tag check.
        this.rootLayout.setTag(null);
        this.recyclerViewImg = (RecyclerView) bindings[6];
        this.rlLook = (RelativeLayout) bindings[3];
        this.tvName = (TextView) bindings[2];
        this.tvNote = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemHomeworkCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeworkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so the root's layout_ parameters are not applied
        // yet.
        return bind(inflater.inflate(R.layout.item_homework_completion, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeworkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeworkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeworkCompletionBinding>inflate(inflater, R.layout.item_homework_completion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeworkCompletionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeworkCompletionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing RuntimeException with
        // the tag it found.
        if (!"layout/item_homework_completion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeworkCompletionBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark a pass as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is kept; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observable fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the lock is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
