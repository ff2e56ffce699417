/*
 * Binds the voice chat screen and routes clicks on its two record text views to a
 * VoiceChatActivity set as the handler variable. setHandler stores the activity, marks bit 0x1
 * dirty and requests a rebind. executeBindings then snapshots and clears the flags under the lock
 * and, when bit 0x1 or 0x2 is set, gives both views one shared listener. That listener object is
 * created once and reused, with its target replaced on each rebind.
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

public class ActivityVoiceChatBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the top bar and refresh view are found by id. The root in slot 0 and the two text
        // views in slots 1 and 2 are found without one.
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.swipeRefreshView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.brirevia.teacher.app.widget.SwipeRefreshView swipeRefreshView;
    @NonNull
    public final com.nevermore.oceans.widget.TopBar topBar;
    @NonNull
    public final android.widget.TextView tvAiRecord;
    @NonNull
    public final android.widget.TextView tvRootRecord;
    // variables
    @Nullable
    private com.brirevia.teacher.app.ui.location.VoiceChatActivity mHandler;
    // listeners
    private OnClickListenerImpl handlerOnClickListenerImpl;

    public ActivityVoiceChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshView = (com.brirevia.teacher.app.widget.SwipeRefreshView) bindings[4];
        this.topBar = (com.nevermore.oceans.widget.TopBar) bindings[3];
        // These two views are the click targets wired in executeBindings; their tags are cleared
        // after lookup, like the root's.
        this.tvAiRecord = (android.widget.TextView) bindings[1];
        this.tvAiRecord.setTag(null);
        this.tvRootRecord = (android.widget.TextView) bindings[2];
        this.tvRootRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVoiceChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_voice_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceChatBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_voice_chat, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVoiceChatBinding) DataBindingUtil.inflate(inflater, R.layout.activity_voice_chat, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and bit 0x1 for a handler change;
                // executeBindings reacts to either through mask 0x3.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 4 is accepted and cast to VoiceChatActivity, so a value of another type
            // throws ClassCastException. Any other id returns false.
            if (4 == variableId) {
                setHandler((com.brirevia.teacher.app.ui.location.VoiceChatActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(@Nullable com.brirevia.teacher.app.ui.location.VoiceChatActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 4, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.brirevia.teacher.app.ui.location.VoiceChatActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setHandler call made while the
        // views below are updated marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirevia.teacher.app.ui.location.VoiceChatActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnClickListener = null;

        // Example: right after construction the flags are 0x2, the mask passes and handler is
        // null, so both views get a null listener. After setHandler(activity) the flags are 0x1,
        // and both views get a listener that forwards to that activity.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves handlerOnClickListener null, which removes any click
                // listener from the two views.
                if (handler != null) {
                    // read handler::onClick
                    handlerOnClickListener = (((handlerOnClickListenerImpl == null) ? (handlerOnClickListenerImpl = new OnClickListenerImpl()) : handlerOnClickListenerImpl).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvAiRecord.setOnClickListener(handlerOnClickListener);
            this.tvRootRecord.setOnClickListener(handlerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brirevia.teacher.app.ui.location.VoiceChatActivity value;
        /**
         * Returns itself only for a non-null target, so the views never receive a listener aimed
         * at null.
         */
        public OnClickListenerImpl setValue(com.brirevia.teacher.app.ui.location.VoiceChatActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view unchanged to the activity's onClick.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
