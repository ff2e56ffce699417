/*
 * Holds references to the notice-template edit screen's views: a top bar, a content edit text, a
 * quick-symbol row with its texts, and a done label. Every child view is found by id and no value
 * is bound to any view, so executeBindings only clears the pending bits. The listener and view
 * model setters store references that the getters return; neither setter marks a bit or requests a
 * pass.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel;
import com.nevermore.oceans.widget.TopBar;

public class ActivityNoticeTemplateEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // All six children are found by id at slots 1 to 6. Slot 0 is the root, the only tagged
        // view.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.quickLayout, 3);
        sViewsWithIds.put(R.id.quickSymbolText1, 4);
        sViewsWithIds.put(R.id.quickSymbolTipsText, 5);
        sViewsWithIds.put(R.id.doneText, 6);
    }

    @NonNull
    public final TextView doneText;
    @Nullable
    private View.OnClickListener mListner;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private PublishNotifyViewModel mViewModel;
    @NonNull
    public final RelativeLayout quickLayout;
    @NonNull
    public final TextView quickSymbolText1;
    @NonNull
    public final TextView quickSymbolTipsText;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final EditText tvContent;
    // General
    private long mDirtyFlags;

    public ActivityNoticeTemplateEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable-field slots; this binding registers no field.
        super(bindingComponent, root, 0);
        // Sets every bit until invalidateAll at the end of the constructor assigns 4.
        this.mDirtyFlags = -1;
        // Seven slots: the root plus the six views found by id.
        Object[] mapBindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.doneText = (TextView)mapBindings[6];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Only the root's binding tag is cleared, as the other views are resolved by id.
        this.mboundView0.setTag(null);
        this.quickLayout = (RelativeLayout)mapBindings[3];
        this.quickSymbolText1 = (TextView)mapBindings[4];
        this.quickSymbolTipsText = (TextView)mapBindings[5];
        this.topBar = (TopBar)mapBindings[1];
        this.tvContent = (EditText)mapBindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        Object tag = view.getTag();
        // Rejects any view not tagged with this layout's marker, including an untagged one, with a
        // RuntimeException naming the tag.
        if (!"layout/activity_notice_template_edit_0".equals(tag)) {
            StringBuilder sb = new StringBuilder();
            sb.append("view tag isn't correct on view:");
            sb.append(tag);
            throw new RuntimeException(sb.toString());
        }
        return new ActivityNoticeTemplateEditBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so nothing is attached; bind then checks the tag.
        return bind(layoutInflater.inflate(R.layout.activity_notice_template_edit, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeTemplateEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // With a parent, the library helper inflates and returns the binding; z decides whether
        // the view is attached to viewGroup.
        return (ActivityNoticeTemplateEditBinding) DataBindingUtil.inflate(
                layoutInflater, R.layout.activity_notice_template_edit, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only resets the flags. After it, hasPendingBindings returns
        // false until invalidateAll sets bit 4 again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public View.OnClickListener getListner() {
        return this.mListner;
    }

    @Nullable
    public PublishNotifyViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes hasPendingBindings true until the requested pass clears it.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No field is registered, so no change can ever mark this binding dirty.
        return false;
    }

    public void setListner(@Nullable View.OnClickListener mListner) {
        this.mListner = mListner;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object o) {
        // Here the listener uses id 8 and the view model id 11; any other id returns false. A
        // value of the wrong type fails the cast.
        if (8 == n) {
            this.setListner((View.OnClickListener)o);
        }
        else {
            if (11 != n) {
                return false;
            }
            this.setViewModel((PublishNotifyViewModel)o);
        }
        return true;
    }

    public void setViewModel(@Nullable PublishNotifyViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }
}
