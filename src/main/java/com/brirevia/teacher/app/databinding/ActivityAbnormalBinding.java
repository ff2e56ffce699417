/*
 * Binds the activity_abnormal layout: it checks the root view's tag, finds the top bar and the
 * swipe refresh view by the ids registered in the static block, and exposes them as fields. The
 * layout declares no variables, so executeBindings has nothing to push into views and only clears
 * mDirtyFlags, which invalidateAll and hasPendingBindings also use under the object's lock.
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAbnormalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final SwipeRefreshView swipeRefreshView;
    public final TopBar topBar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAbnormalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The value -1 marks every bit dirty until invalidateAll below narrows the flags to the
        // single bit 1.
        this.mDirtyFlags = -1L;
        // The count 3 sizes the result array: slot 0 is the root LinearLayout, and slots 1 and 2
        // are the views that sViewsWithIds maps to those indexes. Changing the static block means
        // changing this count and the casts below together.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshView = (SwipeRefreshView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock matches the writes in invalidateAll and executeBindings; a plain
        // 64-bit long field is not guaranteed to be read atomically without it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, applying bindings only clears the flags, after
            // which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAbnormalBinding bind(@NonNull View view) {
        return ActivityAbnormalBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAbnormalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_abnormal_0; any other view, or an untagged
        // one, throws before the constructor casts its children.
        if (!"layout/activity_abnormal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAbnormalBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAbnormalBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag through bind.
        return ActivityAbnormalBinding.bind(inflater.inflate(R.layout.activity_abnormal, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityAbnormalBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAbnormalBinding>inflate(inflater, R.layout.activity_abnormal, root, attachToRoot, bindingComponent);
    }

    static {
        // Maps each view id to its slot in the constructor's bindings array; index 0 stays
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.swipeRefreshView, 2);
    }
}
