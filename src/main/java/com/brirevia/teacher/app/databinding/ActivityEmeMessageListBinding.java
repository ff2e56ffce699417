/*
 * Binds the activity_eme_message_list layout, a LinearLayout root holding a TopBar, a
 * SmartRefreshLayout and a RecyclerView, and hands those three views to callers as public fields.
 * Every static inflate and bind path ends in the constructor, which collects the views with
 * mapBindings, stores this binding on the root and marks it dirty. The layout binds no variables
 * or observable fields, so executeBindings only clears the dirty flag, and the views are driven by
 * whatever code holds the fields.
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

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityEmeMessageListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.srl_fresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlFresh;

  @NonNull
  public final TopBar topBar;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, every bit set, so a new binding reports pending work; invalidateAll sets it to 1
   * and executeBindings back to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityEmeMessageListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 4 covers the root in slot 0 plus the three slots listed in sViewsWithIds, and each
    // cast below picks its view by one of those slots.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag string that bind checked, so that setRootTag can then record this
    // binding on the root view.
    this.mboundView0.setTag(null);
    this.recyclerView = (RecyclerView) bindings[3];
    this.srlFresh = (SmartRefreshLayout) bindings[2];
    this.topBar = (TopBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variable ids exist for this layout, so the argument is ignored and the call returns true
   * whatever id is passed.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityEmeMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEmeMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityEmeMessageListBinding>inflate(inflater, R.layout.activity_eme_message_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityEmeMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEmeMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_eme_message_list, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityEmeMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityEmeMessageListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view whose tag is not exactly this string, a null tag included, is rejected with a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_eme_message_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityEmeMessageListBinding(bindingComponent, view);
  }
}
