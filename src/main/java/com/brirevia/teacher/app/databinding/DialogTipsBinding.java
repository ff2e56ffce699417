/*
 * Binds the tips dialog layout to its four views: a frame root, the tips text, and the cancel and
 * confirm text views. It has no variables, so setVariable stores nothing and executeBindings only
 * clears the dirty flags that invalidateAll set in the constructor. The bind methods check the
 * root's tag before building the binding, and the inflate overloads reach it through
 * DataBindingUtil or by inflating and then calling bind.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;

public class DialogTipsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to a slot from 1 to 3; the root fills slot 0 without an entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tips, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_sure, 3);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public DialogTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root at 0 and the three text views at 1 to 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Only the root's tag is cleared; the text views are reached by id and keep theirs.
    this.mboundView0.setTag(null);
    this.tvCancel = (TextView) bindings[2];
    this.tvSure = (TextView) bindings[3];
    this.tvTips = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there is no variable to track separately.
        mDirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Nothing is stored; the result is true for any id and any value.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, a pass only resets the flags, after which
    // hasPendingBindings reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DialogTipsBinding)DataBindingUtil.<DialogTipsBinding>inflate(inflater, R.layout.dialog_tips, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attach false gives a detached root, whose tag bind then checks.
    return bind(inflater.inflate(R.layout.dialog_tips, null, false), bindingComponent);
  }
  @NonNull
  public static DialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogTipsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag must name this layout, so a view from another layout is rejected with its actual tag
    // shown in the message.
    if (!"layout/dialog_tips_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogTipsBinding(bindingComponent, view);
  }
}
