/*
 * Book detail screen plus its static entry points. action first fetches the book and opens the
 * reader directly when the server reports a reading position; otherwise it launches this activity.
 * actionForce always launches it. Inside the activity, initBefore reads the book id, initView
 * builds the chapter list with a header, and initListener wires the LiveData observers and buttons
 * to the view model created in initView. Every onResume reloads the detail, and each successful
 * response replaces bookModel and refreshes the header, chapter list and both bottom buttons
 * through updateUI.
 */
package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.annotation.SuppressLint;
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
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.databinding.ActivityBookDetailBinding;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityData;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMBookDetailCharpterAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMBookDetailViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMineActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MMBookDetailActivity extends BaseActivity<ActivityBookDetailBinding> {

    String bookId;
    TextView bookNameText;
    TextView bookAuthorText;
    TextView bookCharpterCountText;
    ExpandableTextView descText;

    /**
     * Section id passed to MultimediaMineActivity when the shelf button is tapped on a shelved
     * book. It is static and shared by all instances; it starts empty and keeps whatever value was
     * last assigned.
     */
    public static String BOOK_NAV_ID = "";

    MMBookDetailViewModel            viewModel;
    MMBookDetailCharpterAdapter      bookDetailCharpterAdapter;
    /**
     * Null until the first successful detail response; both click handlers check it before use.
     */
    MMBookModel bookModel;
    ImageView        bookCoverImageView;

    @SuppressLint("CheckResult")
    public static void action(Context context, final String bookId) {
        // A context that is not a BaseActivity becomes null here, so the request then runs without
        // a loading indicator or failure toast.
        bookDetailObservable(context instanceof BaseActivity ? (BaseActivity) context : null, bookId).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MMBookModel>() {
                    @Override
                    public void accept(MMBookModel bookModel) {
                        // A non-zero chapter id means the server holds a reading position, so the
                        // detail screen is skipped and the reader opens with this model. Otherwise
                        // the detail screen is started and fetches the book again in its onResume.
                        if (bookModel.recordCharpterId != 0) { //当前书籍有记录
                            MMBookReadActivity.action(context, bookModel);
                        } else {
                            Intent intent = new Intent(context, MMBookDetailActivity.class);
                            intent.putExtra("bookId", bookId);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    //强制进入详情
    public static void actionForce(Context context, String bookId) {
        Intent intent = new Intent(context, MMBookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Wraps the detail request in an Observable that emits the book once on success and then
     * completes. On a failed response or an error it toasts and completes without emitting, so
     * action's consumer never runs.
     */
    private static Observable<MMBookModel> bookDetailObservable(BaseActivity activity, final String bookId) {
        return Observable.create(new ObservableOnSubscribe<MMBookModel>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(final ObservableEmitter<MMBookModel> emitter) {
                HashMap<String, String> map = Params.newParams()
                        .put("token", AccountHelper.getToken())
                        .put("novel_id", bookId)
                        .params();

                // Loading is shown only for an activity context, and it is hidden again in both
                // the success and the error handler.
                if (activity != null) {
                    activity.showLoading();
                }
                Api.getDataService().getMMBookDetail(map)
                        .subscribe(new Consumer<BaseBean<MMBookModel>>() {
                            @Override
                            public void accept(BaseBean<MMBookModel> baseBean) {
                                if (activity != null) {
                                    activity.hideLoading();
                                }
                                if (baseBean == null || !baseBean.isSuccess()) {
                                    if (activity != null) {
                                        activity.showToast("获取阅读内容失败");
                                    }
                                } else {
                                    emitter.onNext(baseBean.getData());

                                }
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (activity != null) {
                                    activity.hideLoading();
                                    activity.showToast("获取阅读内容失败");
                                }
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // onResume and the add-to-shelf request both send this id, so it is taken from the
        // launching intent first.
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // viewModel is assigned in initView, so this registration needs initView to have run. A
        // failed response leaves the list and bottom bar hidden and keeps the previous bookModel,
        // but loading is dismissed either way.
        viewModel.getMMBookDetailLiveData.observe(this, baseBean -> {
            if (baseBean != null && baseBean.isSuccess()) { //请求成功
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.VISIBLE);

                bookModel = baseBean.getData();
                updateUI();
            }
            dismissLoading();
        });

        viewModel.coachBookCollectLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null && baseBean.isSuccess()) {
                // Only bookcase and this button change locally; the rest of the screen stays as
                // loaded until the next onResume reload.
                Common.showToast("加入书架成功");
                bookModel.bookcase = 1;
                binding.bookStatusText.setText("进入书架");
                binding.bookStatusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.book_enter_bookshelf), null, null, null);
            } else {
                Common.showToast("加入书架失败");
            }
        });

        binding.bookStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail has loaded. A shelved book navigates to the shelf
                // screen; otherwise the add request is sent with "1", and its result arrives
                // through coachBookCollectLiveData.
                if (bookModel != null) { //改变加入书架
                    if (bookModel.bookcase == 1) {
                        MultimediaMineActivity.action(getActivity(), BOOK_NAV_ID);
                    } else {
                        showLoading();
                        viewModel.coachBookCollect(bookId, "1");
                    }
                }
            }
        });
        binding.toReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookModel != null) {
                    // Opens the reader with the whole loaded model, which carries the chapter list
                    // and the server's read position.
                    MMBookReadActivity.action(getActivity(), bookModel);
                }
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMBookDetailViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.horizontal1px(getActivity(), 20));        //设置一下item间距
        bookDetailCharpterAdapter = new MMBookDetailCharpterAdapter();
        binding.recyclerView.setAdapter(bookDetailCharpterAdapter);
        // The header is attached here, before any data arrives, because updateUI writes into the
        // views that getHeaderView stores in fields.
        bookDetailCharpterAdapter.addHeaderView(getHeaderView());
        bookDetailCharpterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chapter saves a local read record for it before the reader opens. The
                // record holds the chapter id, page 0, a percentage from the click position and
                // the adapter's item count, and the current time.
                IBookCharpter model = bookDetailCharpterAdapter.getItem(position);
                String progress = UtilityData.getPercent(position, bookDetailCharpterAdapter.getItemCount()) + "%";
                UtilityReadInfo.saveReadRecord(bookId, model.getCharpterId(), 0, progress, System.currentTimeMillis());
                MMBookReadActivity.action(getActivity(), bookModel);
            }
        });

        //初始不显示
        binding.recyclerView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    private View getHeaderView() {
        // Inflated without a parent; its child views are kept in fields so updateUI can refill
        // them after each load.
        View layout = getLayoutInflater().inflate(R.layout.layout_book_detail_header, null);
        bookCoverImageView = layout.findViewById(R.id.bookCoverImageView);
        bookNameText = layout.findViewById(R.id.bookNameText);
        bookAuthorText = layout.findViewById(R.id.bookAuthorText);
        bookCharpterCountText = layout.findViewById(R.id.bookCharpterCountText);
        descText = layout.findViewById(R.id.descText);


        return layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the shelf status and read position shown
        // by updateUI follow changes made on other screens.
        showLoading();
        viewModel.getMMBookDetail(bookId);
    }

    private void updateUI() {
        if (bookModel == null) {
            return;
        }

        descText.setContent(bookModel.content);
        Glide.with(this).load(bookModel.cover_image).apply(new RequestOptions().placeholder(R.drawable.image_default)).into(bookCoverImageView);
        bookNameText.setText(bookModel.title);
        bookAuthorText.setText(bookModel.author);
        bookCharpterCountText.setText(String.format("共%s章", bookModel.chapter));
        // getCharpterList gives an empty list when the book has no chapters, so the adapter is
        // cleared rather than left with stale rows.
        bookDetailCharpterAdapter.setNewData(bookModel.getCharpterList());

        // With recordCharpterId 0, charpterId is null and existCharpterId returns false, so the
        // button reads "立即阅读". A recorded chapter still present in the list gives "继续阅读".
        ReadRecord record = bookModel.getReadRecord();
        //继续阅读 || 立即阅读
        binding.toReadBtn.setText(record != null && bookModel.existCharpterId(record.charpterId) ? "继续阅读" : "立即阅读");
        // Text and icon both follow bookcase, matching what the collect observer sets after a
        // successful add.
        binding.bookStatusText.setText(bookModel.bookcase == 1 ? "进入书架" : "加入书架");
        binding.bookStatusText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(bookModel.bookcase == 1 ? R.drawable.book_enter_bookshelf : R.drawable.book_add_bookshelf), null, null, null);
    }
}
