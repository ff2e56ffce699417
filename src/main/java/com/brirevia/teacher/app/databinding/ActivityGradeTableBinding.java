/*
 * Binds the activity_grade_table layout, a LinearLayout root holding a TopBar and two
 * RecyclerViews, one for subjects and one for content, and exposes all three as public fields. The
 * inflate and bind overloads all reach the constructor, which finds the views with mapBindings,
 * keeps this binding on the root and marks it dirty. No variables or observable fields are bound,
 * so executeBindings only clears the flag and the lists are filled by code using the fields.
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

public class ActivityGradeTableBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_evaluate_bar, 1);
    sViewsWithIds.put(R.id.recycle_view_subject, 2);
    sViewsWithIds.put(R.id.recycle_view_content, 3);
  }

  @NonNull
  public final RecyclerView recycleViewContent;

  @NonNull
  public final RecyclerView recycleViewSubject;

  @NonNull
  public final TopBar topEvaluateBar;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Begins at -1 with every bit set, so the binding counts as pending until the first
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityGradeTableBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four entries: the root at index 0 and the three ids listed above, which the casts below read
    // back by index.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the same view.
    this.mboundView0.setTag(null);
    this.recycleViewContent = (RecyclerView) bindings[3];
    this.recycleViewSubject = (RecyclerView) bindings[2];
    this.topEvaluateBar = (TopBar) bindings[1];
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
   * With no variables in the layout, every id gets true and nothing is kept.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void invalidateAll() {
    // Assigns 1 rather than OR-ing because this layout has a single flag bit; requestRebind then
    // schedules executeBindings, which resets it.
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
  public static ActivityGradeTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityGradeTableBinding>inflate(inflater, R.layout.activity_grade_table, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityGradeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent or attachment and passes the tree to bind for the tag check.
    return bind(inflater.inflate(R.layout.activity_grade_table, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityGradeTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGradeTableBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws a RuntimeException showing the tag found when the view lacks this exact tag string,
    // which includes a view with no tag at all.
    if (!"layout/activity_grade_table_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityGradeTableBinding(bindingComponent, view);
  }
}
