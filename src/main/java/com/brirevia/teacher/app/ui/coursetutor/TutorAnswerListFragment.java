package com.brirevia.teacher.app.ui.coursetutor;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.TutorTeacherListBean;
import com.brirevia.teacher.app.databinding.TutorNoAnswerFragmentBinding;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists tutor questions for one tab. The type argument ("0" or "1") is sent to the server as the
 * status filter, and only type "0" drives a red dot.
 */
public class TutorAnswerListFragment extends BaseFragment<TutorNoAnswerFragmentBinding> {
    private String type;
    private TutorAnswerListViewModel mViewModel;
    private PagingLoadHelper helper;
    private TutorListAdapter mTutorListAdapter;

    /**
     * The type travels in the arguments bundle, so a fragment the pager recreates reads the same
     * tab type back in initView.
     */
    public static TutorAnswerListFragment newInstance(String type) {
        TutorAnswerListFragment fragment = new TutorAnswerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void observe() {
        // The status must be set before the first request, because helper.start() in onResume
        // calls onRequest, which reads it.
        mViewModel.status.set(type);
        mViewModel.tutorTeacherListBean.observe(this, listBean -> {
            List<TutorTeacherListBean> mData ;
            // A null response or null data still reaches helper.onComplete, as an empty list, so
            // the paging helper always leaves its loading state.
            if (listBean != null&&listBean.getData() != null) {
                mData = listBean.getData();
                if(listBean.getExtend().getList().getRed_dot()>0){
                    // The tab "1" list never touches either red-dot flag. Only the unanswered tab
                    // updates the no-answer dot.
                    if("0".equals(type)) {
                        TutorFragment.isShowNoAnswerRed.set(true);
                    }
                }else {
                    if("0".equals(type)) {
                        TutorFragment.isShowNoAnswerRed.set(false);
                    }
                }
            } else {
                mData = new ArrayList<>();
            }
            helper.onComplete(mData);
        });
    }


    @Override
    public void initView(@Nullable Bundle bundle) {
        type = getArguments().getString("type");
        mViewModel = ViewModelProviders.of(this).get(TutorAnswerListViewModel.class);
        binding.tvQuiz.setVisibility(View.GONE);
        observe();


        mTutorListAdapter = new TutorListAdapter(R.layout.item_tutor_quiz_list);
        binding.swipeRefreshView.setAdapter(mTutorListAdapter);
        helper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);

        // The id is sent as a String extra ("" + id) while ask_status_id is sent as an int, so the
        // detail screen must read them with matching types.
        mTutorListAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getActivity(),QuizOrAnswerDetailActivity.class).putExtra("askId",""+mTutorListAdapter.getData().get(position).getId()).putExtra("askStatusId",mTutorListAdapter.getData().get(position).getAsk_status_id())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from the detail
        // screen.
        helper.start();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tutor_no_answer_fragment;
    }


}
