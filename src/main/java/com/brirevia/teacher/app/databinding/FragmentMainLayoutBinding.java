/*
 * Wraps the fragment_main_layout view tree and exposes its twenty id'd views as public fields,
 * among them a Banner and two RecyclerViews. Only the listner reaches the views: setListner marks
 * bit 0x1 and requests a rebind, and executeBindings then installs a shared click wrapper on
 * llSosMsg. setViewModel just stores its value and nothing is registered for observation, so
 * onFieldChange never has work. All static inflate and bind overloads end in a new binding built
 * on an inflated or tagged root.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import com.brirevia.teacher.app.fragment.MainFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binding for fragment_main_layout, the home page. The listner gets the clicks of the SOS message
 * row ll_sos_msg; viewModel is kept for getViewModel.
 */
public class FragmentMainLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_fresh, 1);
        sViewsWithIds.put(R.id.nestedScrollRootView, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.recyclerViewClassify, 4);
        sViewsWithIds.put(R.id.singleModuleImageView, 5);
        sViewsWithIds.put(R.id.progressLayout, 6);
        sViewsWithIds.put(R.id.progressView, 7);
        sViewsWithIds.put(R.id.sosMsgHeader, 8);
        sViewsWithIds.put(R.id.ll_sos_msg, 9);
        sViewsWithIds.put(R.id.tv_eme_notice, 10);
        sViewsWithIds.put(R.id.tv_notice_un, 11);
        sViewsWithIds.put(R.id.tv_eme_notice_desc, 12);
        sViewsWithIds.put(R.id.tv_eme_notice_keyword, 13);
        sViewsWithIds.put(R.id.tv_eme_notice_time, 14);
        sViewsWithIds.put(R.id.ll_more_services_header, 15);
        sViewsWithIds.put(R.id.ll_more_services_content, 16);
        sViewsWithIds.put(R.id.shouYePushHeader, 17);
        sViewsWithIds.put(R.id.shouYePushListView, 18);
        sViewsWithIds.put(R.id.statusBarBg, 19);
        // Slots run from 1 to 20 in declaration order. The constructor's casts must match these
        // slots, so adding an id here means a new slot number and a larger count in mapBindings.
        sViewsWithIds.put(R.id.btn_return_top, 20);
    }

    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView btnReturnTop;
    @NonNull
    public final LinearLayout llMoreServicesContent;
    @NonNull
    public final TextView llMoreServicesHeader;
    @NonNull
    public final LinearLayout llSosMsg;
    @NonNull
    public final NestedScrollView nestedScrollRootView;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final View progressView;
    @NonNull
    public final RecyclerView recyclerViewClassify;
    @NonNull
    public final TextView shouYePushHeader;
    @NonNull
    public final RecyclerView shouYePushListView;
    @NonNull
    public final ImageView singleModuleImageView;
    @NonNull
    public final TextView sosMsgHeader;
    @NonNull
    public final SmartRefreshLayout srlFresh;
    @NonNull
    public final View statusBarBg;
    @NonNull
    public final TextView tvEmeNotice;
    @NonNull
    public final TextView tvEmeNoticeDesc;
    @NonNull
    public final TextView tvEmeNoticeKeyword;
    @NonNull
    public final TextView tvEmeNoticeTime;
    @NonNull
    public final View tvNoticeUn;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private MainFragmentViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListner;
    /**
     * Cached wrapper for llSosMsg; it is created the first time a non-null listner is bound and
     * reused after that.
     */
    private OnClickListenerImpl mListnerOnClick;
    /**
     * Dirty bits: 0x1 listner, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks super for 0 observed fields, as neither variable is watched, and asks mapBindings
        // for 21 slots: the root plus the 20 ids.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[3];
        this.btnReturnTop = (ImageView) bindings[20];
        this.llMoreServicesContent = (LinearLayout) bindings[16];
        this.llMoreServicesHeader = (TextView) bindings[15];
        this.llSosMsg = (LinearLayout) bindings[9];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nestedScrollRootView = (NestedScrollView) bindings[2];
        this.progressLayout = (FrameLayout) bindings[6];
        // progressView, statusBarBg and tvNoticeUn are kept as plain View, so only View methods
        // are available on them without a cast.
        this.progressView = (View) bindings[7];
        this.recyclerViewClassify = (RecyclerView) bindings[4];
        this.shouYePushHeader = (TextView) bindings[17];
        this.shouYePushListView = (RecyclerView) bindings[18];
        this.singleModuleImageView = (ImageView) bindings[5];
        this.sosMsgHeader = (TextView) bindings[8];
        this.srlFresh = (SmartRefreshLayout) bindings[1];
        this.statusBarBg = (View) bindings[19];
        this.tvEmeNotice = (TextView) bindings[10];
        this.tvEmeNoticeDesc = (TextView) bindings[12];
        this.tvEmeNoticeKeyword = (TextView) bindings[13];
        this.tvEmeNoticeTime = (TextView) bindings[14];
        this.tvNoticeUn = (View) bindings[11];
        // setRootTag stores this binding on the root view, which lets DataBindingUtil find the
        // binding from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the everything bit, which executeBindings tests through its 0x3 mask
            // together with the listner bit.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 11 goes to setViewModel and 8 goes to setListner. Other ids return false,
        // and a value of the wrong type fails its cast.
        if (11 == variableId) {
            setViewModel((MainFragmentViewModel) variable);
        } else if (8 == variableId) {
            setListner((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable MainFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Gives back the last value passed to setViewModel, or null before any.
     */
    @Nullable
    public MainFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public void setListner(@Nullable View.OnClickListener listner) {
        this.mListner = listner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells outside observers of this binding that variable 8 changed, then schedules the pass
        // that reads bit 0x1.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListner() {
        return mListner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the null check and the wrapper use the same value.
        View.OnClickListener listner = mListner;
        OnClickListenerImpl listnerOnClick = null;
        // 0x3 is the listner bit plus the everything bit, so the first pass after construction
        // also runs this. With listner null the wrapper is left alone and listnerOnClick stays
        // null.
        if ((dirtyFlags & 0x3L) != 0 && listner != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListnerOnClick == null) {
                mListnerOnClick = new OnClickListenerImpl();
            }
            listnerOnClick = mListnerOnClick.setValue(listner);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when listnerOnClick is null, so setting a null listner clears the row's
            // click handler.
            this.llSosMsg.setOnClickListener(listnerOnClick);
        }
    }

    @NonNull
    public static FragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMainLayoutBinding>inflate(inflater, R.layout.fragment_main_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind, so the result gets the same
        // tag check as a view inflated elsewhere.
        return bind(inflater.inflate(R.layout.fragment_main_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a view already bound once throws here
        // with its current tag in the message.
        if (!"layout/fragment_main_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainLayoutBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null value, so the caller installs no handler rather than a wrapper
         * with nothing to forward to.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls whichever listner the most recent setValue stored, so repointing the shared
            // wrapper also redirects views it is already set on.
            this.value.onClick(view);
        }
    }
}
