/*
 * Binds the activity_grade layout, a LinearLayout root holding a TopBar, a MagicIndicator and a
 * ViewPager, and exposes those three views as public fields. Each static inflate or bind route
 * reaches the constructor, which gathers the views with mapBindings, stores this binding on the
 * root and calls invalidateAll. Nothing in the layout is bound to data, so the dirty flag is the
 * only state and executeBindings just clears it.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityGradeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.magicIndicator, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * -1 sets every bit, so hasPendingBindings is true from the start; invalidateAll later stores 1
   * and executeBindings stores 0.
   */
  private long mDirtyFlags = -1;

  public ActivityGradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 4 is the root plus the three indexed ids, matching the casts that follow.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.magicIndicator = (MagicIndicator) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once it is mapped, before setRootTag records this binding
    // on it.
    this.mboundView0.setTag(null);
    this.topBar = (TopBar) bindings[1];
    this.viewPager = (ViewPager) bindings[3];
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
   * No variables belong to this layout, so the value is dropped and true is returned for every id.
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
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityGradeBinding>inflate(inflater, R.layout.activity_grade, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_grade, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view carrying exactly this tag string is accepted; any other tag, or none, raises a
    // RuntimeException with the tag in its message.
    if (!"layout/activity_grade_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityGradeBinding(bindingComponent, view);
  }
}
