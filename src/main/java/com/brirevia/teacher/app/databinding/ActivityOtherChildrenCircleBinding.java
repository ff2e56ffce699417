/*
 * Binds the activity_other_children_circle layout. It finds the root FrameLayout, the TopBar, the
 * SwipeRefreshView and the CommentBar, and exposes the last three as fields. The layout declares
 * no variables, so the dirty flag only tracks whether the first pass scheduled by invalidateAll
 * has run, and executeBindings just clears it. Every static inflate and bind method ends in the
 * constructor, and bind first checks the root tag.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.brirevia.teacher.app.widget.comment.CommentBar;
import com.nevermore.oceans.widget.TopBar;

public class ActivityOtherChildrenCircleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the three child views, mapped to slots 1 to 3; slot 0 is the root, found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.swipeRefreshView, 2);
        sViewsWithIds.put(R.id.comment_bar, 3);
    }

    // views
    @NonNull
    public final CommentBar commentBar;
    @NonNull
    public final SwipeRefreshView swipeRefreshView;
    @NonNull
    public final TopBar topBar;
    /**
     * 0x1 means a pass is pending. The starting -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityOtherChildrenCircleBinding(@NonNull DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentBar = (CommentBar) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag on the root once it has been located.
        this.mboundView0.setTag(null);
        this.swipeRefreshView = (SwipeRefreshView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        // Sets the pending bit, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set here: the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only clears the pending bit, under the same lock the other
        // methods use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this class, attaching to root only
        // when attachToRoot is true.
        return (ActivityOtherChildrenCircleBinding) DataBindingUtil
                .<ActivityOtherChildrenCircleBinding>inflate(inflater, R.layout.activity_other_children_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind validate the tag.
        return bind(inflater.inflate(R.layout.activity_other_children_circle, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherChildrenCircleBinding bind(@NonNull View view,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose tag does not name this layout, including
        // a view with no tag.
        if (!"layout/activity_other_children_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherChildrenCircleBinding(bindingComponent, view);
    }
}
