/*
 * Binds the views of the activity_publish_notify layout to public fields, keeps two text fields in
 * two-way sync with the view model's grade and title observables, and installs one shared click
 * listener on six views. The setters and the observable callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, then re-reads and
 * re-registers the observables and updates only the views whose bits were set. Text typed by the
 * user flows back through the two InverseBindingListeners into the same observables, which marks
 * them dirty again. Instances come from the static inflate and bind methods, and bind first checks
 * the root view's tag.
 */
package com.brirevia.teacher.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;

public class ActivityPublishNotifyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 8 to 21 are views found
     * only by id, while slots 0 to 7 are tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.act_publish_fl_grade, 9);
        sViewsWithIds.put(R.id.act_publish_tv_content, 10);
        sViewsWithIds.put(R.id.act_publish_web_view, 11);
        sViewsWithIds.put(R.id.recyclerView_Img, 12);
        sViewsWithIds.put(R.id.huizhi_label, 13);
        sViewsWithIds.put(R.id.huizhi_layout, 14);
        sViewsWithIds.put(R.id.receiptTitleText, 15);
        sViewsWithIds.put(R.id.quickSymbolText1, 16);
        sViewsWithIds.put(R.id.quickSymbolTipsText, 17);
        sViewsWithIds.put(R.id.et_receipt, 18);
        sViewsWithIds.put(R.id.act_receipt_web_view, 19);
        sViewsWithIds.put(R.id.switch_view_jiazhang_quren, 20);
        sViewsWithIds.put(R.id.switch_view_jiaoshi_quren, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout actPublishFlGrade;
    @NonNull
    public final android.widget.EditText actPublishTvContent;
    @NonNull
    public final android.widget.EditText actPublishTvGrade;
    @NonNull
    public final android.widget.EditText actPublishTvTitle;
    @NonNull
    public final com.sprite.app.common.ui.webview.ScrollWebView actPublishWebView;
    @NonNull
    public final com.sprite.app.common.ui.webview.ScrollWebView actReceiptWebView;
    @NonNull
    public final android.widget.EditText etReceipt;
    @NonNull
    public final android.widget.TextView huizhiLabel;
    @NonNull
    public final android.widget.LinearLayout huizhiLayout;
    @NonNull
    public final android.widget.TextView quickSymbolText1;
    @NonNull
    public final android.widget.TextView quickSymbolTipsText;
    @NonNull
    public final android.widget.TextView receiptTitleText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewImg;
    @NonNull
    public final android.widget.Switch switchViewJiaoshiQuren;
    @NonNull
    public final android.widget.Switch switchViewJiazhangQuren;
    @NonNull
    public final android.widget.TextView template1;
    @NonNull
    public final android.widget.TextView template2;
    @NonNull
    public final com.nevermore.oceans.widget.TopBar topBar;
    @NonNull
    public final android.widget.TextView tvJiaoshiQurenClick;
    @NonNull
    public final android.widget.TextView tvJiazhangQurenClick;
    @NonNull
    public final android.widget.Button tvPublish;
    // variables
    @Nullable
    private android.view.View.OnClickListener mListner;
    /**
     * Read without the lock by the inverse listeners and by executeBindings, so each of them
     * copies it into a local before use.
     */
    @Nullable
    private com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mListnerOnClickAndroidViewViewOnClickListener;
    /**
     * Runs when the text of actPublishTvGrade changes; executeBindings attaches it as a text
     * watcher when flag 0x10 is set. It copies the current text into viewModel.grade, and drops
     * the edit if either the view model or its grade field is null. The set fires
     * onChangeViewModelGrade, which marks 0x1 and leads to a rebind that pushes the same value
     * back into the view.
     */
    private android.databinding.InverseBindingListener actPublishTvGradeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.grade.get()
            //         is viewModel.grade.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(actPublishTvGrade);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.grade != null
            boolean viewModelGradeJavaLangObjectNull = false;
            // viewModel
            com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel viewModel = mViewModel;
            // viewModel.grade
            android.databinding.ObservableField<java.lang.String> viewModelGrade = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGrade = viewModel.grade;

                viewModelGradeJavaLangObjectNull = (viewModelGrade) != (null);
                if (viewModelGradeJavaLangObjectNull) {




                    viewModelGrade.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the grade listener for actPublishTvTitle and viewModel.title; a successful set
     * marks flag 0x2 through onChangeViewModelTitle.
     */
    private android.databinding.InverseBindingListener actPublishTvTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(actPublishTvTitle);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel
            com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 2 passed to super is the number of observable slots this binding tracks, matching local
     * ids 0 and 1 in onFieldChange. The 22 passed to mapBindings is the size of the slot array
     * (indexes 0 to 21). The closing invalidateAll schedules the first full bind.
     */
    public ActivityPublishNotifyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.actPublishFlGrade = (android.widget.RelativeLayout) bindings[9];
        this.actPublishTvContent = (android.widget.EditText) bindings[10];
        this.actPublishTvGrade = (android.widget.EditText) bindings[1];
        this.actPublishTvGrade.setTag(null);
        this.actPublishTvTitle = (android.widget.EditText) bindings[2];
        this.actPublishTvTitle.setTag(null);
        this.actPublishWebView = (com.sprite.app.common.ui.webview.ScrollWebView) bindings[11];
        this.actReceiptWebView = (com.sprite.app.common.ui.webview.ScrollWebView) bindings[19];
        this.etReceipt = (android.widget.EditText) bindings[18];
        this.huizhiLabel = (android.widget.TextView) bindings[13];
        this.huizhiLayout = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quickSymbolText1 = (android.widget.TextView) bindings[16];
        this.quickSymbolTipsText = (android.widget.TextView) bindings[17];
        this.receiptTitleText = (android.widget.TextView) bindings[15];
        this.recyclerViewImg = (android.support.v7.widget.RecyclerView) bindings[12];
        this.switchViewJiaoshiQuren = (android.widget.Switch) bindings[21];
        this.switchViewJiazhangQuren = (android.widget.Switch) bindings[20];
        this.template1 = (android.widget.TextView) bindings[3];
        this.template1.setTag(null);
        this.template2 = (android.widget.TextView) bindings[4];
        this.template2.setTag(null);
        this.topBar = (com.nevermore.oceans.widget.TopBar) bindings[8];
        this.tvJiaoshiQurenClick = (android.widget.TextView) bindings[6];
        this.tvJiaoshiQurenClick.setTag(null);
        this.tvJiazhangQurenClick = (android.widget.TextView) bindings[5];
        this.tvJiazhangQurenClick.setTag(null);
        this.tvPublish = (android.widget.Button) bindings[7];
        this.tvPublish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only flag 4 (0x10) is enough for a full pass, because every mask tested in
     * executeBindings (0x14, 0x1b, 0x19, 0x10, 0x1a) contains 0x10. The plain assignment also
     * drops any other pending bits, since they are all covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The field starts as all ones, so this returns true until the first executeBindings clears
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 8 and 11 are the listner and viewModel variables noted below. Any other id leaves
     * everything unchanged and returns false. A variable of the wrong type fails at the cast with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: listner
        if (8 == variableId) {
            setListner((android.view.View.OnClickListener) variable);
        }
        // 11: viewModel
        else if (11 == variableId) {
            setViewModel((com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls inside mask 0x14, so the next pass rewraps the listener and reinstalls it on
     * all six clickable views.
     */
    public void setListner(@Nullable android.view.View.OnClickListener Listner) {
        this.mListner = Listner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside both 0x19 and 0x1a but not 0x14. For example, a dirty value of 0x8
     * gives 0x8 & 0x19 = 0x8 and 0x8 & 0x1a = 0x8, so grade and title are both re-read and
     * re-registered, while the click listeners stay as they are.
     */
    public void setViewModel(@Nullable com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getListner() {
        return mListner;
    }
    @Nullable
    public com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings: 0 for grade
     * and 1 for title. Returning true reports that the change needs a rebind, and any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGrade((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole observable changing, marks bit 0x1. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelGrade(android.databinding.ObservableField<java.lang.String> ViewModelGrade, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are taken and zeroed in one locked step. A change that arrives during this pass
     * therefore sets fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.view.View.OnClickListener listner = mListner;
        android.databinding.ObservableField<java.lang.String> viewModelGrade = null;
        com.brirevia.teacher.app.ui.notify.PublishNotifyViewModel viewModel = mViewModel;
        java.lang.String viewModelGradeGet = null;
        OnClickListenerImpl listnerOnClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // Mask 0x14 means the listener changed or a full invalidation is pending. When listner is
        // null, the local wrapper stays null and the later block removes the click listeners from
        // the views.
        if ((dirtyFlags & 0x14L) != 0) {

            if (listner != null) {
                // read listner::onClick
                if (mListnerOnClickAndroidViewViewOnClickListener == null) {
                    mListnerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The single OnClickListenerImpl is reused across passes. setValue returns the
                // wrapper itself for a non-null listener, so the views keep the same object and
                // only its target changes.
                listnerOnClickAndroidViewViewOnClickListener = mListnerOnClickAndroidViewViewOnClickListener.setValue(listner);
            }
        }
        // Mask 0x1b covers grade, title, the view model and full invalidation. The two inner tests
        // narrow this to the field that actually needs work.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                }
                // Moves the slot-0 observer onto the current grade field, or clears the slot when
                // there is none. Later changes to that field then reach onFieldChange case 0.
                updateRegistration(0, viewModelGrade);


                if (viewModelGrade != null) {
                    // read viewModel.grade.get()
                    viewModelGradeGet = viewModelGrade.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Same as for grade, for slot 1 and the title field. When the view model is null,
                // viewModelTitleGet stays null and that null is what gets shown.
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

                // All six views share one wrapper, so a single setListner call retargets every one
                // of them together.
                this.actPublishTvGrade.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
                this.template1.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
                this.template2.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
                this.tvJiaoshiQurenClick.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
                this.tvJiazhangQurenClick.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
                this.tvPublish.setOnClickListener(listnerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Sets the grade text, which may be null when the view model or its field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actPublishTvGrade, viewModelGradeGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // These watchers are attached only on a full invalidation, that is, the first bind or
            // an invalidateAll call. setListner and setViewModel do not reattach them; the
            // listeners read mViewModel each time they fire, so they follow a later view model
            // anyway.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actPublishTvGrade, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actPublishTvGradeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actPublishTvTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actPublishTvTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actPublishTvTitle, viewModelTitleGet);
        }
    }

    /**
     * Uses the default binding component and hands the work to the four-argument overload, which
     * goes through DataBindingUtil.
     */
    @NonNull
    public static ActivityPublishNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPublishNotifyBinding>inflate(inflater, R.layout.activity_publish_notify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the root to bind, so the same tag check
        // applies here.
        return bind(inflater.inflate(R.layout.activity_publish_notify, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPublishNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the tag "layout/activity_publish_notify_0"; otherwise this throws a
     * RuntimeException whose message includes the actual tag.
     */
    @NonNull
    public static ActivityPublishNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_publish_notify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishNotifyBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target that onClick forwards to; executeBindings replaces it through setValue on each
         * listener pass.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so executeBindings installs no wrapper in that case;
         * otherwise it returns this.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click unchanged to the current target. executeBindings installs the wrapper
         * only after setValue has given it a non-null value.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.grade
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): listner
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
