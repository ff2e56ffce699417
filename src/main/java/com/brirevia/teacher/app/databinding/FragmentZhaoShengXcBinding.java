/*
 * Wraps the views of the fragment_zhao_sheng_xc layout in typed fields and wires one click
 * listener onto the two LinearLayouts llNewsMore and llNewsMorea. A caller gets an instance from
 * inflate or bind and may later pass a listener through setListener or setVariable. The data
 * binding runtime then calls executeBindings, which reads and clears mDirtyFlags and installs a
 * shared OnClickListenerImpl on both layouts. Every read and write of the flags happens under the
 * instance lock, so a setter that runs during a binding pass leaves its bit for the next pass.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentZhaoShengXcBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, and slots 1
     * and 2 are absent, so those two views are found by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.ll_school_5, 4);
        sViewsWithIds.put(R.id.tv_zsdt_more, 5);
        sViewsWithIds.put(R.id.recyclerView_Newsl, 6);
        sViewsWithIds.put(R.id.ll_school_6, 7);
        sViewsWithIds.put(R.id.tv_zszc_more, 8);
        sViewsWithIds.put(R.id.recyclerView_Newi, 9);
    }

    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final LinearLayout llNewsMore;
    @NonNull
    public final LinearLayout llNewsMorea;
    @NonNull
    public final LinearLayout llSchool5;
    @NonNull
    public final LinearLayout llSchool6;
    @NonNull
    public final RecyclerView recyclerViewNewi;
    @NonNull
    public final RecyclerView recyclerViewNewsl;
    @NonNull
    public final SmartRefreshLayout srlSchoolFresh3;
    @NonNull
    public final TextView tvZsdtMore;
    @NonNull
    public final TextView tvZszcMore;
    /**
     * Bit 1 marks a changed listener and bit 2 a full invalidation. The initial -1 sets every bit
     * until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on first use and reused on later binding passes, so a new listener is stored in the
     * same wrapper object.
     */
    private OnClickListenerImpl mListenerOnClickListener;
    @Nullable
    private android.view.View.OnClickListener mListener;

    /**
     * The 10 passed to mapBindings is the slot count, one more than the highest index used (9),
     * and the 0 passed to super means no observable fields are tracked. Each cast throws
     * ClassCastException if a view in the layout has a different type.
     */
    public FragmentZhaoShengXcBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBanner = (ImageView) bindings[3];
        this.llNewsMore = (LinearLayout) bindings[1];
        this.llNewsMore.setTag(null);
        this.llNewsMorea = (LinearLayout) bindings[2];
        this.llNewsMorea.setTag(null);
        this.llSchool5 = (LinearLayout) bindings[4];
        this.llSchool6 = (LinearLayout) bindings[7];
        this.recyclerViewNewi = (RecyclerView) bindings[9];
        this.recyclerViewNewsl = (RecyclerView) bindings[6];
        this.srlSchoolFresh3 = (SmartRefreshLayout) bindings[0];
        // With the root's tag cleared, a later direct bind on this same view fails the tag check
        // in bind.
        this.srlSchoolFresh3.setTag(null);
        this.tvZsdtMore = (TextView) bindings[5];
        this.tvZszcMore = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentZhaoShengXcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZhaoShengXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes take effect only once it is
        // added to a container.
        return bind(inflater.inflate(R.layout.fragment_zhao_sheng_xc, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentZhaoShengXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZhaoShengXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentZhaoShengXcBinding>inflate(inflater, R.layout.fragment_zhao_sheng_xc, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentZhaoShengXcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZhaoShengXcBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Precondition: the view must carry this layout's root tag string. Any other view,
        // including a root already bound here, throws RuntimeException.
        if (!"layout/fragment_zhao_sheng_xc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaoShengXcBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which executeBindings handles like a listener change because it
            // tests the mask 3.
            mDirtyFlags = 2;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted. A value of any other type throws ClassCastException from
        // the cast, and any other id returns false.
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // The field is written before the flag, so a pass that sees bit 1 also sees the new value.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter running after this point sets a fresh
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl listenerOnClickListener = null;
        android.view.View.OnClickListener listener = mListener;

        // Example: after setListener(l) the flags are 1, and 1 & 3 is nonzero. Because l is not
        // null, the wrapper is created once and pointed at l.
        if ((dirtyFlags & 3) != 0) {



                // A null listener leaves listenerOnClickListener null, and the block below
                // installs that null to remove click handling from both layouts.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickListener = (((mListenerOnClickListener == null) ? (mListenerOnClickListener = new OnClickListenerImpl()) : mListenerOnClickListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 3) != 0) {

            // Both layouts get the same wrapper instance, so a click on either reaches the one
            // listener.
            this.llNewsMore.setOnClickListener(listenerOnClickListener);
            this.llNewsMorea.setOnClickListener(listenerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so the caller installs no listener rather than a wrapper
         * with nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the listener last given to setValue.
            this.value.onClick(arg0); 
        }
    }
}
