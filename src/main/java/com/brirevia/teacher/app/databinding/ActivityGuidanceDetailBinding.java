/*
 * Holds the fourteen views of activity_guidance_detail. mapBindings fills slots 1 to 13 from the
 * id table, with the ScrollView root in slot 0, and the constructor casts each view into its
 * field. Nothing in the layout is bound to data, so the class has no variable setters, setVariable
 * stores nothing and executeBindings only clears the dirty flag. Callers reach the views through
 * the public fields after getting an instance from inflate or bind. bind throws when the view's
 * tag doesn't name this layout.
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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

/**
 * Binding for activity_guidance_detail. It has no variables: it only holds the views of the layout
 * that have ids.
 */
public class ActivityGuidanceDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put gives a view its slot, and the constructor reads the same numbers back. For
        // example, titleText is slot 1 and replyBtn is slot 13.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subjectAndNameText, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.contentEdit, 4);
        sViewsWithIds.put(R.id.recyclerView_Img, 5);
        sViewsWithIds.put(R.id.recyclerView_voice_parent, 6);
        sViewsWithIds.put(R.id.replyTitleText, 7);
        sViewsWithIds.put(R.id.replyContentTitleText, 8);
        sViewsWithIds.put(R.id.replyContextEdit, 9);
        sViewsWithIds.put(R.id.teacherVoiceDivider, 10);
        sViewsWithIds.put(R.id.teacherVoiceTitleText, 11);
        sViewsWithIds.put(R.id.recyclerView_voice_teacher, 12);
        sViewsWithIds.put(R.id.replyBtn, 13);
    }

    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final RecyclerView recyclerViewVoiceParent;
    @NonNull
    public final RecyclerView recyclerViewVoiceTeacher;
    @NonNull
    public final TextView replyBtn;
    @NonNull
    public final TextView replyContentTitleText;
    @NonNull
    public final EditText replyContextEdit;
    @NonNull
    public final TextView replyTitleText;
    @NonNull
    public final TextView subjectAndNameText;
    @NonNull
    public final View teacherVoiceDivider;
    @NonNull
    public final TextView teacherVoiceTitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Dirty bits: 0x1 everything. -1 until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityGuidanceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root plus the thirteen views in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.contentEdit = (EditText) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is only needed by bind's check and the mapping, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        this.recyclerViewImg = (RecyclerView) bindings[5];
        this.recyclerViewVoiceParent = (RecyclerView) bindings[6];
        this.recyclerViewVoiceTeacher = (RecyclerView) bindings[12];
        this.replyBtn = (TextView) bindings[13];
        this.replyContentTitleText = (TextView) bindings[8];
        this.replyContextEdit = (EditText) bindings[9];
        this.replyTitleText = (TextView) bindings[7];
        this.subjectAndNameText = (TextView) bindings[2];
        // teacherVoiceDivider is kept as a plain View, so only View methods can be called on it
        // without a cast.
        this.teacherVoiceDivider = (View) bindings[10];
        this.teacherVoiceTitleText = (TextView) bindings[11];
        this.timeText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit. hasPendingBindings reports true until the scheduled pass clears
            // it.
            mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id and keeps nothing, so a caller can't use the result to tell
     * whether a variable exists.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed fields are reserved, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to bind. Clearing the flags only ends the true answer from
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGuidanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuidanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGuidanceDetailBinding>inflate(inflater, R.layout.activity_guidance_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuidanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuidanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from one before being bound
        // directly.
        return bind(inflater.inflate(R.layout.activity_guidance_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGuidanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuidanceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_guidance_detail carries this tag; any other view
        // throws.
        if (!"layout/activity_guidance_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuidanceDetailBinding(bindingComponent, view);
    }
}
