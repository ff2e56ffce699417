/*
 * Lists the user's collected books in a three-column grid, and lets the user open a book or remove
 * several at once. requestData asks the view model for the list. initListener observes three
 * results: the list result fills the adapter and puts the count in the title, a successful delete
 * leaves edit mode and reloads the list, and a successful detail load opens BookReadActivity. Edit
 * mode and the current selection are kept in the adapter. The right title button toggles edit
 * mode, while select-all and cover taps change the selection.
 */
package com.brirevia.teacher.app.ui.guidance.book.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityBookShelfBinding;
import com.brirevia.teacher.app.ui.guidance.book.adapter.BookShelfAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;
import com.brirevia.teacher.app.ui.guidance.book.viewmodel.BookShelfViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class BookShelfActivity extends BaseActivity<ActivityBookShelfBinding> {
    public static void action(Context context){
        context.startActivity(new Intent(context,BookShelfActivity.class));
    }

    BookShelfViewModel viewModel;
    BookShelfAdapter bookShelfAdapter;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_book_shelf;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Loading is dismissed on either outcome. The count in the title is taken from the adapter
        // after setNewData, so five books give "(5)".
        viewModel.getNovelCollectListLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean.isSuccess()){
                bookShelfAdapter.setNewData(bean.getData());
                binding.topBar.setCenterText(String.format("我的书架(%d)",bookShelfAdapter.getData().size()));
            }else{
                Common.showToast(bean.getMessage());
            }
        });
        // After a successful delete, a simulated tap on the right button leaves edit mode and
        // clears the selection. The list is then fetched again, and its observer dismisses the
        // loading indicator. On failure the indicator is dismissed here.
        viewModel.setBookcase.observe(this, bean -> {
            if (bean.isSuccess()){
                binding.topBar.getTvRight().performClick();
                viewModel.getNovelCollectList();
            }else{
                dismissLoading();
                Common.showToast(bean.getMessage());
            }
        });
        viewModel.getBookDetail.observe(this, bean -> {
            dismissLoading();
            if (bean.isSuccess()){
                // BookReadActivity.action can still refuse to open the book if the loaded detail
                // has no chapters.
                BookReadActivity.action(getActivity(),bean.getData());
            }else{
                Common.showToast(bean.getMessage());
            }
        });
        binding.topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle, whether entering or leaving edit mode, clears the selection and
                // resets the select-all icon before flipping the mode.
                bookShelfAdapter.clearAll();
                binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck),null,null,null);
                bookShelfAdapter.setEditing(!bookShelfAdapter.isEditing());
                binding.topBar.setRightText(bookShelfAdapter.isEditing()?"取消":"编辑");
                binding.deleteLayout.setVisibility(bookShelfAdapter.isEditing()? View.VISIBLE: View.GONE);
                bookShelfAdapter.notifyDataSetChanged();
            }
        });
        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: when every book is already selected it clears them all,
                // otherwise it selects all, and the icon is updated to match.
                if (bookShelfAdapter.isSelectAll()){
                    bookShelfAdapter.clearAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck),null,null,null);
                }else{
                    bookShelfAdapter.selectAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.check),null,null,null);
                }
                bookShelfAdapter.notifyDataSetChanged();
            }
        });
        binding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast. Otherwise the selected ids are sent with
                // "0", and loading stays up until the reload completes.
                if (bookShelfAdapter.getSelectedList().size()<=0){
                    Common.showToast("请选中需要删除的书");
                    return;
                }
                showLoading();
                viewModel.setBookcase(bookShelfAdapter.getSelectedIds(),"0");
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, BookShelfViewModel.class);
        // Three columns, with a grid divider of 10 between items.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(getActivity(),10));
        ((SimpleItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setAdapter(bookShelfAdapter=new BookShelfAdapter());
        bookShelfAdapter.bindDefaultEmptyView(binding.recyclerView);
        bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the cover react. In edit mode the tap toggles that item's selection
                // and updates the select-all icon; otherwise the book's detail is requested, and
                // the reader opens when it arrives.
                if (view.getId() == R.id.coverImageView){
                    BookModel bookModel=bookShelfAdapter.getItem(position);
                    if(bookShelfAdapter.isEditing()){
                        bookShelfAdapter.toggleSelectPosition(position);
                        binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(bookShelfAdapter.isSelectAll()?R.drawable.check:R.drawable.uncheck),null,null,null);
                    }else{
                        showLoading();
                        viewModel.getBookDetail(bookModel.getBookId());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every item on return to this screen, so the covers are redrawn from the
        // adapter's current data.
        bookShelfAdapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData() {
        super.requestData();
        showLoading();
        viewModel.getNovelCollectList();
    }
}
