/*
 * Binds the time-and-duration dialog layout to its views and to one handler object whose onClick
 * serves both the cancel and the confirm text views. The constructor gets the view tree as an
 * array indexed by slot, copies each wanted slot into a field, and marks every binding dirty.
 * setHandler raises one dirty bit and asks for a rebind. executeBindings then reads and clears the
 * bits under the object lock and, when either bit is set, attaches one shared listener (or null)
 * to both buttons. The bind methods check the root's tag before building the binding, and the
 * inflate overloads reach it through DataBindingUtil or by inflating and then calling bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.location.dialog.SelectTimeAndDurationDialog;
import com.brirevia.teacher.app.ui.location.view.PickerView;

import noman.weekcalendar.wheelview.WheelView;

public class DialogSelectTimeAndDurationBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the array slot for each view reached by id; slots 0, 1 and 2 have no entry here and are
   * the views whose tags the constructor resets to null.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  public final PickerView dpvDay;

  @NonNull
  public final PickerView dpvHour;

  @NonNull
  public final PickerView dpvMinute;

  @NonNull
  public final PickerView dpvMonth;

  @NonNull
  public final PickerView dpvYear;

  @NonNull
  public final LinearLayout llRecordDuration;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Made once on the first binding pass that has a handler, then reused on later passes with the
   * current handler put into it.
   */
  private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

  /**
   * Receives clicks from both buttons; if it is null at the next pass, the buttons are left with a
   * null listener.
   */
  @Nullable
  private SelectTimeAndDurationDialog mHandler;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelDuration;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_record_time, 3);
    sViewsWithIds.put(R.id.ll_record_time, 4);
    sViewsWithIds.put(R.id.dpv_year, 5);
    sViewsWithIds.put(R.id.dpv_month, 6);
    sViewsWithIds.put(R.id.dpv_day, 7);
    sViewsWithIds.put(R.id.dpv_hour, 8);
    sViewsWithIds.put(R.id.dpv_minute, 9);
    sViewsWithIds.put(R.id.tv_record_duration, 10);
    sViewsWithIds.put(R.id.ll_record_duration, 11);
    sViewsWithIds.put(R.id.wheel_duration, 12);
  }

  /**
   * Bit 0x1 marks a handler change and 0x2 marks a full invalidate; the starting value of -1 has
   * every bit set, so the first pass runs everything.
   */
  private long mDirtyFlags = -1L;

  public DialogSelectTimeAndDurationBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Thirteen slots hold the root at 0 plus indices 1 to 12, so bindings[12] below is in range.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.dpvDay = (PickerView) bindings[7];
    this.dpvHour = (PickerView) bindings[8];
    this.dpvMinute = (PickerView) bindings[9];
    this.dpvMonth = (PickerView) bindings[6];
    this.dpvYear = (PickerView) bindings[5];
    this.llRecordDuration = (LinearLayout) bindings[11];
    this.llRecordTime = (LinearLayout) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root and the two buttons carry tags that are cleared once the views are found; the views
    // reached by id keep theirs.
    this.mboundView0.setTag(null);
    this.tvCancel = (TextView) bindings[1];
    this.tvCancel.setTag(null);
    this.tvRecordDuration = (TextView) bindings[10];
    this.tvRecordTime = (TextView) bindings[3];
    this.tvSure = (TextView) bindings[2];
    this.tvSure.setTag(null);
    this.wheelDuration = (WheelView) bindings[12];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set here, but it lies inside the 0x3 mask that executeBindings tests, so a
        // full invalidate still rewires both buttons.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the id of the "handler" variable
    if (4 == variableId) {
      setHandler((SelectTimeAndDurationDialog) variable);
    }
    else {
      // Any other id leaves the binding unchanged and returns false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every change callback is declined.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setHandler call made during this pass puts its
      // bit into the fresh flags and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectTimeAndDurationDialog handler = mHandler;
    android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

    // Example: after setHandler alone the flags are 0x1, and after invalidateAll they are 0x2;
    // ANDed with 0x3, each gives a nonzero result and enters this branch.
    if ((dirtyFlags & 0x3L) != 0) {
          if (handler != null) {
            // read handler::onClick
            handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null handler the local stays null, so both buttons are cleared of their listener.
      this.tvCancel.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
      this.tvSure.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
    }
  }
  @Nullable
  public SelectTimeAndDurationDialog getHandler() {
    return mHandler;
  }

  public void setHandler(@Nullable SelectTimeAndDurationDialog Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // OR keeps any 0x2 bit that invalidateAll has already raised and that is still pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DialogSelectTimeAndDurationBinding)DataBindingUtil.<DialogSelectTimeAndDurationBinding>inflate(inflater, R.layout.dialog_select_time_and_duration, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_select_time_and_duration, null, false), bindingComponent);
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogSelectTimeAndDurationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A view without a tag fails as well, because equals against null returns false.
    if (!"layout/dialog_select_time_and_duration_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogSelectTimeAndDurationBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private SelectTimeAndDurationDialog value;
    /**
     * Returns null for a null value, so the caller sets no listener instead of one whose click
     * would call through null.
     */
    public OnClickListenerImpl setValue(SelectTimeAndDurationDialog value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Both buttons share this single instance, and value is the handler from the latest binding
      // pass.
      this.value.onClick(arg0); 
    }
  }
}
