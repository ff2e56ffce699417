/*
 * Binds the activity_eme_message_details layout: a root LinearLayout holding a top bar, title,
 * source and time text views and a ScrollWebView, each fetched once in the constructor by
 * mapBindings. Callers get an instance from inflate, which inflates the layout, or from bind,
 * which first requires the root's layout tag. No variables are bound, so the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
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
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.webview.ScrollWebView;

public class ActivityEmeMessageDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are used here with 0 kept for the root, which is why mapBindings is asked
        // for 6 entries.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_source, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks every bit dirty, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ScrollWebView webView;

    public ActivityEmeMessageDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below must match each view's type in the layout; a mismatch throws
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same root again through bind
        // throws.
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvSource = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        // Slots do not follow field order: the title is slot 2, the source 3 and the time 4.
        this.tvTitle = (TextView) bindings[2];
        this.webView = (ScrollWebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any tag other than this layout's marker, including null, ends in a RuntimeException
        // naming the tag.
        if (!"layout/activity_eme_message_details_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityEmeMessageDetailsBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root detached and without container layout
        // params.
        return bind(inflater.inflate(R.layout.activity_eme_message_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and returns the binding for this
        // layout id; attachToRoot decides whether the view is added to it.
        return (ActivityEmeMessageDetailsBinding)DataBindingUtil.<ActivityEmeMessageDetailsBinding>inflate(inflater, R.layout.activity_eme_message_details, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into the views, so a rebind just clears the flag under the
            // same lock that hasPendingBindings reads.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so change notices never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
