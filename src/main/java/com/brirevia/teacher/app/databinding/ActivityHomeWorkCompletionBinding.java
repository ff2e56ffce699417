/*
 * Holds typed references to every view of the homework completion layout and keeps the click
 * listener of tvHandle in step with a bound listener. A view is inflated or passed to bind, which
 * checks the root tag before the constructor maps all views into fields. Setters set bits in
 * mDirtyFlags and schedule a rebind. executeBindings later reads and clears those bits under a
 * lock and applies the listener. The view model is only stored and returned; no view is bound to
 * it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.homework.HomeWorkDetailViewModel;
import com.brirevia.teacher.app.widget.MyCircleImageView;
import com.nevermore.oceans.widget.TopBar;

public class ActivityHomeWorkCompletionBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array from mapBindings. Slots 0 and 1, the root and
     * tvHandle, are absent because they are found through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView childName;
    @NonNull
    public final TextView className;
    @NonNull
    public final TextView commitTitleText;
    @NonNull
    public final EditText etPostil;
    @NonNull
    public final LinearLayout flTop;
    @NonNull
    public final LinearLayout flTopContent;
    @NonNull
    public final MyCircleImageView imageHead;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llPostil;
    @NonNull
    public final TextView noteTitleText;
    @NonNull
    public final TextView parentName;
    @NonNull
    public final ImageView parentSex;
    @NonNull
    public final View postilBottomView;
    @NonNull
    public final RecyclerView recyclerViewImg;
    @NonNull
    public final RecyclerView recyclerViewVoiceParent;
    @NonNull
    public final RecyclerView recyclerViewVoiceTeacher;
    @NonNull
    public final TextView teacherPostilTitleText;
    @NonNull
    public final TextView teacherVoiceTitleText;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvHandle;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPostilTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Created lazily the first time a non-null listener is bound, then reused on every later
     * rebind, so at most one wrapper exists per binding.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    @Nullable
    private HomeWorkDetailViewModel mViewModel;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Bit 0x1 means the listener changed and 0x4 means everything must be rebound. Starting at -1
     * sets every bit until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.image_head, 3);
        sViewsWithIds.put(R.id.child_name, 4);
        sViewsWithIds.put(R.id.parent_sex, 5);
        sViewsWithIds.put(R.id.class_name, 6);
        sViewsWithIds.put(R.id.ll_parent, 7);
        sViewsWithIds.put(R.id.parent_name, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.fl_top, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.commitTitleText, 13);
        sViewsWithIds.put(R.id.fl_top_content, 14);
        sViewsWithIds.put(R.id.noteTitleText, 15);
        sViewsWithIds.put(R.id.tv_note, 16);
        sViewsWithIds.put(R.id.recyclerView_Img, 17);
        sViewsWithIds.put(R.id.recyclerView_voice_parent, 18);
        sViewsWithIds.put(R.id.tv_postil_title, 19);
        sViewsWithIds.put(R.id.ll_postil, 20);
        sViewsWithIds.put(R.id.teacherPostilTitleText, 21);
        sViewsWithIds.put(R.id.et_postil, 22);
        sViewsWithIds.put(R.id.teacherVoiceTitleText, 23);
        sViewsWithIds.put(R.id.recyclerView_voice_teacher, 24);
        sViewsWithIds.put(R.id.postilBottomView, 25);
    }

    public ActivityHomeWorkCompletionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 26 slots, covering indices 0 to 25: the two tagged views plus the 24 entries of
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.childName = (TextView) bindings[4];
        this.className = (TextView) bindings[6];
        this.commitTitleText = (TextView) bindings[13];
        this.etPostil = (EditText) bindings[22];
        this.flTop = (LinearLayout) bindings[10];
        this.flTopContent = (LinearLayout) bindings[14];
        this.imageHead = (MyCircleImageView) bindings[3];
        this.llParent = (LinearLayout) bindings[7];
        this.llPostil = (LinearLayout) bindings[20];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag once the view is captured so it is not matched again; tvHandle
        // below gets the same treatment.
        this.mboundView0.setTag(null);
        this.noteTitleText = (TextView) bindings[15];
        this.parentName = (TextView) bindings[8];
        this.parentSex = (ImageView) bindings[5];
        this.postilBottomView = (View) bindings[25];
        this.recyclerViewImg = (RecyclerView) bindings[17];
        this.recyclerViewVoiceParent = (RecyclerView) bindings[18];
        this.recyclerViewVoiceTeacher = (RecyclerView) bindings[24];
        this.teacherPostilTitleText = (TextView) bindings[21];
        this.teacherVoiceTitleText = (TextView) bindings[23];
        this.topBar = (TopBar) bindings[2];
        this.tvHandle = (TextView) bindings[1];
        this.tvHandle.setTag(null);
        this.tvNote = (TextView) bindings[16];
        this.tvPhone = (TextView) bindings[9];
        this.tvPostilTitle = (TextView) bindings[19];
        this.tvTime = (TextView) bindings[12];
        this.tvTitle = (TextView) bindings[11];
        // Tags the root with this binding so the library can find the binding from the view.
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because every check in
                // executeBindings masks with 0x5, which contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit whose rebind is already scheduled but
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent){
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container. bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.activity_home_work_completion, null, false), bindingComponent);
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        // DataBindingUtil attaches the view to root when attachToRoot is true and returns the
        // binding for the inflated layout.
        return DataBindingUtil.<ActivityHomeWorkCompletionBinding>inflate(inflater, R.layout.activity_home_work_completion, root, attachToRoot, bindingComponent);
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull 
    public static ActivityHomeWorkCompletionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent){
        // The layout gives its root this tag. A view from another layout, or one with no tag,
        // fails here; with no tag the message ends in null.
        if (!"layout/activity_home_work_completion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeWorkCompletionBinding(bindingComponent, view);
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
     * Only keeps the reference. No dirty bit is set and no rebind is requested, because
     * executeBindings binds nothing from the view model.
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
        // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the flags,
        // then notifies observers of variable 7 and schedules a rebind.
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
        // The constructor registers no observable fields, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter called while binding runs
        // therefore leaves a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listener = mListener;

        // Runs when the listener changed (0x1) or on a full rebind (0x4); the mask 0x5 covers
        // both.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null listener the local stays null, so tvHandle's click listener is
                // cleared below. Example: setListener(null) after a listener was set gives flags
                // 0x1, skips this block and calls setOnClickListener(null).
                if (listener != null) {
                    if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                        mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    listenerAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Hands the view the shared wrapper, whose target setValue has just replaced.
            this.tvHandle.setOnClickListener(listenerAndroidViewViewOnClickListener);
        }
    }
    /**
     * Passes each click on to whichever listener setValue last stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so the view gets no listener rather than one that
            // would call onClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
