/*
 * Holds typed references to the views of the homework detail layout and binds one click listener
 * to the llDetail container. bind checks the root tag, and the constructor maps each view into a
 * field and schedules the first bind. setListener marks a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, then wraps the listener and applies it. The view
 * model is only stored and returned.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.homework.HomeWorkDetailViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityHomeworkDetailBinding extends ViewDataBinding {

    /**
     * Nothing is included, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 2 to 15. The root (0) and llDetail (1) carry binding tags and
     * are found through those instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView allDoneText;
    @NonNull
    public final LinearLayout flTop;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llDetail;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View unReadLineView;
    @NonNull
    public final TextView unreadCount;
    @NonNull
    public final ImageView unreadDot;
    @NonNull
    public final TextView unreadLabel;
    @NonNull
    public final RecyclerView unreadRecyclerView;
    @NonNull
    public final LinearLayout unreadTagLayout;
    /**
     * Single wrapper created on the first non-null listener and reused afterwards.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    @Nullable
    private HomeWorkDetailViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * 0x1 marks a listener change and 0x4 a full rebind. The initial -1 has every bit set until
     * invalidateAll in the constructor sets 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.fl_top, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.recyclerView_Img, 8);
        sViewsWithIds.put(R.id.unread_tag_layout, 9);
        sViewsWithIds.put(R.id.unread_label, 10);
        sViewsWithIds.put(R.id.unread_dot, 11);
        sViewsWithIds.put(R.id.unread_count, 12);
        sViewsWithIds.put(R.id.unReadLineView, 13);
        sViewsWithIds.put(R.id.unread_recyclerView, 14);
        sViewsWithIds.put(R.id.allDoneText, 15);
    }

    public ActivityHomeworkDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 slots, one for each index 0 to 15 named above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.allDoneText = (TextView) bindings[15];
        this.flTop = (LinearLayout) bindings[3];
        this.llContent = (LinearLayout) bindings[6];
        this.llDetail = (LinearLayout) bindings[1];
        // Removes the binding tag after the view is captured, as is done for the root.
        this.llDetail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewImg = (RecyclerView) bindings[8];
        this.topBar = (TopBar) bindings[2];
        this.tvContent = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        this.unReadLineView = (View) bindings[13];
        this.unreadCount = (TextView) bindings[12];
        this.unreadDot = (ImageView) bindings[11];
        this.unreadLabel = (TextView) bindings[10];
        this.unreadRecyclerView = (RecyclerView) bindings[14];
        this.unreadTagLayout = (LinearLayout) bindings[9];
        // Links the root view to this binding before invalidateAll requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, since executeBindings checks the mask 0x5, which includes
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent){
        // Inflates without a parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_homework_detail, null, false), bindingComponent);
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        return DataBindingUtil.<ActivityHomeworkDetailBinding>inflate(inflater, R.layout.activity_homework_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeworkDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent){
        // Rejects any root whose tag is not the one this layout sets. For example, a view inflated
        // from another layout throws with its own tag in the message.
        if (!"layout/activity_homework_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeworkDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7: listener, 11: viewModel
        if (7 == variableId) {

                setListener((View.OnClickListener) variable);

        }
        else if (11 == variableId) {

                setViewModel((HomeWorkDetailViewModel) variable);

        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. No view reads it, so nothing is marked dirty.
     */
    public void setViewModel(@Nullable HomeWorkDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public HomeWorkDetailViewModel getViewModel() {
        return mViewModel;
    }
    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        // Marks the listener bit under the lock that executeBindings also takes, then notifies
        // observers of variable 7 and requests a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 in the constructor), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together means a change made during binding is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listener = mListener;

        // True after a listener change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null listener keeps the local null, so llDetail ends up with no click
                // listener.
                if (listener != null) {
                    if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                        mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    listenerAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.llDetail.setOnClickListener(listenerAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards each click to the stored listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Null in gives null out, so llDetail is never given a wrapper around a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
