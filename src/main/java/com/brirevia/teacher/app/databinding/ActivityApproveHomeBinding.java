/*
 * Holds typed references to the six views with ids on the approve-home screen and to its root
 * LinearLayout; it has no variables to bind. The constructor maps the view tree once and requests
 * a rebind. executeBindings only clears the dirty flag, so hasPendingBindings turns false after
 * that pass. The static inflate and bind methods create instances, and bind checks the root's
 * layout tag first.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_approve_home. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivityApproveHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view id its slot in the array mapBindings fills. Slot 0 is the root, so the
        // six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.selectClassLayout, 2);
        sViewsWithIds.put(R.id.classNameText, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    @NonNull
    public final TextView classNameText;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final LinearLayout selectClassLayout;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityApproveHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched observables: nothing in this layout is observed, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids in sViewsWithIds; sIncludes is null, so no
        // included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.classNameText = (TextView) bindings[3];
        this.magicIndicator = (MagicIndicator) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on root so
        // it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.selectClassLayout = (LinearLayout) bindings[2];
        this.titleLayout = (LinearLayout) bindings[1];
        this.tvMore = (TextView) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit the binding uses. It keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view; the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityApproveHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApproveHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, into root if attachToRoot asks, and returns its
        // binding.
        return DataBindingUtil.<ActivityApproveHomeBinding>inflate(inflater, R.layout.activity_approve_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApproveHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApproveHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag test below applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_approve_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApproveHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApproveHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_approve_home carries this tag. Any other value, null
        // included, throws a RuntimeException.
        if (!"layout/activity_approve_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApproveHomeBinding(bindingComponent, view);
    }
}
