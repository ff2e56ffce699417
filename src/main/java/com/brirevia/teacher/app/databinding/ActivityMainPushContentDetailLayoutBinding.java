/*
 * Gives typed access to the views of activity_main_push_content_detail_layout that have ids: two
 * TextViews, a CheckBox, an ImageView and a WebView under a LinearLayout root. The static bind
 * methods check the root's layout tag before running the constructor; the inflate methods inflate
 * the layout and go through bind or DataBindingUtil. After mapping the views, the constructor
 * calls invalidateAll. hasPendingBindings reads the flag that invalidateAll sets, and
 * executeBindings clears it; each does so under the instance lock. executeBindings writes nothing
 * to any view.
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
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_main_push_content_detail_layout. It has no variables: it only holds the
 * views of the layout that have ids.
 */
public class ActivityMainPushContentDetailLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 5, with slot 0 kept for the root, which is why mapBindings is asked
        // for 6 entries. Adding an id here means raising that size as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.checkbox_collect, 3);
        sViewsWithIds.put(R.id.img_share, 4);
        sViewsWithIds.put(R.id.web_view_content, 5);
    }

    @NonNull
    public final CheckBox checkboxCollect;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webViewContent;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainPushContentDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast reads the slot given in the table. web_view_content was put at 5, so
        // bindings[5] becomes webViewContent. A type change in the layout shows up here as a
        // ClassCastException.
        this.checkboxCollect = (CheckBox) bindings[3];
        this.imgShare = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root: the one that bind compared against.
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.webViewContent = (WebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. It is written under the same lock that hasPendingBindings
            // and executeBindings take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is non-zero, that is, after invalidateAll and before the next
            // executeBindings.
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
            // The layout has no expressions and so no view to update; the pass only resets the
            // flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainPushContentDetailLayoutBinding>inflate(inflater, R.layout.activity_main_push_content_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with a null parent, and then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.activity_main_push_content_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPushContentDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag stops here with a RuntimeException that names the tag found.
        if (!"layout/activity_main_push_content_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainPushContentDetailLayoutBinding(bindingComponent, view);
    }
}
