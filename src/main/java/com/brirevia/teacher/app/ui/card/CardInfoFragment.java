/*
 * Shows the basic campus card details and reloads them by pull-to-refresh. Each cardInfoBean
 * update writes card number, name, school, student number and validity time into the layout and
 * keeps the validity time in time. The first load takes the same path: autoRefresh fires the
 * refresh listener, which calls getCardInfo.
 */
package com.brirevia.teacher.app.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentCardInfoBinding;
import com.brirevia.teacher.app.ui.card.viewmodel.CardInfoViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 校园卡基础信息fragment
 */
public class CardInfoFragment extends BaseFragment<FragmentCardInfoBinding> implements View.OnClickListener {

    private CardInfoViewModel mViewModel;

    /**
     * Last validity time received; null until the first response.
     */
    private String time;

    public static CardInfoFragment newInstance() {

        Bundle           args     = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_card_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        mViewModel = ViewModelFactory.provide(this, CardInfoViewModel.class);
        // A null value skips the update, so the previous text stays.
        mViewModel.cardInfoBean.observe(this, cardInfo -> {
            if (cardInfo != null) {
                binding.tvCardNo.setText(cardInfo.getData().getEquip_num());
                binding.tvCardName.setText(cardInfo.getData().getNickname());
                binding.tvSchool.setText(cardInfo.getData().getSchool());
                binding.tvStuNumber.setText(cardInfo.getData().getS_number());
                binding.tvTime.setText(cardInfo.getData().getValidity_time());
                time = cardInfo.getData().getValidity_time();
            }
        });

        binding.smartlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed right away instead of when the response arrives,
                // so the data can appear after the refresh ends.
                binding.smartlayout.finishRefresh();
                mViewModel.getCardInfo();
            }
        });
        binding.smartlayout.autoRefresh();
        // Only pull-to-refresh is used; no further pages are loaded.
        binding.smartlayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                //跳转充值
                Intent intent = new Intent(getContext(), RechargeActivity.class);
                // Starts RechargeActivity with no extras.
                startActivity(intent);
                break;
        }
    }
}
