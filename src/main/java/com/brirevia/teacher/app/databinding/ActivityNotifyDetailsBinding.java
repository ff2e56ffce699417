/*
 * Binds the views of the activity_notify_details layout to fields and routes one nullable click
 * listener onto two text views. The static inflate and bind methods check or inflate a tagged root
 * view. The constructor then pulls every view out of the array that mapBindings fills and calls
 * invalidateAll to schedule a first pass. setListner raises a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under a lock and, when the listener bit or the
 * full-refresh bit is set, sends clicks on itemDetailsTvCount and tvQueren through one reusable
 * OnClickListenerImpl.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.notify.NotifyDetailsViewModel;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.webview.ScrollWebView;

public class ActivityNotifyDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 3 to 11. Slots 0 to 2 hold the views found by their
     * layout tags: the root, itemDetailsTvCount and tvQueren. That is why those three get
     * setTag(null) in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.item_details_tv_title, 4);
        sViewsWithIds.put(R.id.tv_teacher, 5);
        sViewsWithIds.put(R.id.iv_details_tv_count, 6);
        sViewsWithIds.put(R.id.item_details_tv_time, 7);
        sViewsWithIds.put(R.id.item_details_tv_content, 8);
        sViewsWithIds.put(R.id.recyclerView_Img, 9);
        sViewsWithIds.put(R.id.huizhi_layout, 10);
        sViewsWithIds.put(R.id.webView, 11);
    }

    // views
    @NonNull
    public final RelativeLayout huizhiLayout;
    @NonNull
    public final ScrollWebView itemDetailsTvContent;
    @NonNull
    public final TextView itemDetailsTvCount;
    @NonNull
    public final TextView itemDetailsTvTime;
    @NonNull
    public final TextView itemDetailsTvTitle;
    @NonNull
    public final ImageView ivDetailsTvCount;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvQueren;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    public final ScrollWebView webView;
    // variables
    @Nullable
    private View.OnClickListener mListner;
    @Nullable
    private NotifyDetailsViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mListnerOnClickAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 marks a new listener and 0x4 a full invalidation. The starting -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNotifyDetailsBinding(@NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: index 0 is the root LinearLayout, 1 and 2 are the tagged text views, and 3
        // to 11 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.huizhiLayout = (RelativeLayout) bindings[10];
        this.itemDetailsTvContent = (ScrollWebView) bindings[8];
        this.itemDetailsTvCount = (TextView) bindings[1];
        // Clears the binding tag on this view once it has been located.
        this.itemDetailsTvCount.setTag(null);
        this.itemDetailsTvTime = (TextView) bindings[7];
        this.itemDetailsTvTitle = (TextView) bindings[4];
        this.ivDetailsTvCount = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewImg = (RecyclerView) bindings[9];
        this.topBar = (TopBar) bindings[3];
        this.tvQueren = (TextView) bindings[2];
        this.tvQueren.setTag(null);
        this.tvTeacher = (TextView) bindings[5];
        this.webView = (ScrollWebView) bindings[11];
        // Marks the root as belonging to this binding so later lookups on the view can find it.
        setRootTag(root);
        // Schedules the first executeBindings, so the listener state is applied even if setListner
        // is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 goes to setListner and 11 goes to setViewModel. A value of the wrong type
        // throws ClassCastException, and any other id changes nothing and returns false.
        if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setViewModel((NotifyDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    public void setListner(@Nullable View.OnClickListener Listner) {
        this.mListner = Listner;
        // The flag update is locked against executeBindings, which reads and clears the same
        // field.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Schedules executeBindings, so the new listener reaches the views on the next pass rather
        // than at once.
        super.requestRebind();
    }

    @Nullable
    public NotifyDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the reference for getViewModel; no dirty bit is set, and executeBindings never
     * reads this field.
     */
    public void setViewModel(@Nullable NotifyDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes them in one locked step, so a setter that runs
        // afterwards marks work for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener listnerValue = mListner;

        // 0x5 combines the listener bit 0x1 and the invalidate bit 0x4. For example, after
        // invalidateAll the flags are 0x4, 0x4 & 0x5 is nonzero, and the listener is applied.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null listener this local stays null, so both views below get a null click
            // listener.
            if (listnerValue != null) {
                // reuse the cached wrapper, creating it on first use
                mListnerOnClickAndroidViewViewOnClickListener = (((mListnerOnClickAndroidViewViewOnClickListener == null) ? (mListnerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListnerOnClickAndroidViewViewOnClickListener).setValue(listnerValue));
                // The wrapper now forwards to listnerValue, and setValue returned the wrapper
                // itself because the value was non-null.
                androidViewViewOnClickListener = mListnerOnClickAndroidViewViewOnClickListener;
            }
        }
        // Same test as above, so the views are touched only in a pass where the listener or a full
        // refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemDetailsTvCount.setOnClickListener(androidViewViewOnClickListener);
            this.tvQueren.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x4 alone makes the next pass apply the listener
            // again, whatever bits were pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so reports from them never trigger a rebind.
        return false;
    }

    @NonNull
    public static ActivityNotifyDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching to root only when
        // attachToRoot is true.
        return (ActivityNotifyDetailsBinding) DataBindingUtil
                .<ActivityNotifyDetailsBinding>inflate(inflater, R.layout.activity_notify_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotifyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the result through bind.
        return bind(inflater.inflate(R.layout.activity_notify_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotifyDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailsBinding bind(@NonNull View view,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the inflated layout. A view from any other layout, or a view with no
        // tag, throws here instead of being bound wrongly.
        if (!"layout/activity_notify_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotifyDetailsBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the listener held in value; one instance is reused across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        @Override  // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the caller gets no wrapper; otherwise it
            // returns itself for chaining.
            return value == null ? null : this;
        }
    }
}
