/*
 * Binds the my-info screen's views to a MyInforViewModel and to one click listener shared by
 * several views. The constructor resolves every view from the inflated tree, creates two inverse
 * listeners and calls invalidateAll, which queues the first executeBindings pass. Setters and
 * observable-field callbacks OR bits into mDirtyFlags under the object lock. executeBindings takes
 * and clears those bits, then writes only the parts whose bits are set. Edits to the nick name and
 * sex views flow back into the view model's mName and mSex2 fields through the inverse listeners,
 * so the fields and the views stay in step in both directions.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.main.MyInforViewModel;
import com.brirevia.teacher.app.widget.LastInputEditText;
import com.brirevia.teacher.app.widget.MyCircleImageView;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.WrapContentRecyclerView;

public class ActivityMyInforBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps views that are found by id rather than by binding tag to their slot in the
        // mapBindings array. Slots 0 to 10 hold the tagged views whose tags the constructor
        // clears, and slots 11 to 19 hold these id-only views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_nick, 11);
        sViewsWithIds.put(R.id.tv_school, 12);
        sViewsWithIds.put(R.id.tv_phone_num, 13);
        sViewsWithIds.put(R.id.tv_num, 14);
        sViewsWithIds.put(R.id.tv_card_num, 15);
        sViewsWithIds.put(R.id.tv_teacher_title, 16);
        sViewsWithIds.put(R.id.rl_detail_more, 17);
        sViewsWithIds.put(R.id.imv_detail_more, 18);
        sViewsWithIds.put(R.id.recycler, 19);
    }

    @NonNull
    public final LastInputEditText etNickName;
    @NonNull
    public final ImageView imvDetailMore;
    /**
     * The target behind the OnClickListenerImpl wrapper that executeBindings sets on eight views:
     * seven rows and the top bar.
     */
    @Nullable
    private View.OnClickListener mListener;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MyInforViewModel mViewModel;
    @NonNull
    public final WrapContentRecyclerView recycler;
    @NonNull
    public final RelativeLayout rlCardNum;
    @NonNull
    public final RelativeLayout rlDetail;
    @NonNull
    public final RelativeLayout rlDetailMore;
    @NonNull
    public final MyCircleImageView rlHeadImg;
    @NonNull
    public final RelativeLayout rlNick;
    @NonNull
    public final RelativeLayout rlNum;
    @NonNull
    public final RelativeLayout rlPhoneNum;
    @NonNull
    public final RelativeLayout rlSchool;
    @NonNull
    public final RelativeLayout rlSex;
    @NonNull
    public final TopBar topSave;
    @NonNull
    public final TextView tvCardNum;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final TextView tvSchool;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvTeacherTitle;
    // OnClickListener
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Both inverse listeners are created once in the constructor. They are attached to the text
     * views only on a full invalidate (bit 16).
     */
    private InverseBindingListener etNickNameandroidTextAttrChanged;
    private InverseBindingListener tvSexandroidTextAttrChanged;
    // General
    private long mDirtyFlags;

    public ActivityMyInforBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable-field slots. Slot 0 tracks mSex2 and slot 1 tracks mName,
        // matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2);
        // Two-way binding: writes the edited nick name back to the view model
        this.etNickNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(etNickName);
                MyInforViewModel viewModel = mViewModel;
                int i = 0;
                // Does nothing when no view model or no mName field is present, so text typed
                // before setViewModel is not stored anywhere.
                if ((viewModel != null ? 1 : 0) != 0) {
                    ObservableField<String> mName = viewModel.mName;
                    if ((mName != null ? 1 : i) != 0) {
                        mName.set(textString);
                    }
                }
            }
        };
        // Two-way binding: writes the shown sex back to the view model
        this.tvSexandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(tvSex);
                MyInforViewModel viewModel = mViewModel;
                int i = 0;
                // Same null guards as the nick-name listener, writing into mSex2 instead.
                if ((viewModel != null ? 1 : 0) != 0) {
                    ObservableField<String> mSex2 = viewModel.mSex2;
                    if ((mSex2 != null ? 1 : i) != 0) {
                        mSex2.set(textString);
                    }
                }
            }
        };
        // Sets every bit for the moment; invalidateAll at the end of the constructor overwrites it
        // with 16.
        this.mDirtyFlags = -1;
        // 20 slots: the root, ten tagged views and nine id-only views.
        Object[] mapBindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.etNickName = (LastInputEditText)mapBindings[3];
        // The binding marker tag is not needed once the view is resolved, so it is cleared; the
        // root is tagged again through setRootTag.
        this.etNickName.setTag(null);
        this.imvDetailMore = (ImageView)mapBindings[18];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (WrapContentRecyclerView)mapBindings[19];
        this.rlCardNum = (RelativeLayout)mapBindings[9];
        this.rlCardNum.setTag(null);
        this.rlDetail = (RelativeLayout)mapBindings[10];
        this.rlDetail.setTag(null);
        this.rlDetailMore = (RelativeLayout)mapBindings[17];
        this.rlHeadImg = (MyCircleImageView)mapBindings[2];
        this.rlHeadImg.setTag(null);
        this.rlNick = (RelativeLayout)mapBindings[11];
        this.rlNum = (RelativeLayout)mapBindings[8];
        this.rlNum.setTag(null);
        this.rlPhoneNum = (RelativeLayout)mapBindings[7];
        this.rlPhoneNum.setTag(null);
        this.rlSchool = (RelativeLayout)mapBindings[6];
        this.rlSchool.setTag(null);
        this.rlSex = (RelativeLayout)mapBindings[4];
        this.rlSex.setTag(null);
        this.topSave = (TopBar)mapBindings[1];
        this.topSave.setTag(null);
        this.tvCardNum = (TextView)mapBindings[15];
        this.tvNum = (TextView)mapBindings[14];
        this.tvPhoneNum = (TextView)mapBindings[13];
        this.tvSchool = (TextView)mapBindings[12];
        this.tvSex = (TextView)mapBindings[5];
        this.tvSex.setTag(null);
        this.tvTeacherTitle = (TextView)mapBindings[16];
        this.setRootTag(root);
        // Sets the full-invalidate bit and requests the first binding pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMyInforBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInforBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        Object tag = view.getTag();
        // Accepts only a view tagged with this layout's marker. Any other tag, including null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/activity_my_infor_0".equals(tag)) {
            StringBuilder sb = new StringBuilder();
            sb.append("view tag isn't correct on view:");
            sb.append(tag);
            throw new RuntimeException(sb.toString());
        }
        return new ActivityMyInforBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityMyInforBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInforBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so nothing is attached; bind then checks the root's tag.
        return bind(layoutInflater.inflate(R.layout.activity_my_infor, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMyInforBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInforBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // With a parent, the library helper inflates the layout and returns its binding; z decides
        // whether the view is attached to viewGroup.
        return (ActivityMyInforBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_infor, viewGroup, z,
                dataBindingComponent);
    }

    /**
     * Only change id 0 marks the name bit (2) and returns true. Any other id returns false, so no
     * rebind follows.
     */
    private boolean onChangeViewModelMName(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the name handler, but sets bit 1 for mSex2.
     */
    private boolean onChangeViewModelMSex2(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for a later pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener mListener = this.mListener;
        MyInforViewModel mViewModel = this.mViewModel;
        // 20 is 16|4, so the click wiring is redone on a full invalidate or when a new listener is
        // set.
        long n2 = mDirtyFlags & 20;
        OnClickListenerImpl value = null;
        String sex = null;
        String mName2 = null;
        // With a null listener, value stays null and the eight views below have their click
        // listeners cleared. Example: setListener(null) sets bit 4, so n2 is 4 and every view gets
        // null.
        if (n2 != 0 && mListener != null) {
            // One wrapper is kept across passes; only its target is swapped.
            if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                value = new OnClickListenerImpl();
                this.mListenerOnClickAndroidViewViewOnClickListener = value;
            }
            else {
                value = this.mListenerOnClickAndroidViewViewOnClickListener;
            }
            value = value.setValue(mListener);
        }
        // 27 is 16|8|2|1, covering any text-related change. 25 is 16|8 plus the sex bit and 26 is
        // 16|8 plus the name bit, so a new view model rereads both fields while a single field
        // change rereads only that field. Example: mName fires and the flags are 2; 2&25 is 0, so
        // sex is neither read nor written, and 2&26 is nonzero, so the name is read.
        if ((mDirtyFlags & 27) != 0) {
            if ((mDirtyFlags & 25) != 0) {
                ObservableField<String> mSex2 = null;
                if (mViewModel != null) {
                    mSex2 = mViewModel.mSex2;
                }
                // Registering even a null field moves slot 0 off any previous field, so an old
                // view model's mSex2 stops marking this binding dirty.
                this.updateRegistration(0, mSex2);
                if (mSex2 != null) {
                    sex = mSex2.get();
                }
            }
            if ((mDirtyFlags & 26) != 0) {
                ObservableField<String> mName3 = null;
                if (mViewModel != null) {
                    mName3 = mViewModel.mName;
                }
                this.updateRegistration(1, mName3);
                if (mName3 != null) {
                    mName2 = mName3.get();
                }
            }
        }
        // 0x1A equals 26, the same mask used to read mName2, so the edit text is written only when
        // the name was reread; a null field writes null text.
        if ((mDirtyFlags & 0x1A) != 0) {
            TextViewBindingAdapter.setText(this.etNickName, mName2);
        }
        // Bit 16 is set only by invalidateAll, so the watchers are attached on full rebinds and
        // not on every field change.
        if ((mDirtyFlags & 0x10) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etNickName, null, null, null, this.etNickNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvSex, null, null, null, this.tvSexandroidTextAttrChanged);
        }
        if (n2 != 0) {
            this.rlCardNum.setOnClickListener(value);
            this.rlDetail.setOnClickListener(value);
            this.rlHeadImg.setOnClickListener(value);
            this.rlNum.setOnClickListener(value);
            this.rlPhoneNum.setOnClickListener(value);
            this.rlSchool.setOnClickListener(value);
            this.rlSex.setOnClickListener(value);
            this.topSave.setOnClickListener(value);
        }
        // 0x19 equals 25, matching the mask under which sex was read.
        if ((mDirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(this.tvSex, sex);
        }
    }

    @Nullable
    public View.OnClickListener getListener() {
        return this.mListener;
    }

    @Nullable
    public MyInforViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings contains 16, so this
            // bit alone redoes all the work.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Slot numbers match updateRegistration: 1 is mName and 0 is mSex2. An unknown slot
        // reports no change.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelMName((ObservableField<String>)object, n2);
            }
            case 0: {
                return this.onChangeViewModelMSex2((ObservableField<String>)object, n2);
            }
        }
    }

    /**
     * Stores the listener, marks bit 4, notifies observers of property id 7 and schedules a pass.
     */
    public void setListener(@Nullable View.OnClickListener mListener) {
        this.mListener = mListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object o) {
        // Id 7 goes to setListener and id 11 to setViewModel. Any other id returns false, so the
        // caller can tell the variable is not used by this layout; a value of the wrong type fails
        // the cast.
        if (7 == n) {
            this.setListener((View.OnClickListener)o);
        }
        else {
            if (11 != n) {
                return false;
            }
            this.setViewModel((MyInforViewModel)o);
        }
        return true;
    }

    /**
     * Bit 8 makes executeBindings reread and re-register both fields of the new view model.
     */
    public void setViewModel(@Nullable MyInforViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the stored listener. setValue returns null for a null target, so a view
     * gets no listener at all rather than a wrapper whose onClick would fail on the null value.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }

        public OnClickListenerImpl setValue(View.OnClickListener onClickListener) {
            this.value = onClickListener;
            return onClickListener == null ? null : this;
        }
    }

}
