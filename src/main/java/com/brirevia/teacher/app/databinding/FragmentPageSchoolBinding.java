/*
 * Wraps an inflated fragment_page_school view tree and exposes its banner image, title row, title
 * text, WebView, list and the root refresh layout as fields. Every static inflate and bind method
 * ends in the constructor, which uses mapBindings to fill an array indexed by the numbers in
 * sViewsWithIds. The root SmartRefreshLayout is the only view there with no map entry and takes
 * slot 0. mDirtyFlags is shared under the object lock: the constructor and invalidateAll set it,
 * hasPendingBindings reads it, and executeBindings clears it.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_page_school. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class FragmentPageSchoolBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, so mapBindings has no included layouts to bind.
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings, from 1 to 5, because slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.infoTitleLayout, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.infoWebView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    public final LinearLayout infoTitleLayout;
    @NonNull
    public final WebView infoWebView;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final TextView titleText;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentPageSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the slot count: the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.infoTitleLayout = (LinearLayout) bindings[2];
        this.infoWebView = (WebView) bindings[4];
        this.ivBanner = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[5];
        // Unlike the other public fields, this one comes from slot 0, so the root itself is
        // exposed as srlFresh.
        this.srlFresh = (SmartRefreshLayout) bindings[0];
        // Clears the layout tag that bind checked on the root, which leaves its plain tag free.
        this.srlFresh.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // Marks everything dirty, so hasPendingBindings returns true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are touched only under this lock; requestRebind below runs outside it.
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
     * Takes any id and value, stores nothing and still returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because no expressions write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPageSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPageSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it built.
        return DataBindingUtil.<FragmentPageSchoolBinding>inflate(inflater, R.layout.fragment_page_school, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPageSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPageSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout params are not applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.fragment_page_school, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPageSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPageSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_page_school_0". A second bind on the same
        // view fails, because the first constructor set that tag to null.
        if (!"layout/fragment_page_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPageSchoolBinding(bindingComponent, view);
    }
}
