/*
 * Binds the activity_panorama_demo_main layout. It keeps the root RelativeLayout private and
 * exposes the PanoramaView and the TopBar. No variables are declared, so binding state is just one
 * pending bit: invalidateAll sets it in the constructor, and executeBindings clears it without
 * changing any view. The static inflate methods either hand the work to DataBindingUtil or inflate
 * without a parent and pass through bind, which checks the root tag before construction.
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
import android.widget.RelativeLayout;

import com.brirevia.teacher.app.R;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityPanoramaDemoMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the panorama view and the TopBar, mapped to slots 1 and 2; slot 0 is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.panorama, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
    }

    // views
    @NonNull
    public final PanoramaView panorama;
    @NonNull
    public final TopBar topBar;
    /**
     * One pending bit, 0x1. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityPanoramaDemoMainBinding(@NonNull DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the panorama view and the TopBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the binding tag from the root after lookup.
        this.mboundView0.setTag(null);
        this.panorama = (PanoramaView) bindings[1];
        this.topBar = (TopBar) bindings[2];
        setRootTag(root);
        // Sets the pending bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id reports success and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The only work of a pass is clearing the pending bit under the lock.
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
            // True from invalidateAll until the next pass clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding, attaching to root only
        // when attachToRoot is true.
        return (ActivityPanoramaDemoMainBinding) DataBindingUtil
                .<ActivityPanoramaDemoMainBinding>inflate(inflater, R.layout.activity_panorama_demo_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_panorama_demo_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPanoramaDemoMainBinding bind(@NonNull View view,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, or a missing one, throws a RuntimeException.
        if (!"layout/activity_panorama_demo_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPanoramaDemoMainBinding(bindingComponent, view);
    }
}
