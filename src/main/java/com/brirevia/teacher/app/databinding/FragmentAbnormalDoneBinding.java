/*
 * Binds the abnormal-done fragment layout to its views: a linear root, a refresh container with a
 * list, and a delete bar that holds a select-all layout and radio plus cancel and delete texts. It
 * exposes the views as fields and has no variables, listeners or expressions. A binding pass only
 * clears the dirty flag that the constructor's invalidateAll set. The bind methods check the
 * root's tag before building the binding, and the inflate overloads reach it through
 * DataBindingUtil or by inflating and then calling bind.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAbnormalDoneBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to a slot from 1 to 7; the root takes slot 0 with no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout selectAllLayout;

  @NonNull
  public final RadioButton selectAllRadio;

  @NonNull
  public final SmartRefreshLayout srlFresh;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srl_fresh, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.deleteLayout, 3);
    sViewsWithIds.put(R.id.selectAllLayout, 4);
    sViewsWithIds.put(R.id.selectAllRadio, 5);
    sViewsWithIds.put(R.id.cancelText, 6);
    sViewsWithIds.put(R.id.deleteText, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentAbnormalDoneBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eight slots: the root at 0 and the seven id views at 1 to 7, so bindings[7] below is in
    // range.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.cancelText = (TextView) bindings[6];
    this.deleteLayout = (LinearLayout) bindings[3];
    this.deleteText = (TextView) bindings[7];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared; the other views are found by id and keep theirs.
    this.mboundView0.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.selectAllLayout = (RelativeLayout) bindings[4];
    this.selectAllRadio = (RadioButton) bindings[5];
    this.srlFresh = (SmartRefreshLayout) bindings[1];
    setRootTag(root);
    // Sets the flags to 0x1 and asks for a rebind, so the first pass happens even though nothing
    // is bound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough with no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, means a pass is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Nothing is stored; the result is true for any id and value.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so every change callback returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // A pass only resets the flags, after which hasPendingBindings reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentAbnormalDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAbnormalDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentAbnormalDoneBinding)DataBindingUtil.<FragmentAbnormalDoneBinding>inflate(inflater, R.layout.fragment_abnormal_done, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentAbnormalDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAbnormalDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attach false returns a detached root, which bind then checks by tag.
    return bind(inflater.inflate(R.layout.fragment_abnormal_done, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentAbnormalDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentAbnormalDoneBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The root tag must be exactly this layout's name with the suffix shown; any other value, or
    // no tag, throws and names the tag it found.
    if (!"layout/fragment_abnormal_done_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentAbnormalDoneBinding(bindingComponent, view);
  }
}
