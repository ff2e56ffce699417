/*
 * Wraps the activity_choose_grade layout so callers reach its top bar and swipe refresh view as
 * typed fields, and keeps a ChooseGradeViewModel handed in through setVariable or setViewModel.
 * Each static inflate and bind overload ends in the constructor. The constructor maps the views
 * that have ids into a slot array, records the binding on the root and marks everything dirty. The
 * rebind pass that follows runs executeBindings, which only clears the dirty flags, because no
 * view reads the view model.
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
import com.brirevia.teacher.app.ui.notify.ChooseGradeViewModel;
import com.brirevia.teacher.app.widget.SwipeRefreshView;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_choose_grade: the top bar and the class list; viewModel is only kept.
 */
public class ActivityChooseGradeBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so
        // the top bar lands in slot 1 and the refresh view in slot 2, where the constructor reads
        // them back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.swipeRefreshView, 2);
    }

    @NonNull
    public final SwipeRefreshView swipeRefreshView;
    @NonNull
    public final TopBar topBar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Stays null until a view model is set; executeBindings never reads it.
     */
    @Nullable
    private ChooseGradeViewModel mViewModel;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityChooseGradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two views with ids, one more than the highest
        // index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping is done, so a second bind on the same
        // view fails the tag check.
        this.mboundView0.setTag(null);
        this.swipeRefreshView = (SwipeRefreshView) bindings[2];
        this.topBar = (TopBar) bindings[1];
        setRootTag(root);
        // Runs last, after every field is assigned, and schedules the first binding pass.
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
        // The flags are read and written under the binding's own lock, so a change made on another
        // thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 11 is accepted; a value that is not a ChooseGradeViewModel throws
        // ClassCastException, null passes, and any other id returns false so the caller knows
        // nothing was stored.
        if (11 == variableId) {
            setViewModel((ChooseGradeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable ChooseGradeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public ChooseGradeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so a pass only resets the flags; hasPendingBindings then
        // reports false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChooseGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChooseGradeBinding>inflate(inflater, R.layout.activity_choose_grade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChooseGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_choose_grade, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChooseGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root carries "layout/activity_choose_grade_0" and passes; a root
        // already bound had its tag nulled by the constructor, so the message ends in "view:null".
        if (!"layout/activity_choose_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseGradeBinding(bindingComponent, view);
    }
}
