/*
 * Gives typed access to the fragment_dynamic layout: a FrameLayout root and the views with ids
 * swipeRefreshView and comment_bar, exposed as public final fields. The static block assigns those
 * ids to slots 1 and 2. The constructor fills a 3-slot array through mapBindings and casts each
 * slot, and the bind factories check the root's tag first. No variables are declared, so a rebind
 * only clears the dirty flag.
 */
package com.brirevia.teacher.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;

public class FragmentDynamicBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDynamicBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers slot 0 for the root plus the two id slots. A cast throws
        // ClassCastException if the element with that id is of another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commentBar = (com.brirevia.teacher.app.widget.comment.CommentBar) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // With the layout tag cleared, a second direct bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.swipeRefreshView = (com.brirevia.teacher.app.widget.SwipeRefreshView) bindings[1];
        setRootTag(root);
        // Schedules the first rebind; executeBindings then resets the flag and has nothing to
        // apply.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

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
     * No variable is stored; the method returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final com.brirevia.teacher.app.widget.comment.CommentBar commentBar;
    @NonNull
    public final com.brirevia.teacher.app.widget.SwipeRefreshView swipeRefreshView;
    /**
     * The constructor's invalidateAll replaces the initial all-bits value with 1.
     */
    private long mDirtyFlags = -1;
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDynamicBinding>inflate(inflater, R.layout.fragment_dynamic, root, attachToRoot, bindingComponent);
    }
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the caller must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.fragment_dynamic, null, false), bindingComponent);
    }
    public static FragmentDynamicBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDynamicBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views inflated from other layouts and roots already bound here, reporting the
        // tag found in the exception.
        if (!"layout/fragment_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDynamicBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the constructor reads: swipeRefreshView is slot 1 and
        // comment_bar is slot 2.
        sViewsWithIds.put(R.id.swipeRefreshView, 1);
        sViewsWithIds.put(R.id.comment_bar, 2);
    }

}
