/*
 * Paged list of card business records. PagingLoadHelper owns the refresh view and asks the view
 * model for pages, and each answer from listCardBusinessLiveData is passed back to it, with a null
 * response turned into null data. A text tap also drives a switch through the isNotify flag.
 */
package com.brirevia.teacher.app.ui.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentCardBusinessBinding;
import com.brirevia.teacher.app.ui.card.viewmodel.CardBusinessViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.util.ArrayList;

public class CardBusinessFragment extends BaseFragment<FragmentCardBusinessBinding> implements View.OnClickListener {

    private CardBusinessViewModel    mViewModel;
    private CardBusinessAdapter      mAdapter;
    private PagingLoadHelper         helper;
    /**
     * Starts false and flips on each tv_click tap.
     */
    private boolean isNotify;

    public static CardBusinessFragment newInstance() {

        Bundle           args     = new Bundle();
        CardBusinessFragment fragment = new CardBusinessFragment();
        // The arguments bundle is empty; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_card_business;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, CardBusinessViewModel.class);
        binding.setListener(this);

        mAdapter = new CardBusinessAdapter(R.layout.item_card_busniess);
        // The helper gets both the refresh view and the view model, so it can trigger loads and
        // show their results in the same view.
        helper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);
        binding.swipeRefreshView.setAdapter(mAdapter);
        // The view model's answers go to the helper, which asks for the first page.
        mViewModel.listCardBusinessLiveData.observe(this, bean -> helper.onComplete(bean == null ? null : bean.getData()));
        helper.start();
        binding.switchView.setOnCheckedChangeListener((switchButton, isChecked) -> {

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                // The switch is set from the value before the flip: the first tap unchecks it and
                // makes isNotify true, the second checks it and makes it false.
                if (isNotify) {
                    binding.switchView.setChecked(true);
                } else {
                    binding.switchView.setChecked(false);
                }
                isNotify = !isNotify;
                break;
        }
    }
}
