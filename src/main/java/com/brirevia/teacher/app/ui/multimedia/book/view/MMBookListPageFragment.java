/*
 * Shows a list of book groups in a vertical RecyclerView with pull-to-refresh and no load-more.
 * The view model's list LiveData feeds the adapter, and each response replaces the whole list.
 * Tapping a row's moreText opens MMBookMoreListActivity with that row's nav_id and nav_title.
 * loadData lets the host change the search term, and it requests again only when the term has
 * changed.
 */
package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmBookListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMBookListAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookListModel;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMBookListPageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MMBookListPageFragment extends BaseFragment<FragmentMmBookListPageBinding> {

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.fragment_mm_book_list_page;
    }

    @SuppressLint("ValidFragment")
    public MMBookListPageFragment() {
    }

    public static MMBookListPageFragment newInstance() {
        return new MMBookListPageFragment();
    }

    /**
     * Created with new when the fragment object is built, so each fragment instance owns its own
     * view model and search value.
     */
    MMBookListPageViewModel viewModel = new MMBookListPageViewModel();
    MMBookListAdapter bookListAdapter;

    @Override
    protected void initListener() {
        super.initListener();

        // The pull-to-refresh indicator is stopped before a null response or null data returns.
        viewModel.getMMBookListListLiveData.observe(this, mmBookListModelListBaseBean -> {
            // Stopped first so the refresh spinner ends on every response, including the null
            // cases that return below.
            binding.smartLayout.srlFresh.finishRefresh();
            if (mmBookListModelListBaseBean == null || mmBookListModelListBaseBean.getData() == null)
                return;
            // setNewData replaces the whole list, because each request returns the full list and
            // load-more is disabled.
            bookListAdapter.setNewData(mmBookListModelListBaseBean.getData());
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.smartLayout.recyclerView.setAdapter(bookListAdapter = new MMBookListAdapter(getActivity()));
        // The adapter's default empty view appears in this RecyclerView when the list has no
        // items.
        bookListAdapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
        bookListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MMBookListModel model = bookListAdapter.getItem(position);
                int id = view.getId();
                // Only the moreText child leads anywhere. Clicks on other child views are ignored.
                if (id == R.id.moreText) {
                    MMBookMoreListActivity.action(getActivity(), model.nav_id, model.nav_title);
                }
            }
        });

        // Load-more is switched off, so the only paths to a new request are pull-to-refresh, the
        // first load below and loadData.
        binding.smartLayout.srlFresh.setEnableLoadMore(false);
        binding.smartLayout.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMBookList();
            }
        });
        // First load, made as soon as the list and refresh callbacks are in place.
        viewModel.getMMBookList();
    }

    public void loadData(String search){
        // Sends a request only when the term changes. For example, calling loadData("a") twice
        // sends one request, and the second call finds "a" already stored and does nothing.
        if(!search.equals(viewModel.search.get())) {
            viewModel.search.set(search);
            viewModel.getMMBookList();
        }
    }
}
