package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMMineBookShelfListPageAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMMineBookShelfListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;

/**
 * 我的书架 on the mine screen: the shelved books in a grid, paged. A cover opens the book (in the
 * reader when it has a read record); while editing, a cover tap selects it and the bottom bar
 * removes the selected books from the shelf.
 */
public class MMMineBookShelfListPageFragment
        extends MMMineBookListPageFragment<MMMineBookShelfListPageAdapter, MMMineBookShelfListPageViewModel> {

    public static MMMineBookShelfListPageFragment newInstance(MultimediaMinePageFragment fragment, int superTabIndex) {
        return attach(new MMMineBookShelfListPageFragment(), fragment, superTabIndex);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new MMMineBookShelfListPageViewModel();
        adapter = new MMMineBookShelfListPageAdapter();
        initList(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() != R.id.coverImageView) {
                return;
            }
            if (adapter.isEditing()) {
                toggle(position);
            } else {
                MMBookDetailActivity.action(getActivity(), adapter.getItem(position).bookId);
            }
        });
        initEditing("请选中需要删除的书", viewModel.getMMBookCollectListLiveData, viewModel.removeCollectLiveData);
    }

    @Override
    void load(boolean refresh) {
        viewModel.getMMBookCollectList(refresh);
    }

    @Override
    void removeSelected() {
        viewModel.removeCollect(adapter.getSelectedIds());
    }
}
