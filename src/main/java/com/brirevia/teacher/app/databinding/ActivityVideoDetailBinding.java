/*
 * Wraps the inflated video detail screen so callers reach its sixteen id-mapped views through
 * typed final fields instead of lookups. Every static factory either inflates the layout or
 * tag-checks an existing root, and each path ends in the constructor, which maps the view tree
 * once. A click listener can be stored as a binding variable, but executeBindings only clears the
 * dirty flags, so this class writes no view state after construction. mDirtyFlags is read and
 * written only under the instance lock.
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

import com.brirevia.teacher.app.R;

public class ActivityVideoDetailBinding extends ViewDataBinding {
    
    /**
     * With no included layouts, mapBindings receives null here and resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array the constructor builds. Slot 0 is kept for the
     * root, so the ids take slots 1 through 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBarLayout, 1);
        sViewsWithIds.put(R.id.jzVideo, 2);
        sViewsWithIds.put(R.id.episodeRecyclerView, 3);
        sViewsWithIds.put(R.id.authorNameText, 4);
        sViewsWithIds.put(R.id.introLayout, 5);
        sViewsWithIds.put(R.id.episodeNameText, 6);
        sViewsWithIds.put(R.id.episodeCountLayout, 7);
        sViewsWithIds.put(R.id.episodeText, 8);
        sViewsWithIds.put(R.id.episodeCountText, 9);
        sViewsWithIds.put(R.id.collectText, 10);
        sViewsWithIds.put(R.id.praiseText, 11);
        sViewsWithIds.put(R.id.magicIndicator, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.commentReviewListView, 14);
        sViewsWithIds.put(R.id.videoIntroView, 15);
        sViewsWithIds.put(R.id.superLikeLayout, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView authorNameText;
    @NonNull
    public final android.widget.TextView collectText;
    @NonNull
    public final com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.CommentReviewsView commentReviewListView;
    @NonNull
    public final android.widget.LinearLayout episodeCountLayout;
    @NonNull
    public final android.widget.TextView episodeCountText;
    @NonNull
    public final android.widget.TextView episodeNameText;
    @NonNull
    public final android.support.v7.widget.RecyclerView episodeRecyclerView;
    @NonNull
    public final android.widget.TextView episodeText;
    @NonNull
    public final android.widget.LinearLayout introLayout;
    @NonNull
    public final com.brirevia.teacher.app.widget.jzvideo.JZAGVideo jzVideo;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView praiseText;
    @NonNull
    public final com.sprite.app.common.ui.slike.SuperLikeLayout superLikeLayout;
    @NonNull
    public final android.widget.LinearLayout titleBarLayout;
    @NonNull
    public final com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view.VideoIntroView videoIntroView;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private android.view.View.OnClickListener mListener;

    /**
     * Passing 0 to super means no observable local fields are tracked. The array has 17 slots, the
     * 16 mapped ids plus the root, and each cast must match the view class the layout declares at
     * that slot, or construction fails with ClassCastException.
     */
    public ActivityVideoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.authorNameText = (android.widget.TextView) bindings[4];
        this.collectText = (android.widget.TextView) bindings[10];
        this.commentReviewListView = (com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.CommentReviewsView) bindings[14];
        this.episodeCountLayout = (android.widget.LinearLayout) bindings[7];
        this.episodeCountText = (android.widget.TextView) bindings[9];
        this.episodeNameText = (android.widget.TextView) bindings[6];
        this.episodeRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.episodeText = (android.widget.TextView) bindings[8];
        this.introLayout = (android.widget.LinearLayout) bindings[5];
        this.jzVideo = (com.brirevia.teacher.app.widget.jzvideo.JZAGVideo) bindings[2];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the root, found without an id; its tag is cleared once the lookup is done.
        this.rootLayout.setTag(null);
        this.praiseText = (android.widget.TextView) bindings[11];
        this.superLikeLayout = (com.sprite.app.common.ui.slike.SuperLikeLayout) bindings[16];
        this.titleBarLayout = (android.widget.LinearLayout) bindings[1];
        this.videoIntroView = (com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view.VideoIntroView) bindings[15];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[13];
        // Links the root view to this binding, then invalidateAll marks it dirty and schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this exact tag string; any other view, including an untagged one, throws
     * RuntimeException before a binding is built.
     */
    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_video_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params, and when attachToRoot is true the inflated root is
        // also added to it.
        return (ActivityVideoDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than OR-ing it in. The field starts with every bit set,
                // but the constructor calls this method right away, so a new binding holds 0x2
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Only id 7 is accepted and routed to setListener. Any other id leaves the binding unchanged
     * and returns false, so the caller knows it was not handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested.
     */
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * No observable fields are registered, so no change can be claimed and false is always
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag under the lock; no view is touched here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
