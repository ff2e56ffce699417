/*
 * Wraps the inflated activity_school_details layout and hands callers its title row, teacher row
 * and WebView as fields to fill in. The static id-to-slot table tells mapBindings where each view
 * with an id goes in a ten-slot array, and slot 0 always holds the root. The constructor casts
 * each slot into its field, tags the root with this binding and requests a first pass. Because the
 * layout binds no data, executeBindings only clears the dirty flag. Every public field is set once
 * in the constructor and never changes afterwards.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_school_details. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivitySchoolDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no included layouts are mapped; each view here comes from this layout itself.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 9 in layout order, for example tv_name goes to slot 2 and becomes
        // tvName, and webView goes to slot 9.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.titleLine, 4);
        sViewsWithIds.put(R.id.teacherLayout, 5);
        sViewsWithIds.put(R.id.teacherAvatarImageView, 6);
        sViewsWithIds.put(R.id.teacherNameText, 7);
        sViewsWithIds.put(R.id.teacherTitleText, 8);
        sViewsWithIds.put(R.id.webView, 9);
    }

    @NonNull
    public final ImageView teacherAvatarImageView;
    @NonNull
    public final LinearLayout teacherLayout;
    @NonNull
    public final TextView teacherNameText;
    @NonNull
    public final TextView teacherTitleText;
    @NonNull
    public final LinearLayout titleLayout;
    /**
     * Held as a plain View, so the cast accepts whatever view type the layout gives titleLine.
     */
    @NonNull
    public final View titleLine;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivitySchoolDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids in sViewsWithIds; a new id needs both a larger
        // count and its own slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping has used it to fill slot 0.
        this.mboundView0.setTag(null);
        this.teacherAvatarImageView = (ImageView) bindings[6];
        this.teacherLayout = (LinearLayout) bindings[5];
        this.teacherNameText = (TextView) bindings[7];
        this.teacherTitleText = (TextView) bindings[8];
        this.titleLayout = (LinearLayout) bindings[1];
        // The cast to View cannot fail, unlike the typed casts around it, which throw
        // ClassCastException if the layout changes a view's type.
        this.titleLine = (View) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvType = (TextView) bindings[3];
        this.webView = (WebView) bindings[9];
        setRootTag(root);
        // Requests the first pass; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, covering the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is done under the same lock that executeBindings uses to clear the flags.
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
            // Clears the flags and writes nothing, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the caller's parent and attach choice and returns the binding
        // DataBindingUtil builds for this layout.
        return DataBindingUtil.<ActivitySchoolDetailsBinding>inflate(inflater, R.layout.activity_school_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and wraps the root through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_school_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySchoolDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without the tag layout/activity_school_details_0, including one with a null
        // tag, makes bind throw instead of building a binding.
        if (!"layout/activity_school_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySchoolDetailsBinding(bindingComponent, view);
    }
}
