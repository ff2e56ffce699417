/*
 * Wraps an inflated activity_book_read tree and exposes its PageView, TopBar and ReadOperationView
 * as final fields for screen code. Inflating goes through DataBindingUtil or bind. bind turns away
 * a view whose tag is not this layout's key before the constructor looks the views up. With no
 * variables in the layout, each binding pass only clears the dirty flag.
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
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.view.ReadOperationView;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_book_read. It has no variables: it only holds the views of the layout that
 * have ids.
 */
public class ActivityBookReadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each field in the constructor reads the slot given here: readOperationView takes 3 and
        // top_bar takes 2, whatever order the fields are assigned in.
        sViewsWithIds.put(R.id.pv_di_content, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.readOperationView, 3);
    }

    @NonNull
    public final PageView pvDiContent;
    @NonNull
    public final ReadOperationView readOperationView;
    @NonNull
    public final TopBar topBar;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityBookReadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three mapped ids, so the size has to grow with the
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout key from the root's plain tag before setRootTag stores this binding,
        // so bind on the same view afterwards fails its check.
        this.mboundView0.setTag(null);
        this.pvDiContent = (PageView) bindings[1];
        this.readOperationView = (ReadOperationView) bindings[3];
        this.topBar = (TopBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so
        // hasPendingBindings reports true in between.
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
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 observable fields, so nothing is registered that could report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole of a pass is resetting the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout, parent and attach choice to DataBindingUtil, which builds the binding
        // for the inflated root.
        return DataBindingUtil.<ActivityBookReadBinding>inflate(inflater, R.layout.activity_book_read, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attaching, then checked and bound like any other view.
        return bind(inflater.inflate(R.layout.activity_book_read, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal also handles a null tag, which ends in the exception as
        // well.
        if (!"layout/activity_book_read_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookReadBinding(bindingComponent, view);
    }
}
