/*
 * Binds the activity_about_us layout: after checking the root's tag, it resolves the top bar, two
 * RelativeLayout rows, the logo and two text views into public fields, using the slots registered
 * in the static block. It also carries one nullable AboutViewModel that setVariable accepts under
 * id 9. executeBindings reads nothing from that model and only clears mDirtyFlags, so the model is
 * just kept for callers to retrieve through getModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.AboutViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityAboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLogo;
    public final RelativeLayout rlXieyi;
    public final RelativeLayout rlYinsizhengce;
    public final TopBar topBar;
    public final TextView tvCoName;
    public final TextView tvCoNameEn;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private AboutViewModel mModel;

    public ActivityAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root at 0 and six id-mapped views at 1 to 6, matching the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlXieyi = (RelativeLayout) bindings[2];
        this.rlYinsizhengce = (RelativeLayout) bindings[3];
        this.topBar = (TopBar) bindings[1];
        this.tvCoName = (TextView) bindings[5];
        this.tvCoNameEn = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Sets the mask to 2 rather than the 1 used by the variable-free bindings;
            // hasPendingBindings only tests for non-zero, so any set bit counts as pending.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the only id this binding accepts. Any other id leaves the binding unchanged and
        // returns false, so the caller knows nothing was applied. A value under id 9 that is not
        // an AboutViewModel throws ClassCastException at the cast.
        if (9 == variableId) {
            this.setModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Nullable
    public AboutViewModel getModel() {
        return this.mModel;
    }

    public void setModel(@Nullable AboutViewModel Model) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, so
        // hasPendingBindings is not affected by a new model.
        this.mModel = Model;
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return ActivityAboutUsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_about_us_0 is accepted; the exception message carries
        // the tag actually found, which may be null.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params are applied, then passes
        // through bind for the tag check.
        return ActivityAboutUsBinding.bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityAboutUsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutUsBinding>inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }
    static {
        // Null includes means mapBindings resolves only the views registered directly below.
        sIncludes = null;
        // The slot order here fixes the casts in the constructor; moving an id to another index
        // without updating both gives a ClassCastException or the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.rl_xieyi, 2);
        sViewsWithIds.put(R.id.rl_yinsizhengce, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_co_name, 5);
        sViewsWithIds.put(R.id.tv_co_name_en, 6);
    }
}
