package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMMineBookRecordListPageAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMMineBookRecordListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;

/**
 * 阅读记录 on the mine screen: the books read, last read first, paged, each with how far it was
 * read. A row opens the book in the reader at its place; while editing, the check boxes select
 * rows and the bottom bar deletes their records.
 */
public class MMMineBookRecordListPageFragment
        extends MMMineBookListPageFragment<MMMineBookRecordListPageAdapter, MMMineBookRecordListPageViewModel> {

    public static MMMineBookRecordListPageFragment newInstance(MultimediaMinePageFragment fragment, int superTabIndex) {
        return attach(new MMMineBookRecordListPageFragment(), fragment, superTabIndex);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new MMMineBookRecordListPageViewModel();
        adapter = new MMMineBookRecordListPageAdapter();
        initList(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((a, view, position) -> {
            if (adapter.isEditing()) {
                toggle(position);
            } else {
                MMBookDetailActivity.action(getActivity(), adapter.getItem(position).bookId);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.checkImage) {
                toggle(position);
            }
        });
        initEditing("请选中需要删除的记录", viewModel.getMMBookCollectListLiveData, viewModel.removeReadRecordLiveData);
    }

    @Override
    void load(boolean refresh) {
        viewModel.getMMBookReadRecordList(refresh);
    }

    @Override
    void removeSelected() {
        viewModel.removeReadRecord(adapter.getSelectedIds());
    }
}
