/*
 * Binds the activity_editor layout (a root LinearLayout with a top bar, start-time and end-time
 * EnterLayouts and a RecyclerView) and routes one click listener to both time rows. setListener,
 * called directly or through setVariable, stores the listener, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later reads and clears the flags. When bit 0x1 or the invalidate bit 0x4
 * is set, it attaches a reusable OnClickListenerImpl that wraps the listener to both rows. The
 * model reference is only held for getModel and never reaches a view.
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
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.EditorActivity;
import com.brirevia.teacher.app.widget.EnterLayout;
import com.nevermore.oceans.widget.TopBar;

public class ActivityEditorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent from this table, yet the constructor reads them as the two time
        // rows and clears their tags like the root's. Together with slot 0, this makes the array
        // size 5.
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
    }

    @NonNull
    public final EnterLayout elEndTime;
    @NonNull
    public final EnterLayout elStartTime;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Stored only; no dirty bit or view depends on it.
     */
    @Nullable
    private EditorActivity mModel;
    /**
     * Bit 0x1 marks a listener change and 0x4 a full invalidate. The initial -1 sets every bit, so
     * the first rebind applies whatever listener is stored.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private View.OnClickListener mListener;

    /**
     * Created on first use and kept, so later listener changes only swap its wrapped value.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TopBar topBar;

    public ActivityEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.elEndTime = (EnterLayout) bindings[2];
        this.elEndTime.setTag(null);
        this.elStartTime = (EnterLayout) bindings[1];
        this.elStartTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[4];
        this.topBar = (TopBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/activity_editor_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityEditorBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_editor, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditorBinding)DataBindingUtil.<ActivityEditorBinding>inflate(inflater, R.layout.activity_editor, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setListener arriving while views
            // are updated sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxMListener = null;

        // 0x5 covers a listener change (0x1) or invalidateAll (0x4). For example, setListener
        // alone leaves flags at 0x1, and 0x1 & 0x5 is nonzero, so the branch runs.
        if ((dirtyFlags & 0x5L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxMListener = listener;
            // A null listener leaves the wrapper variable null, so both rows below get their click
            // listener cleared.
            if (androidxDatabindingViewDataBindingSafeUnboxMListener != null) {
                listenerOnClickAndroidViewViewOnClickListener = (mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener;
                // setValue returns the wrapper itself for a non-null value, so the same instance
                // ends up on both rows.
                listenerOnClickAndroidViewViewOnClickListener = ((OnClickListenerImpl) listenerOnClickAndroidViewViewOnClickListener).setValue(androidxDatabindingViewDataBindingSafeUnboxMListener);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both time rows share one listener; the clicked view is passed through unchanged to
            // the wrapped listener.
            this.elEndTime.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.elStartTime.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        // Returns the last value set, which reaches the views only after the next rebind runs.
        return mListener;
    }

    @Nullable
    public EditorActivity getModel() {
        return mModel;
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x4 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 7, the same id setVariable maps to the listener.
        notifyPropertyChanged(7);
        // Requests executeBindings rather than updating the rows here.
        super.requestRebind();
    }

    public void setModel(@Nullable EditorActivity Model) {
        // Unlike setListener, this sets no dirty bit and requests no rebind.
        this.mModel = Model;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 selects the listener and id 9 the model. A value of the wrong type throws
        // ClassCastException on the cast, and any other id returns false.
        if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setModel((EditorActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the view listener instead of
            // attaching a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the original view, to the listener stored at the last
            // rebind.
            this.value.onClick(arg0);
        }
    }
}
