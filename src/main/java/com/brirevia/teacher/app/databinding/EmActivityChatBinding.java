/*
 * Binds the chat activity layout, whose single bound view is its root frame, exposed as the public
 * field container. The binding has no variables or expressions. A binding pass only clears the
 * dirty flag that the constructor's invalidateAll set. The bind methods check the root's tag
 * before building the binding, and the inflate overloads reach it through DataBindingUtil or by
 * inflating and then calling bind.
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

import com.brirevia.teacher.app.R;

public class EmActivityChatBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  public final FrameLayout container;

  static {
    // Null because the root is the only bound view and needs no id-to-slot entry.
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so a pass is pending until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public EmActivityChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One slot, index 0, holds the root.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.container = (FrameLayout) bindings[0];
    // Clearing the root's tag after the lookup leaves the tag free for other uses.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough with no variables to track.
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
      // Nothing is stored; the result is true for any id.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change is declined.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // A pass does no view work here and only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static EmActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EmActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EmActivityChatBinding)DataBindingUtil.<EmActivityChatBinding>inflate(inflater, R.layout.em_activity_chat, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static EmActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EmActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and then hands the root to bind for the tag check.
    return bind(inflater.inflate(R.layout.em_activity_chat, null, false), bindingComponent);
  }
  @NonNull
  public static EmActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static EmActivityChatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For example, a root inflated from any other layout carries a different tag and ends up in
    // this exception.
    if (!"layout/em_activity_chat_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new EmActivityChatBinding(bindingComponent, view);
  }
}
