/*
 * Holds the views of activity_mm_audio_group_detail that have ids: five TextViews, two ImageViews,
 * two LinearLayouts, a RecyclerView, a StickyNavLayout and a TopBar, under a FrameLayout root. The
 * bind methods check the root's layout tag and then run the constructor; the inflate methods
 * inflate the layout and reach bind or DataBindingUtil. The constructor maps every listed view in
 * one pass and then calls invalidateAll. hasPendingBindings reports the flag that invalidateAll
 * sets, and executeBindings clears it under the instance lock without touching any view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.StickyNavLayout;

/**
 * Binding for activity_mm_audio_group_detail. It has no variables: it only holds the views of the
 * layout that have ids.
 */
public class ActivityMmAudioGroupDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The twelve ids take slots 1 to 12 in this order. With the root at slot 0, mapBindings is
        // called with 13; adding or removing an id means changing that count.
        sViewsWithIds.put(R.id.blurCoverImageView, 1);
        sViewsWithIds.put(R.id.stickyNavLayout, 2);
        sViewsWithIds.put(R.id.audioInfoLayout, 3);
        sViewsWithIds.put(R.id.coverImageView, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.authorText, 6);
        sViewsWithIds.put(R.id.descText, 7);
        sViewsWithIds.put(R.id.playAllLayout, 8);
        sViewsWithIds.put(R.id.playAllText, 9);
        sViewsWithIds.put(R.id.audioCountText, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.top_bar, 12);
    }

    @NonNull
    public final TextView audioCountText;
    @NonNull
    public final LinearLayout audioInfoLayout;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView blurCoverImageView;
    @NonNull
    public final ImageView coverImageView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout playAllLayout;
    @NonNull
    public final TextView playAllText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StickyNavLayout stickyNavLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMmAudioGroupDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Fields are filled in name order, so each index must be read from the table.
        // audioCountText is bindings[10] because audioCountText was put at 10, and topBar is
        // bindings[12]. A slot and field that no longer agree on type throw ClassCastException.
        this.audioCountText = (TextView) bindings[10];
        this.audioInfoLayout = (LinearLayout) bindings[3];
        this.authorText = (TextView) bindings[6];
        this.blurCoverImageView = (ImageView) bindings[1];
        this.coverImageView = (ImageView) bindings[4];
        this.descText = (TextView) bindings[7];
        // The root is cast to FrameLayout, unlike the LinearLayout roots of the other layouts
        // here. Changing the root type in the layout breaks this cast.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root that bind matched.
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.playAllLayout = (LinearLayout) bindings[8];
        this.playAllText = (TextView) bindings[9];
        this.recyclerView = (RecyclerView) bindings[11];
        this.stickyNavLayout = (StickyNavLayout) bindings[2];
        this.topBar = (TopBar) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole layout. It is set inside the lock, and the rebind is
            // requested outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag means a pass is pending. That is the case from construction until
            // executeBindings runs.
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
            // None of the twelve views takes data from this binding, so resetting the flag is the
            // whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMmAudioGroupDetailBinding>inflate(inflater, R.layout.activity_mm_audio_group_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then relies on bind to check the tag and build
        // the binding.
        return bind(inflater.inflate(R.layout.activity_mm_audio_group_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMmAudioGroupDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the tag found, whether that tag is null or a different
        // layout's tag.
        if (!"layout/activity_mm_audio_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMmAudioGroupDetailBinding(bindingComponent, view);
    }
}
