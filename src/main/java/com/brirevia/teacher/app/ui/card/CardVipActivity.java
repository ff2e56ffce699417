/*
 * Membership page with two lists: a vertical list of packages filled from the view model's
 * vipInfoBean, and a four-column grid of services using CarVipServiceAdapter. The validity time
 * comes in through the time extra and is shown at the top. Tapping any package opens a PayDialog
 * with a fixed amount and title, and the pay type it returns picks one of three local handlers,
 * each of which shows toasts.
 */
package com.brirevia.teacher.app.ui.card;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCardVipBinding;
import com.brirevia.teacher.app.dialog.PayDialog;
import com.brirevia.teacher.app.ui.card.viewmodel.CardInfoViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.SizeUtils;
import com.sprite.app.common.ui.Common;

public class CardVipActivity extends BaseActivity<ActivityCardVipBinding> {

    private CardVipTaocanAdapter mTaocanAdapter;
    private CarVipServiceAdapter mServiceAdapter;
    private String               time;
    private CardInfoViewModel    mViewModel;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_card_vip;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Null when the starting Intent carries no time extra.
        time = getIntent().getStringExtra("time");
        binding.tvYouxiaoqi.setText(time);
        mViewModel = ViewModelFactory.provide(this, CardInfoViewModel.class);

        // Both adapters are created before observing, so mTaocanAdapter exists when the first
        // vipInfo arrives.
        initTaocanRecyclerView();
        initFuwuRecyclerView();

        mViewModel.vipInfoBean.observe(this, vipInfo -> {
            // A null value is skipped and the list keeps its items; otherwise setNewData replaces
            // them.
            if (vipInfo != null) {
                mTaocanAdapter.setNewData(vipInfo.getData());
            }
        });
        mViewModel.getVipInfo();
    }

    /**
     * 初始化服务类型的adpater
     */
    private void initFuwuRecyclerView() {
        // Four columns per row, which the first-row rule in the decoration below counts on.
        binding.recycleViewFuwu.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recycleViewFuwu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The 10dp gap goes only on positions above 3. With four columns, positions 0 to 3
                // (the first row) get no gap and positions 4 and up get 10dp.
                if (parent.getChildAdapterPosition(view) > 3) {
                    outRect.top = SizeUtils.dp2px(10f);
                }
            }
        });
        mServiceAdapter = new CarVipServiceAdapter(R.layout.class_type_item_layout);
        binding.recycleViewFuwu.setAdapter(mServiceAdapter);
    }

    private void initTaocanRecyclerView() {
        binding.recycleViewTaocan.setLayoutManager(new LinearLayoutManager(this));
        mTaocanAdapter = new CardVipTaocanAdapter(R.layout.item_vip_taocan);
        binding.recycleViewTaocan.setAdapter(mTaocanAdapter);

        binding.recycleViewTaocan.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted once when the decoration is built, not on every layout pass.
            final
            int dp2px = SizeUtils.dp2px(16f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets a 16dp top gap and no side or bottom
                // offset.
                outRect.set(0, dp2px, 0, 0);
            }
        });

        // position is not read, so every package opens the same dialog with amount 50.
        mTaocanAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayDialog payDialog = new PayDialog();
            payDialog.setMoney("50");
            payDialog.setTaocanName("开通年度会员");
            payDialog.setShowYinling(false);

            payDialog.setCallback(payType -> {
                // 0 goes to weixinPay, 1 to aliPay, 2 to unionPay; any other value does nothing.
                switch (payType) {
                    case 0:
                        weixinPay();
                        break;
                    case 1:
                        aliPay();
                        break;
                    case 2:
                        unionPay();
                        break;
                    default:
                        break;
                }
            });
            payDialog.show(getSupportFragmentManager());
        });
    }

    private void unionPay() {
        Common.showToast("银联支付");
        // Besides the plain toast, shows a second long, vertically centred toast built from
        // custom_pay_toast.
        View toastRoot = getLayoutInflater().inflate(R.layout.custom_pay_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();
    }

    private void aliPay() {
        Common.showToast("支付宝支付");
    }

    private void weixinPay() {
        Common.showToast("微信支付");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
