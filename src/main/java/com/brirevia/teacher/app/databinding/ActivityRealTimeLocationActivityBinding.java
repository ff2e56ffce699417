/*
 * Gives typed access to the views of the activity_real_time_location_activity layout and routes
 * taps on fifteen of them to one click listener. The constructor fills a 36-slot array through
 * mapBindings: slot 0 is the root, slots 1 to 15 are the clickable views, and slots 16 to 35 come
 * from the id table. setListener, or setVariable with id 7, stores the listener, marks a dirty bit
 * and requests a rebind. executeBindings then reads the bits, wraps the listener in one reused
 * OnClickListenerImpl and sets that wrapper on each of the fifteen views. invalidateAll forces the
 * same pass without supplying a new listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.BatteryView;
import com.baidu.mapapi.map.MapView;
import com.sprite.app.common.ui.RoundImageView;

public class ActivityRealTimeLocationActivityBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers only slots 16 to 35; slots 1 to 15 hold views that mapBindings finds without an entry
     * in this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MapView bmapView;
    @NonNull
    public final RoundImageView childAvatarImage;
    @NonNull
    public final RelativeLayout childAvatarLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Latest value passed to setListener; the views see it only after executeBindings has copied
     * and cleared the dirty flags.
     */
    @Nullable
    private View.OnClickListener mListener;
    @NonNull
    public final TextView childNameText;
    @NonNull
    public final TextView classNameText;
    /**
     * Bit 1 means the listener changed and bit 2 means a full refresh. The start value of -1 has
     * both bits set, so the first pass always applies the listener, even a null one.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final BatteryView horizontalBattery;
    @NonNull
    public final ImageView ivDaohang;
    @NonNull
    public final ImageView ivLocationChild;
    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final ImageView ivQiehuan;
    @NonNull
    public final ImageView ivRail;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivTrack;
    @NonNull
    public final ImageView ivTraffic;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llPower;
    @NonNull
    public final RelativeLayout rvBottom;
    @NonNull
    public final RelativeLayout rvMessage;
    @NonNull
    public final RelativeLayout rvTop;
    @NonNull
    public final RelativeLayout rvVoice;
    @NonNull
    public final LinearLayout selectClassLayout;
    @NonNull
    public final ImageView signalImageView;
    @NonNull
    public final TextView stuCountText;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvChildAddressInfo;
    @NonNull
    public final TextView tvLocateType;
    @NonNull
    public final TextView tvLocateTypeBds;
    @NonNull
    public final TextView tvLocateTypeGps;
    @NonNull
    public final TextView tvLocateTypeGsm;
    @NonNull
    public final TextView tvRefreshTime;
    @NonNull
    public final ImageView tvSee;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvUpdateTime;
    /**
     * Wrapper created on the first pass that has a non-null listener and reused afterwards, so
     * later passes swap its delegate instead of building a new object.
     */
    private ActivityRealTimeLocationActivityBinding.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 16 because slots 1 to 15 are taken by the clickable views, and the
        // size 36 given to mapBindings is one more than the highest slot, 35.
        sViewsWithIds.put(R.id.bmapView, 16);
        sViewsWithIds.put(R.id.rv_top, 17);
        sViewsWithIds.put(R.id.selectClassLayout, 18);
        sViewsWithIds.put(R.id.classNameText, 19);
        sViewsWithIds.put(R.id.tv_refresh_time, 20);
        sViewsWithIds.put(R.id.childAvatarImage, 21);
        sViewsWithIds.put(R.id.childNameText, 22);
        sViewsWithIds.put(R.id.horizontalBattery, 23);
        sViewsWithIds.put(R.id.tv_battery, 24);
        sViewsWithIds.put(R.id.rv_bottom, 25);
        sViewsWithIds.put(R.id.tv_status, 26);
        sViewsWithIds.put(R.id.signalImageView, 27);
        sViewsWithIds.put(R.id.ll_address, 28);
        sViewsWithIds.put(R.id.lineView, 29);
        sViewsWithIds.put(R.id.tv_child_address_info, 30);
        sViewsWithIds.put(R.id.tv_update_time, 31);
        sViewsWithIds.put(R.id.tv_locateType_gps, 32);
        sViewsWithIds.put(R.id.tv_locateType_bds, 33);
        sViewsWithIds.put(R.id.tv_locateType_gsm, 34);
        sViewsWithIds.put(R.id.tv_locateType, 35);
    }

    public ActivityRealTimeLocationActivityBinding(@NonNull final DataBindingComponent bindingComponent,
                                                   @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the element type the layout has at that slot; a mismatch
        // throws ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.bmapView = (MapView) bindings[16];
        this.childAvatarImage = (RoundImageView) bindings[21];
        this.childAvatarLayout = (RelativeLayout) bindings[3];
        // The root and each view in slots 1 to 15 get their tag cleared after mapping; views
        // reached through the id table are not touched here.
        this.childAvatarLayout.setTag((Object) null);
        this.childNameText = (TextView) bindings[22];
        this.classNameText = (TextView) bindings[19];
        this.horizontalBattery = (BatteryView) bindings[23];
        this.ivDaohang = (ImageView) bindings[15];
        this.ivDaohang.setTag((Object) null);
        this.ivLocationChild = (ImageView) bindings[14];
        this.ivLocationChild.setTag((Object) null);
        this.ivPhone = (ImageView) bindings[13];
        this.ivPhone.setTag((Object) null);
        this.ivQiehuan = (ImageView) bindings[6];
        this.ivQiehuan.setTag((Object) null);
        this.ivRail = (ImageView) bindings[10];
        this.ivRail.setTag((Object) null);
        this.ivSetting = (ImageView) bindings[2];
        this.ivSetting.setTag((Object) null);
        this.ivTrack = (ImageView) bindings[11];
        this.ivTrack.setTag((Object) null);
        this.ivTraffic = (ImageView) bindings[12];
        this.ivTraffic.setTag((Object) null);
        this.lineView = (View) bindings[29];
        this.llAddress = (LinearLayout) bindings[28];
        this.llPower = (LinearLayout) bindings[5];
        this.llPower.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rvBottom = (RelativeLayout) bindings[25];
        this.rvMessage = (RelativeLayout) bindings[9];
        this.rvMessage.setTag((Object) null);
        this.rvTop = (RelativeLayout) bindings[17];
        this.rvVoice = (RelativeLayout) bindings[8];
        this.rvVoice.setTag((Object) null);
        this.selectClassLayout = (LinearLayout) bindings[18];
        this.signalImageView = (ImageView) bindings[27];
        this.stuCountText = (TextView) bindings[4];
        this.stuCountText.setTag((Object) null);
        this.tvBack = (TextView) bindings[1];
        this.tvBack.setTag((Object) null);
        this.tvBattery = (TextView) bindings[24];
        this.tvChildAddressInfo = (TextView) bindings[30];
        this.tvLocateType = (TextView) bindings[35];
        this.tvLocateTypeBds = (TextView) bindings[33];
        this.tvLocateTypeGps = (TextView) bindings[32];
        this.tvLocateTypeGsm = (TextView) bindings[34];
        this.tvRefreshTime = (TextView) bindings[20];
        this.tvSee = (ImageView) bindings[7];
        this.tvSee.setTag((Object) null);
        this.tvStatus = (TextView) bindings[26];
        this.tvUpdateTime = (TextView) bindings[31];
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        this.setRootTag(root);
        // Sets bit 2 and schedules the first executeBindings, which is when the fifteen views
        // first get a listener, possibly null.
        this.invalidateAll();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable this layout knows, and any other id changes nothing and
        // returns false. A value that is not a View.OnClickListener fails the cast with
        // ClassCastException.
        if (7 == variableId) {
            this.setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns the stored listener, even if no pass has applied it to the views yet.
     */
    @Nullable
    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public void setListener(@Nullable final View.OnClickListener Listener) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // listener.
        this.mListener = Listener;
        synchronized (this) {
            // OR keeps bits already pending, so a pending full refresh (2) becomes 3 and both
            // causes are handled in one pass.
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that property 7 changed.
        this.notifyPropertyChanged(7);
        // Schedules executeBindings instead of updating the views at once.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces a pending bit 1 with 2, which is harmless: 2 & 3 is
            // non-zero, so the next pass still applies the current listener.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * True whenever any flag bit is set, from construction until the first pass and again after
     * each setListener or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener listener;
        ActivityRealTimeLocationActivityBinding.OnClickListenerImpl listenerGetListenerAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setListener that arrives during
            // the pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        listener = this.mListener;
        // After setListener(l) the flags are 1, and 1 & 3 = 1, so l is wrapped. If l is null, the
        // local wrapper stays null and the block below removes the click listener from every view.
        if ((dirtyFlags & 3L) != 0x0L && listener != null) {
            if (this.mListenerOnClickAndroidViewViewOnClickListener == null) {
                listenerGetListenerAndroidViewViewOnClickListener = (this.mListenerOnClickAndroidViewViewOnClickListener =
                        new ActivityRealTimeLocationActivityBinding.OnClickListenerImpl());
            } else {
                listenerGetListenerAndroidViewViewOnClickListener = this.mListenerOnClickAndroidViewViewOnClickListener;
            }
            // For a non-null listener setValue returns the same wrapper; its null branch cannot be
            // reached here, because listener was checked above.
            listenerGetListenerAndroidViewViewOnClickListener = listenerGetListenerAndroidViewViewOnClickListener.setValue(listener);
        }
        // Runs on a listener change or a full refresh even when the listener is null, which is how
        // taps are turned off on all fifteen views at once.
        if ((dirtyFlags & 3L) != 0x0L) {
            this.childAvatarLayout.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivDaohang.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivLocationChild.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivPhone.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivQiehuan.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivRail.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivSetting.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivTrack.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.ivTraffic.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.llPower.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.rvMessage.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.rvVoice.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.stuCountText.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.tvBack.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
            this.tvSee.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @Nullable final ViewGroup root,
                                                                  final boolean attachToRoot,
                                                                  @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so this cast relies on
        // this layout staying paired with this class.
        return (ActivityRealTimeLocationActivityBinding) DataBindingUtil
                .<ViewDataBinding>inflate(inflater, R.layout.activity_real_time_location_activity,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_real_time_location_activity,
                (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRealTimeLocationActivityBinding bind(@NonNull final View view,
                                                               @Nullable final DataBindingComponent bindingComponent) {
        // Only a fresh root from this layout carries this tag. A root that was bound once had its
        // tag cleared in the constructor, so binding it again throws.
        if (!"layout/activity_real_time_location_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealTimeLocationActivityBinding(bindingComponent, view);
    }

    /**
     * Single forwarding listener shared by every clickable view, so changing its delegate changes
     * what all fifteen views do on a tap.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        @Override
        public void onClick(final android.view.View arg0) {
            // Passes the tapped view through unchanged, so the delegate can tell which of the
            // fifteen views was pressed, for example by its id.
            this.value.onClick(arg0);
        }

        public ActivityRealTimeLocationActivityBinding.OnClickListenerImpl setValue(
                final View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate lets executeBindings put null on the views
            // instead of a wrapper whose onClick would call through a null reference.
            return (this.value == null) ? null : this;
        }
    }
}
