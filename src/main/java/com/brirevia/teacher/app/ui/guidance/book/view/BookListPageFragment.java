/*
 * Shows the paged book list for one navigation id. The view model loads the pages, and this
 * fragment feeds them into BookListAdapter through the refresh layout's pull-to-refresh and
 * load-more callbacks. Each LiveData result replaces the rows when it is the first page and is
 * appended otherwise. Either way it ends the refresh and load-more animations. Tapping a row opens
 * BookDetailActivity for that book's id.
 */
package com.brirevia.teacher.app.ui.guidance.book.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.ui.guidance.book.adapter.BookListAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookListModel;
import com.brirevia.teacher.app.ui.guidance.book.viewmodel.BookListPageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class BookListPageFragment extends BaseFragment<LayoutCommonSmartRecyclerviewBinding> {
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    BookListAdapter mAdapter;
    BookListPageViewModel viewModel;

    private static final String ARG_NAV_ID = "nav_id";

    @SuppressLint("ValidFragment")
    public BookListPageFragment() {
        // The view model is built with the fragment, so newInstance can set nav_id at once. When
        // the fragment is recreated, onCreate restores nav_id from the arguments.
        viewModel = new BookListPageViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewModel.nav_id.set(getArguments().getString(ARG_NAV_ID));
        }
    }

    public static BookListPageFragment newInstance(String nav_id) {
        BookListPageFragment fragment = new BookListPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAV_ID, nav_id);
        fragment.setArguments(args);
        fragment.viewModel.nav_id.set(nav_id);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookListModel model = mAdapter.getItem(position);
            // The row's id is passed on as the book id for the detail screen.
            BookDetailActivity.action(getActivity(), model.id);
        });

        binding.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getBookList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getBookList(true);
            }
        });

        viewModel.getBookListLiveData.observe(this, bean -> {
            // Both animations end on every result, because this one observer serves both refresh
            // and load more.
            binding.srlFresh.finishRefresh();
            binding.srlFresh.finishLoadMore();

            if (bean != null && bean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    mAdapter.setNewData(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                }
                // An empty page marks the end of the list. A null response or null data leaves
                // the rows untouched and takes back the page it asked for.
                binding.srlFresh.setNoMoreData(bean.getData().size() == 0);
            } else {
                viewModel.pageFailed();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.horizontal1px(getActivity()));
        binding.recyclerView.setAdapter(mAdapter = new BookListAdapter());

        // Shows the adapter's default empty view while it holds no rows.
        mAdapter.bindDefaultEmptyView(binding.recyclerView);
    }

    public void loadData() {
        // true asks for the first page, whose result replaces the existing rows.
        viewModel.getBookList(true);
    }

    public void loadDataIfNoData() {
        // Waits 200 ms and then loads only if the adapter exists and holds no rows, so calls made
        // while data is present do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // mAdapter stays null until initView has run.
                if (mAdapter != null && mAdapter.getData().size() == 0)
                    loadData();
            }
        }, 200);
    }
}
