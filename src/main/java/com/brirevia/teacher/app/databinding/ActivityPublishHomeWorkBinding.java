/*
 * Connects the publish-homework layout to a PublishHomeWorkViewModel and one shared click
 * listener. Five ObservableField<String> values of the view model are shown in two edit texts and
 * three text views, and inverse listeners write text typed into those views back into the same
 * fields. Setters and field-change callbacks only record bits in mDirtyFlags and request a rebind,
 * and executeBindings later takes and clears those bits to refresh just the affected views. The
 * five fields are observed in registration slots 0 to 4, which onFieldChange maps back to their
 * bits. Instances come from bind or inflate, which check the root view's tag first.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.homework.PublishHomeWorkViewModel;
import com.brirevia.teacher.app.widget.PasteEditText;
import com.nevermore.oceans.widget.TopBar;

public class ActivityPublishHomeWorkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etContent;
    /**
     * Two-way listener for the content box, created once in the constructor and attached only
     * during a full invalidation.
     */
    private InverseBindingListener etContentandroidTextAttrChanged;
    @NonNull
    public final PasteEditText etTitle;
    private InverseBindingListener etTitleandroidTextAttrChanged;
    /**
     * One handler shared by eight clickable views; null detaches the click listeners on the next
     * rebind.
     */
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Cached wrapper reused across rebinds, so a new listener only swaps the wrapped value rather
     * than allocating a new object.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 title, 0x2 time, 0x4 content, 0x8 className, 0x10 subjectName, 0x20
     * listener, 0x40 view model, 0x80 full invalidation. Guarded by synchronized(this) wherever it
     * is read or written.
     */
    private long mDirtyFlags;
    @Nullable
    private PublishHomeWorkViewModel mViewModel;

    @NonNull
    public final LinearLayout llClass;
    @NonNull
    public final LinearLayout llSubject;
    @NonNull
    public final LinearLayout llTime;

    /**
     * Root of the layout, mapped at index 0 and held only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerViewImg;

    @NonNull
    public final Switch switchViewJiaoshiSend;

    @NonNull
    public final Switch switchViewJiazhangQuren;

    @NonNull
    public final Switch switchViewJiazhangTx;

    @NonNull
    public final Switch switchViewPush;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView tvClass;
    private InverseBindingListener tvClassandroidTextAttrChanged;

    @NonNull
    public final TextView tvJiaoshiSendClick;

    @NonNull
    public final TextView tvJiazhangQurenClick;

    @NonNull
    public final TextView tvJiazhangTxClick;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvPushClick;

    @NonNull
    public final TextView tvSubject;
    private InverseBindingListener tvSubjectandroidTextAttrChanged;

    @NonNull
    public final TextView tvTime;
    private InverseBindingListener tvTimeandroidTextAttrChanged;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, placed at indexes 14 to 19 after the
        // tagged views at 0 to 13; that is why mapBindings is asked for 20 slots. These views are
        // not passed to setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.recyclerView_Img, 15);
        sViewsWithIds.put(R.id.switch_view_jiazhang_quren, 16);
        sViewsWithIds.put(R.id.switch_view_jiazhang_tx, 17);
        sViewsWithIds.put(R.id.switch_view_push, 18);
        sViewsWithIds.put(R.id.switch_view_jiaoshi_send, 19);
    }

    public ActivityPublishHomeWorkBinding(@NonNull final DataBindingComponent component, @NonNull final View view) {
        // The 5 is the number of observable slots used by updateRegistration, one per view model
        // field.
        super(component, view, 5);
        // Reads the box's current text and stores it in homeWorkContent. If the view model or the
        // field is null, the typed text is silently dropped; n only records whether each of those
        // is present.
        this.etContentandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityPublishHomeWorkBinding.this.etContent);
                final PublishHomeWorkViewModel mViewModel = ActivityPublishHomeWorkBinding.this.mViewModel;
                int n = 0;
                if (mViewModel != null) {
                    n = 1;
                }
                if (n != 0) {
                    final ObservableField<String> homeWorkContent = mViewModel.homeWorkContent;
                    if (homeWorkContent != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        homeWorkContent.set(textString);
                    }
                }
            }
        };
        // Same write-back as the content listener, targeting homeWorkTitle from the title box.
        this.etTitleandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityPublishHomeWorkBinding.this.etTitle);
                final PublishHomeWorkViewModel mViewModel = ActivityPublishHomeWorkBinding.this.mViewModel;
                int n = 0;
                if (mViewModel != null) {
                    n = 1;
                }
                if (n != 0) {
                    final ObservableField<String> homeWorkTitle = mViewModel.homeWorkTitle;
                    if (homeWorkTitle != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        homeWorkTitle.set(textString);
                    }
                }
            }
        };
        // Write-back from the class text view into className, skipped when the view model or field
        // is null.
        this.tvClassandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityPublishHomeWorkBinding.this.tvClass);
                final PublishHomeWorkViewModel mViewModel = ActivityPublishHomeWorkBinding.this.mViewModel;
                int n = 0;
                if (mViewModel != null) {
                    n = 1;
                }
                if (n != 0) {
                    final ObservableField<String> className = mViewModel.className;
                    if (className != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        className.set(textString);
                    }
                }
            }
        };
        // Write-back from the subject text view into subjectName, skipped when the view model or
        // field is null.
        this.tvSubjectandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityPublishHomeWorkBinding.this.tvSubject);
                final PublishHomeWorkViewModel mViewModel = ActivityPublishHomeWorkBinding.this.mViewModel;
                int n = 0;
                if (mViewModel != null) {
                    n = 1;
                }
                if (n != 0) {
                    final ObservableField<String> subjectName = mViewModel.subjectName;
                    if (subjectName != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        subjectName.set(textString);
                    }
                }
            }
        };
        // Write-back from the time text view into homeWorkTime, skipped when the view model or
        // field is null.
        this.tvTimeandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityPublishHomeWorkBinding.this.tvTime);
                final PublishHomeWorkViewModel mViewModel = ActivityPublishHomeWorkBinding.this.mViewModel;
                int n = 0;
                if (mViewModel != null) {
                    n = 1;
                }
                if (n != 0) {
                    final ObservableField<String> homeWorkTime = mViewModel.homeWorkTime;
                    if (homeWorkTime != null) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        homeWorkTime.set(textString);
                    }
                }
            }
        };
        // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
        // this with 0x80, which every mask in executeBindings still includes.
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 20, ActivityPublishHomeWorkBinding.sIncludes, ActivityPublishHomeWorkBinding.sViewsWithIds);
        this.etContent = (EditText)mapBindings[6];
        // Clears the binding tag on each tagged view so it no longer carries layout-processing
        // data.
        this.etContent.setTag(null);
        this.etTitle = (PasteEditText)mapBindings[5];
        this.etTitle.setTag(null);
        this.llClass = (LinearLayout)mapBindings[1];
        this.llClass.setTag(null);
        this.llSubject = (LinearLayout)mapBindings[3];
        this.llSubject.setTag(null);
        this.llTime = (LinearLayout)mapBindings[7];
        this.llTime.setTag(null);
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag(null);
        this.recyclerViewImg = (RecyclerView)mapBindings[15];
        this.switchViewJiaoshiSend = (Switch)mapBindings[19];
        this.switchViewJiazhangQuren = (Switch)mapBindings[16];
        this.switchViewJiazhangTx = (Switch)mapBindings[17];
        this.switchViewPush = (Switch)mapBindings[18];
        this.topBar = (TopBar)mapBindings[14];
        this.tvClass = (TextView)mapBindings[2];
        this.tvClass.setTag(null);
        this.tvJiaoshiSendClick = (TextView)mapBindings[12];
        this.tvJiaoshiSendClick.setTag(null);
        this.tvJiazhangQurenClick = (TextView)mapBindings[9];
        this.tvJiazhangQurenClick.setTag(null);
        this.tvJiazhangTxClick = (TextView)mapBindings[10];
        this.tvJiazhangTxClick.setTag(null);
        this.tvPublish = (TextView)mapBindings[13];
        this.tvPublish.setTag(null);
        this.tvPushClick = (TextView)mapBindings[11];
        this.tvPushClick.setTag(null);
        this.tvSubject = (TextView)mapBindings[4];
        this.tvSubject.setTag(null);
        this.tvTime = (TextView)mapBindings[8];
        this.tvTime.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        this.setRootTag(view);
        // Schedules the first executeBindings so every view is populated and the text watchers are
        // attached.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root tagged for this layout; for example, a view inflated from a
        // different layout fails here and a RuntimeException carrying its tag is thrown.
        if ("layout/activity_publish_home_work_0".equals(view.getTag())) {
            return new ActivityPublishHomeWorkBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(layoutInflater.inflate(R.layout.activity_publish_home_work, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishHomeWorkBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the cast holds for this
        // layout.
        return (ActivityPublishHomeWorkBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_publish_home_work, viewGroup, b, dataBindingComponent);
    }

    /**
     * Only field id 0 marks the className bit 0x8; any other id returns false and marks nothing.
     * Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeViewModelClassName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHomeWorkContent(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Content bit, tested through mask 0xC4 in executeBindings.
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHomeWorkTime(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Time bit, tested through mask 0xC2 in executeBindings.
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHomeWorkTitle(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Title bit, tested through mask 0xC1 in executeBindings.
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubjectName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Subject bit, tested through mask 0xD0 in executeBindings.
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // Takes the flags and clears them under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mListener = this.mListener;
        final PublishHomeWorkViewModel mViewModel = this.mViewModel;
        OnClickListenerImpl listenerImpl = null;
        // 0xA0 combines the listener bit 0x20 with the full-invalidation bit 0x80.
        final long listenerFlags = mDirtyFlags & 0xA0L;
        // When mListener is null, listenerImpl stays null and the eight click listeners below are
        // set to null.
        if (listenerFlags != 0L && mListener != null) {
            OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
            if ((mListenerOnClickAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener) == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mListenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener;
            }
            // setValue returns the wrapper itself here because mListener was checked non-null just
            // above.
            listenerImpl = mListenerOnClickAndroidViewViewOnClickListener.setValue(mListener);
        }
        String subjectNameValue = null;
        String homeWorkTimeValue = null;
        String homeWorkTitleValue = null;
        String homeWorkContentValue = null;
        String classNameValue = null;
        // 0xDF is every bit except the listener bit, so a rebind caused only by setListener skips
        // reading the view model.
        if ((mDirtyFlags & 0xDFL) != 0x0L) {
            // 0xC1 is full 0x80, view model 0x40 and title 0x1. For example, a title change
            // reaches onFieldChange as slot 0 and sets 0x1; 0x1 & 0xC1 is non-zero, so only the
            // title is re-read and then written to etTitle, while the other four fields are
            // skipped.
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                ObservableField<String> homeWorkTitle;
                if (mViewModel != null) {
                    homeWorkTitle = mViewModel.homeWorkTitle;
                }
                else {
                    homeWorkTitle = null;
                }
                // Moves slot 0's observation to the current field, or drops it when null, so a
                // replaced view model no longer drives these views.
                this.updateRegistration(0, homeWorkTitle);
                if (homeWorkTitle != null) {
                    // A null view model or field leaves the value null, and the view then receives
                    // null text.
                    homeWorkTitleValue = homeWorkTitle.get();
                }
            }
            if ((mDirtyFlags & 0xC2L) != 0x0L) {
                ObservableField<String> homeWorkTime;
                if (mViewModel != null) {
                    homeWorkTime = mViewModel.homeWorkTime;
                }
                else {
                    homeWorkTime = null;
                }
                // Slot 1 is time; onFieldChange routes its changes to bit 0x2.
                this.updateRegistration(1, homeWorkTime);
                if (homeWorkTime != null) {
                    homeWorkTimeValue = homeWorkTime.get();
                }
            }
            if ((mDirtyFlags & 0xC4L) != 0x0L) {
                ObservableField<String> homeWorkContent;
                if (mViewModel != null) {
                    homeWorkContent = mViewModel.homeWorkContent;
                }
                else {
                    homeWorkContent = null;
                }
                // Slot 2 is content; onFieldChange routes its changes to bit 0x4.
                this.updateRegistration(2, homeWorkContent);
                if (homeWorkContent != null) {
                    homeWorkContentValue = homeWorkContent.get();
                }
            }
            if ((mDirtyFlags & 0xC8L) != 0x0L) {
                ObservableField<String> className;
                if (mViewModel != null) {
                    className = mViewModel.className;
                }
                else {
                    className = null;
                }
                // Slot 3 is className; onFieldChange routes its changes to bit 0x8.
                this.updateRegistration(3, className);
                if (className != null) {
                    classNameValue = className.get();
                }
            }
            if ((mDirtyFlags & 0xD0L) != 0x0L) {
                ObservableField<String> subjectName;
                if (mViewModel != null) {
                    subjectName = mViewModel.subjectName;
                }
                else {
                    subjectName = null;
                }
                // Slot 4 is subjectName; onFieldChange routes its changes to bit 0x10.
                this.updateRegistration(4, subjectName);
                if (subjectName != null) {
                    subjectNameValue = subjectName.get();
                }
            }
        }
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            TextViewBindingAdapter.setText(this.etContent, homeWorkContentValue);
        }
        // Text watchers are attached only on a full invalidation because the inverse listeners are
        // fixed objects; swapping the view model does not require attaching them again.
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, this.etContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, this.etTitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvClass, null, null, null, this.tvClassandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvSubject, null, null, null, this.tvSubjectandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvTime, null, null, null, this.tvTimeandroidTextAttrChanged);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.etTitle, homeWorkTitleValue);
        }
        // All eight views get the same wrapper, so the handler tells them apart by the View passed
        // to onClick.
        if (listenerFlags != 0L) {
            this.llClass.setOnClickListener(listenerImpl);
            this.llSubject.setOnClickListener(listenerImpl);
            this.llTime.setOnClickListener(listenerImpl);
            this.tvJiaoshiSendClick.setOnClickListener(listenerImpl);
            this.tvJiazhangQurenClick.setOnClickListener(listenerImpl);
            this.tvJiazhangTxClick.setOnClickListener(listenerImpl);
            this.tvPublish.setOnClickListener(listenerImpl);
            this.tvPushClick.setOnClickListener(listenerImpl);
        }
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvClass, classNameValue);
        }
        if ((mDirtyFlags & 0xD0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvSubject, subjectNameValue);
        }
        if ((mDirtyFlags & 0xC2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvTime, homeWorkTimeValue);
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        return this.mListener;
    }

    @Nullable
    public PublishHomeWorkViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit, including 0x80 set by invalidateAll, counts as pending.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, a bit included in every mask in executeBindings, so the next pass
            // refreshes all views and attaches watchers again.
            this.mDirtyFlags = 128L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers match the updateRegistration calls in executeBindings; any unknown slot
        // returns false and marks nothing.
        switch (n) {
            case 0: {
                return this.onChangeViewModelHomeWorkTitle((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onChangeViewModelHomeWorkTime((ObservableField<String>) o, n2);
            }
            case 2: {
                return this.onChangeViewModelHomeWorkContent((ObservableField<String>) o, n2);
            }
            case 3: {
                return this.onChangeViewModelClassName((ObservableField<String>) o, n2);
            }
            case 4: {
                return this.onChangeViewModelSubjectName((ObservableField<String>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Stores the listener before setting bit 0x20, so the rebind this triggers reads the new
     * value.
     */
    public void setListener(@Nullable final View.OnClickListener mListener) {
        this.mListener = mListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable id 7 changed, the same id setVariable
        // routes to setListener.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Id 7 maps to the listener and id 11 to the view model; any other id returns false. An
        // object of the wrong type throws ClassCastException at the cast.
        if (7 == n) {
            this.setListener((View.OnClickListener)o);
            return true;
        }
        if (11 != n) {
            return false;
        }
        this.setViewModel((PublishHomeWorkViewModel)o);
        return true;
    }

    /**
     * Bit 0x40 is part of every value mask, so all five fields are re-read and their observations
     * moved to the new view model's fields.
     */
    public void setViewModel(@Nullable final PublishHomeWorkViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the wrapped listener, letting one attached object stay in place while the
     * delegate changes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        @Override
        public void onClick(final View view) {
            // Within this binding the wrapper is attached only after setValue received a non-null
            // listener.
            this.value.onClick(view);
        }

        public OnClickListenerImpl setValue(final View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets callers attach null, which removes the click
            // listener instead of installing an empty forwarder.
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
