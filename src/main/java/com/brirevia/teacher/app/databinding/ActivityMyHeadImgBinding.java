/*
 * Wires the views of the head-image screen to one click listener, which the take-picture,
 * select-photo and back buttons share. Setters mark bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later reads and clears those bits and sets the click listeners on the buttons.
 * Clicks go through one reused OnClickListenerImpl that forwards to whatever listener the binding
 * holds. The static inflate and bind methods build the binding, and bind first checks the root's
 * layout tag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.MyHeadImgViewModel;
import com.nevermore.oceans.widget.TopBar;

/**
 * Binding for activity_my_head_img. The listener gets the clicks of the take-picture, select-photo
 * and back buttons; viewModel is only kept.
 */
public class ActivityMyHeadImgBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, which is why the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_save, 1);
        sViewsWithIds.put(R.id.iv_select_image, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.btn_take_picture, 4);
        sViewsWithIds.put(R.id.btn_select_phone, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
    }

    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSelectPhone;
    @NonNull
    public final Button btnTakePicture;
    @NonNull
    public final ImageView ivSelectImage;
    @NonNull
    public final TopBar topSave;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MyHeadImgViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Created on the first pass that has a listener, then reused on later passes; stays null while
     * no listener has been set.
     */
    private OnClickListenerImpl mListenerOnClick;
    /**
     * Dirty bits: 0x1 listener, 0x2 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Called by bind, after the root's tag has been checked; the 0 passed to super means no
     * observable fields are watched.
     */
    public ActivityMyHeadImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 plus the six id-mapped views in slots 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[6];
        this.btnSelectPhone = (Button) bindings[5];
        this.btnTakePicture = (Button) bindings[4];
        this.ivSelectImage = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that bind checked, so the root's tag is free for other uses.
        this.mboundView0.setTag(null);
        this.topSave = (TopBar) bindings[1];
        this.tvNickName = (TextView) bindings[3];
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the click listeners
        // are set even if no variable is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the bits; 0x2 alone is enough, because executeBindings
            // tests with the mask 0x3, which includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a rebind is still pending, including the -1 start value
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 11 goes to setViewModel and 7 goes to setListener; the cast throws
        // ClassCastException if the object has the wrong type.
        if (11 == variableId) {
            setViewModel((MyHeadImgViewModel) variable);
        } else if (7 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            // False tells the caller this layout has no variable with that id.
            return false;
        }
        return true;
    }

    /**
     * Keeps the viewModel for getViewModel; the layout shows nothing of it, so no rebind is requested.
     */
    public void setViewModel(@Nullable MyHeadImgViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public MyHeadImgViewModel getViewModel() {
        return mViewModel;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 7 changed, then schedules executeBindings,
        // which sees bit 0x1.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Nothing is registered for watching, so no field change ever dirties this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter that runs during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        OnClickListenerImpl listenerOnClick = null;
        // Example: after setListener, the flags are 0x1 and 0x1 & 0x3 is 1, so the wrapper is
        // reused; on the first pass, -1 & 0x3 is 3.
        if ((dirtyFlags & 0x3L) != 0 && listener != null) {
            // One wrapper is kept and pointed at the current listener.
            if (mListenerOnClick == null) {
                mListenerOnClick = new OnClickListenerImpl();
            }
            listenerOnClick = mListenerOnClick.setValue(listener);
        }
        // Runs even when listener is null, so setting a null listener clears the click handlers
        // from all three buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnTakePicture.setOnClickListener(listenerOnClick);
            this.btnSelectPhone.setOnClickListener(listenerOnClick);
            this.btnBack.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static ActivityMyHeadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyHeadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from its root, attaching it
        // to root when attachToRoot is true.
        return DataBindingUtil.<ActivityMyHeadImgBinding>inflate(inflater, R.layout.activity_my_head_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyHeadImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyHeadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.activity_my_head_img, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyHeadImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyHeadImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout makes this throw
        // RuntimeException.
        if (!"layout/activity_my_head_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyHeadImgBinding(bindingComponent, view);
    }

    /**
     * Hands clicks on to the listener set on the binding; setValue gives null for no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The listener that clicks are forwarded to; it is replaced on each setValue.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click view unchanged, so the listener can tell the three buttons apart
            // by the view it gets.
            this.value.onClick(view);
        }
    }
}
