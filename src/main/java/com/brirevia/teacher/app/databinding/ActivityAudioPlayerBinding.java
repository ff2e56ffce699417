/*
 * Binds the audio player layout. The constructor maps the inflated tree into 26 slots and casts
 * each slot into a view field: slot 0 is the private root, and slots 1 to 25 come from the id
 * table in the static block. No view is driven by a variable. setListener and setVariable id 7
 * only keep a click listener, and this class never installs it on any view. invalidateAll and
 * executeBindings still run the usual rebind cycle on the dirty-flag long, which here only ever
 * sets and clears bit 0x2.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;

public class ActivityAudioPlayerBinding extends ViewDataBinding {

    /**
     * Always null, because the layout has no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Only the root, slot 0, is missing, since mapBindings
        // locates it by its layout tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blurCoverImageView, 1);
        sViewsWithIds.put(R.id.blurView, 2);
        sViewsWithIds.put(R.id.titleBarLayout, 3);
        sViewsWithIds.put(R.id.coverImageView, 4);
        sViewsWithIds.put(R.id.audioNameText, 5);
        sViewsWithIds.put(R.id.audioAuthorText, 6);
        sViewsWithIds.put(R.id.currentTimeText, 7);
        sViewsWithIds.put(R.id.seekBarLayout, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
        sViewsWithIds.put(R.id.totalTimeText, 10);
        sViewsWithIds.put(R.id.speedLayout, 11);
        sViewsWithIds.put(R.id.speedText, 12);
        sViewsWithIds.put(R.id.lastLayout, 13);
        sViewsWithIds.put(R.id.playImage, 14);
        sViewsWithIds.put(R.id.nextLayout, 15);
        sViewsWithIds.put(R.id.clockLayout, 16);
        sViewsWithIds.put(R.id.clockImage, 17);
        sViewsWithIds.put(R.id.clockText, 18);
        sViewsWithIds.put(R.id.playModeLayout, 19);
        sViewsWithIds.put(R.id.playModeImage, 20);
        sViewsWithIds.put(R.id.playModeText, 21);
        sViewsWithIds.put(R.id.collectLayout, 22);
        sViewsWithIds.put(R.id.collectImage, 23);
        sViewsWithIds.put(R.id.audioListLayout, 24);
        sViewsWithIds.put(R.id.audioListBtn, 25);
    }
    // views
    @NonNull
    public final android.widget.TextView audioAuthorText;
    @NonNull
    public final android.widget.ImageView audioListBtn;
    @NonNull
    public final android.widget.RelativeLayout audioListLayout;
    @NonNull
    public final android.widget.TextView audioNameText;
    @NonNull
    public final android.widget.ImageView blurCoverImageView;
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurView;
    @NonNull
    public final android.widget.ImageView clockImage;
    @NonNull
    public final android.widget.RelativeLayout clockLayout;
    @NonNull
    public final android.widget.TextView clockText;
    @NonNull
    public final android.widget.ImageView collectImage;
    @NonNull
    public final android.widget.RelativeLayout collectLayout;
    @NonNull
    public final com.sprite.app.common.ui.RoundImageView coverImageView;
    @NonNull
    public final android.widget.TextView currentTimeText;
    @NonNull
    public final android.widget.RelativeLayout lastLayout;
    /**
     * The root view in slot 0 is kept private. Its tag is cleared in the constructor once mapping
     * is done.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout nextLayout;
    @NonNull
    public final android.widget.ImageView playImage;
    @NonNull
    public final android.widget.ImageView playModeImage;
    @NonNull
    public final android.widget.RelativeLayout playModeLayout;
    @NonNull
    public final android.widget.TextView playModeText;
    @NonNull
    public final android.widget.RelativeLayout seekBarLayout;
    @NonNull
    public final android.widget.SeekBar seekbar;
    @NonNull
    public final android.widget.RelativeLayout speedLayout;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.RelativeLayout titleBarLayout;
    @NonNull
    public final android.widget.TextView totalTimeText;
    // variables
    @Nullable
    private android.view.View.OnClickListener mListener;

    /**
     * Passes 0 because no observable fields are tracked.
     */
    public ActivityAudioPlayerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 26 is the highest index in the id table, 25, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.audioAuthorText = (android.widget.TextView) bindings[6];
        this.audioListBtn = (android.widget.ImageView) bindings[25];
        this.audioListLayout = (android.widget.RelativeLayout) bindings[24];
        this.audioNameText = (android.widget.TextView) bindings[5];
        this.blurCoverImageView = (android.widget.ImageView) bindings[1];
        this.blurView = (eightbitlab.com.blurview.BlurView) bindings[2];
        this.clockImage = (android.widget.ImageView) bindings[17];
        this.clockLayout = (android.widget.RelativeLayout) bindings[16];
        this.clockText = (android.widget.TextView) bindings[18];
        this.collectImage = (android.widget.ImageView) bindings[23];
        this.collectLayout = (android.widget.RelativeLayout) bindings[22];
        this.coverImageView = (com.sprite.app.common.ui.RoundImageView) bindings[4];
        this.currentTimeText = (android.widget.TextView) bindings[7];
        this.lastLayout = (android.widget.RelativeLayout) bindings[13];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it to locate the root.
        this.mboundView0.setTag(null);
        this.nextLayout = (android.widget.RelativeLayout) bindings[15];
        this.playImage = (android.widget.ImageView) bindings[14];
        this.playModeImage = (android.widget.ImageView) bindings[20];
        this.playModeLayout = (android.widget.RelativeLayout) bindings[19];
        this.playModeText = (android.widget.TextView) bindings[21];
        this.seekBarLayout = (android.widget.RelativeLayout) bindings[8];
        this.seekbar = (android.widget.SeekBar) bindings[9];
        this.speedLayout = (android.widget.RelativeLayout) bindings[11];
        this.speedText = (android.widget.TextView) bindings[12];
        this.titleBarLayout = (android.widget.RelativeLayout) bindings[3];
        this.totalTimeText = (android.widget.TextView) bindings[10];
        // Records this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first rebind, which has nothing to bind and only clears the flag.
        invalidateAll();
    }

    @NonNull
    public static ActivityAudioPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root whose tag is not this layout's tag, so a view from another layout is
        // never cast into these fields.
        if (!"layout/activity_audio_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAudioPlayerBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_audio_player, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding as its base type, hence the cast.
        return (ActivityAudioPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_audio_player, root, attachToRoot, bindingComponent);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag in use and no binding depends on it. It only keeps
                // hasPendingBindings true until the rebind runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the end of invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and it is cast to a click listener. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Sets no dirty bit and requests no rebind, because no view reads the listener.
        this.mListener = Listener;
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is handled here.
        return false;
    }


    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flags under the lock is the whole rebind.
        // This makes hasPendingBindings false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
