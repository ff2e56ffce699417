/*
 * Shows one school page: a banner, an optional HTML introduction and a sectioned list of campus
 * content. newInstance stores the arguments, and initView reads them back. initView also creates
 * the view model and the list adapter, which initListener then wires up, so initView must run
 * before initListener. Each load, from loadData or from pull-to-refresh, asks the view model for
 * the list by id. The observer flattens the returned parent groups into header and content
 * sections and hands them to the adapter.
 */
package com.brirevia.teacher.app.ui.school;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.CampusContentChildBean;
import com.brirevia.teacher.app.bean.CampusContentParentBean;
import com.brirevia.teacher.app.databinding.FragmentPageSchoolBinding;
import com.brirevia.teacher.app.ui.school.adapter.SchoolPageContentAdapter;
import com.brirevia.teacher.app.widget.adapter.QuickSection;
import com.nevermore.oceans.uits.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolPageFragment extends BaseFragment<FragmentPageSchoolBinding> {

    SchoolPageFragmentViewModel model;
    SchoolPageContentAdapter schoolPageContentAdapter;
    /**
     * Page id from the arguments. Every request sends it, whether it comes from loadData or from a
     * refresh.
     */
    String id;
    String bannerUrl;
    /**
     * A value of 1 shows the title and HTML introduction. Any other value hides both, including
     * the default 0 used when the argument is missing.
     */
    int schoolShow;
    String schoolInfo;
    String schoolTitle;

    public SchoolPageFragment() {
        // Required empty public constructor
    }

    /**
     * @param id         id
     * @param bannerUrl  图片链接
     * @param schoolShow 是否显示介绍
     * @param schoolTitle 标题
     * @param schoolInfo 内容
     * @return A new instance of fragment SchoolPageFragment.
     */
    public static SchoolPageFragment newInstance(String id, String bannerUrl, int schoolShow, String schoolTitle, String schoolInfo) {
        SchoolPageFragment fragment = new SchoolPageFragment();
        // The keys written here must match the ones initView reads back. A mismatch leaves the
        // field null, or 0 for schoolShow.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("bannerUrl", bannerUrl);
        args.putInt("schoolShow", schoolShow);
        args.putString("schoolTitle", schoolTitle);
        args.putString("schoolInfo", schoolInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_page_school;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // These child clicks come from views the adapter registered. The header's moreText opens
        // the list for that section's name and type. A list row's itemLayout opens that child's
        // details with 0 as the second argument, while teacher-grid taps pass 1.
        schoolPageContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuickSection<CampusContentParentBean, CampusContentChildBean> quickSection = schoolPageContentAdapter.getItem(position);
            if (view.getId() == R.id.moreText) {
                SchoolMoreActivity.start(getActivity(), quickSection.getHeader().name_type, quickSection.getHeader().xytype);
            } else if (view.getId() == R.id.itemLayout) {
                SchoolDetailsActivity.action(getActivity(), quickSection.getContent().id, 0);
            }
        });

        // Only pull-to-refresh is used. Each refresh reloads the whole list for the same id
        // instead of paging.
        binding.srlFresh.setEnableLoadMore(false);
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                model.firstPage(id);
            }

        });

        // On success the list is replaced, not appended, and on a null or failed response the old
        // items stay. finishRefresh runs in both cases so the refresh indicator stops.
        model.responseLiveData.observe(this, baseBean -> {
            if (baseBean != null && baseBean.isSuccess()) {
                List<CampusContentParentBean> data = baseBean.getData();
                schoolPageContentAdapter.setNewData(convertData(data));
            }
            binding.srlFresh.finishRefresh();
        });

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The model and adapter are created here because initListener uses both.
        model = ViewModelProviders.of(this).get(SchoolPageFragmentViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(schoolPageContentAdapter = new SchoolPageContentAdapter());
        id = getArguments().getString("id");

        bannerUrl = getArguments().getString("bannerUrl");
        schoolShow = getArguments().getInt("schoolShow", 0);
        schoolInfo = getArguments().getString("schoolInfo");
        schoolTitle = getArguments().getString("schoolTitle");
        ImageLoader.loadImage(binding.ivBanner, bannerUrl);
        if (schoolShow == 1) {
            binding.titleText.setText(schoolTitle);
            // The HTML is given as it is, with UTF-8 named, so non-ASCII text, "%" and "#" render
            // correctly.
            binding.infoWebView.loadDataWithBaseURL(null, schoolInfo, "text/html", "UTF-8", null);
            binding.infoTitleLayout.setVisibility(View.VISIBLE);
            binding.infoWebView.setVisibility(View.VISIBLE);
        } else {
            binding.infoTitleLayout.setVisibility(View.GONE);
            binding.infoWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens groups into the section list the adapter expects: one header per group, followed by
     * its children as content rows. A group with show_pic 1 gets a single content row holding an
     * empty child, because the adapter draws that row as a grid straight from the header's content
     * list. Example: group A (show_pic 1, five teachers) and group B (show_pic 0, two articles)
     * give header A, one placeholder, header B and two rows, five sections in all.
     */
    private List<QuickSection<CampusContentParentBean, CampusContentChildBean>> convertData(List<CampusContentParentBean> data) {
        List<QuickSection<CampusContentParentBean, CampusContentChildBean>> quickSections = new ArrayList<>();

        for (CampusContentParentBean contentParentBean : data) {
            quickSections.add(QuickSection.createHeader(contentParentBean));
            if (contentParentBean.show_pic == 1) {
                quickSections.add(QuickSection.createContent(contentParentBean, new CampusContentChildBean()));
            } else {
                for (CampusContentChildBean childBean : contentParentBean.content) {
                    quickSections.add(QuickSection.createContent(contentParentBean, childBean));
                }
            }

        }

        return quickSections;
    }

    /**
     * Starts a load from outside the fragment. It uses the model, so it works only after initView
     * has run.
     */
    public void loadData() {
        model.firstPage(id);
    }

}
