/*
 * Shows one book's detail screen. A header with cover, title, author, chapter count and an
 * expandable description sits above the chapter list, with a read button and a shelf button below.
 * initBefore reads the book id from the intent, and requestData asks BookDetailViewModel for the
 * book. The LiveData result sets bookModel and calls updateUI, which fills the header, the chapter
 * rows and the button labels. The list and the bottom bar stay hidden until a successful response.
 * The shelf button either adds the book through the view model or opens the shelf, depending on
 * the bookcase flag.
 */
package com.brirevia.teacher.app.ui.guidance.book.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityBookDetailBinding;
import com.brirevia.teacher.app.ui.guidance.book.adapter.BookDetailCharpterAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;
import com.brirevia.teacher.app.ui.guidance.book.viewmodel.BookDetailViewModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityData;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class BookDetailActivity extends BaseActivity<ActivityBookDetailBinding> {

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_book_detail;
    }

    String bookId;
    TextView bookNameText;
    ImageView bookCoverImageView;
    TextView bookAuthorText;
    TextView bookCharpterCountText;
    ExpandableTextView descText;

    /**
     * Puts the id under the extra key "bookId", which initBefore reads back.
     */
    public static void action(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    private View getHeaderView()
    {
        // Inflated without a parent. initView adds it as the adapter's header, and updateUI fills
        // the views found here.
        View layout = getLayoutInflater().inflate(R.layout.layout_book_detail_header, null);
        bookCoverImageView = layout.findViewById(R.id.bookCoverImageView);
        bookNameText = layout.findViewById(R.id.bookNameText);
        bookAuthorText = layout.findViewById(R.id.bookAuthorText);
        bookCharpterCountText = layout.findViewById(R.id.bookCharpterCountText);
        descText = layout.findViewById(R.id.descText);

        return layout;
    }

    BookDetailCharpterAdapter bookDetailCharpterAdapter;
    BookDetailViewModel viewModel;

    BookModel bookModel;

    /**
     * Does nothing until a book has loaded. This matters because onResume also calls it, possibly
     * before any response has arrived.
     */
    private void updateUI()
    {
        if(this.bookModel != null)
        {
            descText.setContent(this.bookModel.desc);

            Glide.with(this)
                    .load(this.bookModel.pic)
                    .apply(new RequestOptions().placeholder(R.drawable.image_default))
                    .into(bookCoverImageView);

            bookNameText.setText(this.bookModel.title);
            bookAuthorText.setText(this.bookModel.author);
            bookCharpterCountText.setText(String.format("共%s章", this.bookModel.chapter));

            // Replaces the chapter rows. The header stays because the adapter keeps it apart from
            // the data.
            bookDetailCharpterAdapter.setNewData(this.bookModel.dataList);

            ReadRecord record = UtilityReadInfo.getReadRecord(this.bookModel.bookId);
            // "Continue reading" is shown only if a saved record exists and its chapter belongs to
            // this book; otherwise the button offers to start reading.
            binding.toReadBtn.setText(record != null && this.bookModel.existCharpterId(record.charpterId) ? "继续阅读" : "立即阅读");

            // A bookcase value of 1 means the book is already on the shelf. The label then offers
            // to enter the shelf, otherwise to add the book, each with a matching left icon.
            binding.bookStatusText.setText(this.bookModel.bookcase == 1 ? "进入书架" : "加入书架");
            binding.bookStatusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(this.bookModel.bookcase == 1 ? R.drawable.book_enter_bookshelf : R.drawable.book_add_bookshelf), null,null,null);
        }
    }

    @Override
    protected void initBefore() {
        super.initBefore();

        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // A null or failed response leaves the list and the bottom bar hidden. The loading
        // indicator is dismissed either way.
        viewModel.getBookDetail.observe(this, bean -> {
            if (bean != null && bean.isSuccess())
            {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                bookModel = bean.getData();
                updateUI();
            }
            dismissLoading();
        });

        viewModel.setBookcase.observe(this, bean -> {
            dismissLoading();

            if(bean.isSuccess())
            {
                Common.showToast("加入书架成功");
                // On success, the local flag and the button are updated without reloading the
                // book.
                bookModel.bookcase = 1;
                binding.bookStatusText.setText("进入书架");
                binding.bookStatusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.book_enter_bookshelf), null, null, null);
            }
            else {
                Common.showToast("加入书架失败");
            }
        });

        binding.bookStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookModel == null)
                    return;

                // Books already on the shelf open the shelf screen. Otherwise the view model is
                // asked to set bookcase to "1" for this book.
                if(bookModel.bookcase == 1)
                {
                    BookShelfActivity.action(getActivity());
                }
                else {
                    showLoading();
                    viewModel.setBookcase(bookId, "1");
                }
            }
        });

        binding.toReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookModel == null)
                    return;

                BookReadActivity.action(getActivity(), bookModel);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initListener observes this view model, so it must exist before the listeners are set.
        viewModel = ViewModelFactory.provide(this, BookDetailViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.horizontal1px(getActivity(), 20));
        binding.recyclerView.setAdapter(bookDetailCharpterAdapter = new BookDetailCharpterAdapter());

        bookDetailCharpterAdapter.addHeaderView(getHeaderView());

        bookDetailCharpterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the chapter data, not counting the header view.
                BookCharpterModel charpter = bookDetailCharpterAdapter.getItem(position);
                // The progress comes from the tapped index and the chapter count, for example 5
                // out of 20. UtilityData.getPercent computes the figure, and a percent sign is
                // appended.
                String percent = UtilityData.getPercent(position, bookDetailCharpterAdapter.getData().size()) + "%";
                // Saves the tapped chapter as this book's read record at page 0 before the reader
                // opens.
                UtilityReadInfo.saveReadRecord(bookId, charpter.charpterId, 0, percent, System.currentTimeMillis());
                BookReadActivity.action(getActivity(), bookModel);
            }
        });

        // Kept hidden until getBookDetail succeeds, so a failed load shows no chapter list or
        // buttons.
        binding.recyclerView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the labels when the screen returns, for example the read button after a new
        // read record was saved.
        updateUI();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The getBookDetail observer dismisses this indicator whether or not the call succeeds.
        showLoading();
        viewModel.getBookDetail(bookId);
    }
}
