/*
 * Wires the views of the activity_receipt_child layout into typed fields and lets callers inflate
 * or bind that layout through the data binding library. The static id table gives each view that
 * has an id a fixed slot in the array that mapBindings returns. The constructor casts each slot
 * into its field, with slot 0 being the root layout. executeBindings sets no view values, so the
 * views are filled in by whatever code holds this binding's public fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.chat.ContanctsDetailsViewModel;
import com.brirevia.teacher.app.widget.MyCircleImageView;
import com.sprite.app.common.ui.webview.ScrollWebView;

public class ActivityReceiptChildBinding extends ViewDataBinding {

    // Members Initialization
    // -------------------------------------------------------------------------------------------------
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is kept for the
     * root, so the slots run from 0 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_head, 1);
        sViewsWithIds.put(R.id.child_name, 2);
        sViewsWithIds.put(R.id.parent_sex, 3);
        sViewsWithIds.put(R.id.class_name, 4);
        sViewsWithIds.put(R.id.ll_parent, 5);
        sViewsWithIds.put(R.id.parent_name, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.ll_ly, 8);
        sViewsWithIds.put(R.id.webView, 9);
    }


    @NonNull
    public final TextView childName;
    @NonNull
    public final TextView className;
    @NonNull
    public final MyCircleImageView imageHead;
    @NonNull
    public final LinearLayout llLy;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final TextView parentName;
    @NonNull
    public final ImageView parentSex;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final ScrollWebView webView;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ContanctsDetailsViewModel mContactsDetail;

    /**
     * The 0 passed to super means this binding registers no observable fields, which is why
     * onFieldChange has nothing to handle.
     */
    public ActivityReceiptChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 10 is one more than the highest slot in sViewsWithIds. A smaller count
        // would leave no room in the array for slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.childName = (TextView) bindings[2];
        this.className = (TextView) bindings[4];
        this.imageHead = (MyCircleImageView) bindings[1];
        this.llLy = (LinearLayout) bindings[8];
        this.llParent = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked. setRootTag then records this binding on
        // the root, so DataBindingUtil can find the binding again from the view.
        this.mboundView0.setTag(null);
        this.parentName = (TextView) bindings[6];
        this.parentSex = (ImageView) bindings[3];
        this.tvPhone = (TextView) bindings[7];
        this.webView = (ScrollWebView) bindings[9];
        setRootTag(root);
        // Schedules a first binding pass. Here that pass only resets the dirty flags.
        invalidateAll();
    }

    // Class Methods
    // -------------------------------------------------------------------------------------------------
    @NonNull
    public static ActivityReceiptChildBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptChildBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container. The view
        // then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_receipt_child, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReceiptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding class for that layout id,
        // which is what makes the cast hold.
        return (ActivityReceiptChildBinding) DataBindingUtil.inflate(inflater, R.layout.activity_receipt_child, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReceiptChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReceiptChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout. Because the constructor clears the tag,
        // binding the same root a second time also throws, and the message includes whatever tag
        // was found.
        if (!"layout/activity_receipt_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReceiptChildBinding(bindingComponent, view);
    }

    // Binding Methods
    // -------------------------------------------------------------------------------------------------
    @Nullable
    public ContanctsDetailsViewModel getContactsDetail() {
        return mContactsDetail;
    }

    public void setContactsDetail(@Nullable ContanctsDetailsViewModel ContactsDetail) {
        this.mContactsDetail = ContactsDetail;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable id accepted. Any other id leaves all state unchanged and
        // returns false, telling the caller the variable does not belong to this layout.
        if (2 == variableId) {
            setContactsDetail((ContanctsDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits are dropped. Because 0x2 is nonzero,
            // hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Done under the same lock as invalidateAll and hasPendingBindings, so none of them
            // sees a half-written long.
            mDirtyFlags = 0L;
        }
    }
}
