/*
 * Binds the activity_feed_back layout and keeps the EditText etFeed in two-way sync with the view
 * model's mFeed ObservableField; the tabs, red dot, confirm button, list and containers are only
 * exposed as fields. setViewModel, invalidateAll and a change to mFeed each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers on the current mFeed and copies its value into etFeed. In the other
 * direction, the text watcher attached on a full invalidate runs etFeedandroidTextAttrChanged,
 * which writes the typed text back into mFeed.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.setting.FeedBackViewModel;

public class ActivityFeedBackBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Listed ids take slots 2 to 9; slot 0 is the root and slot 1 is etFeed, the only view with a
    // bound expression, which is not listed here.
    sViewsWithIds.put(R.id.tabs_rg, 2);
    sViewsWithIds.put(R.id.submit_tab, 3);
    sViewsWithIds.put(R.id.look_tab, 4);
    sViewsWithIds.put(R.id.view_red_dot, 5);
    sViewsWithIds.put(R.id.ll_feed_back, 6);
    sViewsWithIds.put(R.id.btn_confirm, 7);
    sViewsWithIds.put(R.id.rl_feed_back, 8);
    sViewsWithIds.put(R.id.swipeRefreshView, 9);
  }

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etFeed;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final RadioButton lookTab;

  @NonNull
  public final RelativeLayout rlFeedBack;

  @NonNull
  public final RadioButton submitTab;

  @NonNull
  public final RecyclerView swipeRefreshView;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final View viewRedDot;

  @NonNull
  private final LinearLayout mboundView0;

  @Nullable
  private FeedBackViewModel mViewModel;

  /**
   * Bit 0x1 means mFeed changed, 0x2 the view model was replaced and 0x4 a full invalidate;
   * starting at -1 leaves every bit set.
   */
  private long mDirtyFlags = -1;

  /**
   * Runs when etFeed's text changes and copies it into viewModel.mFeed; if the view model or its
   * mFeed is null the typed text goes nowhere. The set then reaches onFieldChange, so the next
   * executeBindings writes the same text back to etFeed.
   */
  private InverseBindingListener etFeedandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.mFeed.get()
          //         is viewModel.mFeed.set((java.lang.String) callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(etFeed);
          // viewModel
          FeedBackViewModel viewModel = mViewModel;
          // viewModel.mFeed
          android.databinding.ObservableField<java.lang.String> viewModelMFeed = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.mFeed != null
          boolean viewModelMFeedJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              viewModelMFeed = viewModel.mFeed;

              viewModelMFeedJavaLangObjectNull = (viewModelMFeed) != (null);
              if (viewModelMFeedJavaLangObjectNull) {

                  viewModelMFeed.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };

  public ActivityFeedBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observed field, local id 0, which executeBindings assigns to
    // viewModel.mFeed through updateRegistration.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.btnConfirm = (Button) bindings[7];
    this.etFeed = (EditText) bindings[1];
    // Both etFeed and the root have their tags cleared once mapped, leaving setRootTag to store
    // this binding on the root.
    this.etFeed.setTag(null);
    this.llFeedBack = (LinearLayout) bindings[6];
    this.lookTab = (RadioButton) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlFeedBack = (RelativeLayout) bindings[8];
    this.submitTab = (RadioButton) bindings[3];
    this.swipeRefreshView = (RecyclerView) bindings[9];
    this.tabsRg = (RadioGroup) bindings[2];
    this.viewRedDot = (View) bindings[5];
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 11 is the id this binding accepts for the view model; any other id returns false, and a
    // value that is not a FeedBackViewModel fails the cast with a ClassCastException.
    if (11 == variableId) {
      setViewModel((FeedBackViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FeedBackViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners on this binding hear of the new view model under the same id, and only then is the
    // rebind requested.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Nullable
  public FeedBackViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0, the registered mFeed, is tracked; any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelMFeed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMFeed(android.databinding.ObservableField<java.lang.String> ViewModelMFeed, int fieldId) {
    // Example: the user types "ok", the inverse listener calls mFeed.set("ok"), the field notifies
    // with fieldId 0, bit 0x1 is set and returning true lets the base class request a rebind;
    // other fieldIds are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags together under the lock means a change arriving while the
      // rest of this method runs sets fresh bits and earns another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMFeedGet = null;
    android.databinding.ObservableField<java.lang.String> viewModelMFeed = null;
    com.brirevia.teacher.app.ui.main.setting.FeedBackViewModel viewModel = mViewModel;

    // Any of the three bits rereads the field; for example after setViewModel alone the flags are
    // 0x2, so mFeed is reread and the text reset, but the watcher is not attached again.
    if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.mFeed
                viewModelMFeed = viewModel.mFeed;
            }
        // Moves the change listener to the current mFeed and off any earlier one; with a null view
        // model the field is null and the slot is simply left unregistered.
        updateRegistration(0, viewModelMFeed);


        if (viewModelMFeed != null) {
            // read viewModel.mFeed.get()
            viewModelMFeedGet = viewModelMFeed.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model or a null mFeed the value passed here is null.
            TextViewBindingAdapter.setText(this.etFeed, viewModelMFeedGet);
        }
        // Bit 0x4 comes only from invalidateAll, which the constructor calls, so the watcher is
        // attached on the first pass and not on every view model or field change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etFeed, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etFeedandroidTextAttrChanged);
        }
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityFeedBackBinding>inflate(inflater, R.layout.activity_feed_back, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then bind checks the root's tag before the binding is
    // built.
    return bind(inflater.inflate(R.layout.activity_feed_back, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view tagged with any other string, or with none, causes a RuntimeException that reports
    // the tag found.
    if (!"layout/activity_feed_back_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFeedBackBinding(bindingComponent, view);
  }
}
