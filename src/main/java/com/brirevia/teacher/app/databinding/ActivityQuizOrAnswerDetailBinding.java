/*
 * Holds typed references to the views of the activity_quiz_or_answer_detail layout so callers can
 * reach them without findViewById. Every static inflate and bind method ends in the constructor.
 * The constructor asks ViewDataBinding.mapBindings to walk the view tree once and fill a 23-slot
 * array. Slot 0 is the root RelativeLayout, and slots 1 to 22 are the views listed in the static
 * id table. The layout declares no binding variables, so a rebind pass only clears the dirty flag
 * and touches no view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

public class ActivityQuizOrAnswerDetailBinding extends ViewDataBinding {
    
    /**
     * Stays null because the layout includes no other binding layouts; mapBindings receives it as
     * is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills, which is how
     * the constructor knows which index to cast for each field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivHeadView;
    @NonNull
    public final ImageView ivSelectImage;
    @NonNull
    public final LinearLayout llAnswer;
    @NonNull
    public final LinearLayout llAnswerContent;
    @NonNull
    public final LinearLayout llQuiz;
    @NonNull
    public final LinearLayout llQuizContent;
    @NonNull
    public final LinearLayout llSubmit;
    @NonNull
    public final LinearLayout llWaitAnswer;
    @NonNull
    public final RecyclerView recyclerAnwser;
    @NonNull
    public final RecyclerView recyclerBottom;
    @NonNull
    public final RecyclerView recyclerQuiz;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final EditText tvAnswerContent;
    @NonNull
    public final TextView tvAnswerTime;
    @NonNull
    public final TextView tvAnswerZhedie;
    @NonNull
    public final TextView tvClass;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvQuizContent;
    @NonNull
    public final TextView tvQuizTime;
    @NonNull
    public final TextView tvQuizZhedie;
    @NonNull
    public final TextView tvStudentName;
    @NonNull
    public final TextView tvSubmit;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 22 with no gaps, and slot 0 is kept for the root view, so the
        // size 23 passed to mapBindings must stay one more than the largest slot.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_student_name, 2);
        sViewsWithIds.put(R.id.tv_class, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
        sViewsWithIds.put(R.id.iv_head_view, 5);
        sViewsWithIds.put(R.id.ll_quiz, 6);
        sViewsWithIds.put(R.id.tv_quiz_zhedie, 7);
        sViewsWithIds.put(R.id.ll_quiz_content, 8);
        sViewsWithIds.put(R.id.tv_quiz_content, 9);
        sViewsWithIds.put(R.id.recycler_quiz, 10);
        sViewsWithIds.put(R.id.tv_quiz_time, 11);
        sViewsWithIds.put(R.id.ll_answer, 12);
        sViewsWithIds.put(R.id.tv_answer_zhedie, 13);
        sViewsWithIds.put(R.id.ll_answer_content, 14);
        sViewsWithIds.put(R.id.tv_answer_content, 15);
        sViewsWithIds.put(R.id.recycler_anwser, 16);
        sViewsWithIds.put(R.id.recycler_bottom, 17);
        sViewsWithIds.put(R.id.ll_submit, 18);
        sViewsWithIds.put(R.id.iv_select_image, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
        sViewsWithIds.put(R.id.tv_answer_time, 21);
        sViewsWithIds.put(R.id.ll_wait_answer, 22);
    }
    
    public ActivityQuizOrAnswerDetailBinding(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the element type the layout has at that slot; a mismatch
        // throws ClassCastException as soon as the binding is created.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.ivHeadView = (ImageView) bindings[5];
        this.ivSelectImage = (ImageView) bindings[19];
        this.llAnswer = (LinearLayout) bindings[12];
        this.llAnswerContent = (LinearLayout) bindings[14];
        this.llQuiz = (LinearLayout) bindings[6];
        this.llQuizContent = (LinearLayout) bindings[8];
        this.llSubmit = (LinearLayout) bindings[18];
        this.llWaitAnswer = (LinearLayout) bindings[22];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, so the tag string that bind checks is
        // no longer on this view.
        this.mboundView0.setTag((Object)null);
        this.recyclerAnwser = (RecyclerView) bindings[16];
        this.recyclerBottom = (RecyclerView) bindings[17];
        this.recyclerQuiz = (RecyclerView) bindings[10];
        this.topBar = (TopBar) bindings[1];
        this.tvAnswerContent = (EditText) bindings[15];
        this.tvAnswerTime = (TextView) bindings[21];
        this.tvAnswerZhedie = (TextView) bindings[13];
        this.tvClass = (TextView) bindings[3];
        this.tvNumber = (TextView) bindings[4];
        this.tvQuizContent = (TextView) bindings[9];
        this.tvQuizTime = (TextView) bindings[11];
        this.tvQuizZhedie = (TextView) bindings[7];
        this.tvStudentName = (TextView) bindings[2];
        this.tvSubmit = (TextView) bindings[20];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        this.setRootTag(root);
        // Schedules a first pass through executeBindings.
        this.invalidateAll();
    }
    
    /**
     * The layout has no variables, so any id is accepted and the value is ignored; the result is
     * true whatever is passed.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    /**
     * Sets bit 1 as the only flag, because there are no variable bits to mark, and then schedules
     * a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * Reports true from construction until the first pass, and again after each invalidateAll
     * until the next pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    /**
     * With nothing bound, a pass only resets the flag to zero, so hasPendingBindings returns false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only
        // while the layout resource stays paired with this class.
        return (ActivityQuizOrAnswerDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_quiz_or_answer_detail, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_quiz_or_answer_detail, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityQuizOrAnswerDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from this layout carries this tag. Binding the same root
        // twice throws here, because the constructor set the tag to null the first time.
        if (!"layout/activity_quiz_or_answer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuizOrAnswerDetailBinding(bindingComponent, view);
    }
}
