/*
 * Runs a teacher home screen: a banner carousel, a row of module icons, an emergency notice card,
 * an optional services section and a paged list of pushed content. initView binds one view model
 * and registers observers on its LiveData, shows the banner and module lists cached in MMKV, then
 * requests the carousel and the first content page if the network is up; onResume requests the
 * notice, modules and online status. Each observer updates its section and re-caches banner and
 * module lists. Tapping a module goes through openPage, which either starts an activity at once or
 * stores the module in the static homeTypeBean and requests a class list; the classListData
 * observer then reads homeTypeBean to pick the destination, so openPage must run before that
 * answer arrives.
 */
package com.brirevia.teacher.app.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.HomePushContentAdapter;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.CarouselBean;
import com.brirevia.teacher.app.bean.ClassTypeBean;
import com.brirevia.teacher.app.bean.EmeNoticeBaseBean;
import com.brirevia.teacher.app.bean.HomeContentPushBaseBean;
import com.brirevia.teacher.app.bean.HomeContentPushBean;
import com.brirevia.teacher.app.bean.HomeTypeBean;
import com.brirevia.teacher.app.constants.ClassListType;
import com.brirevia.teacher.app.databinding.FragmentMainLayoutBinding;
import com.brirevia.teacher.app.ui.active.LastActiveActivity;
import com.brirevia.teacher.app.ui.approve.LeaveActivity;
import com.brirevia.teacher.app.ui.approvev2.ApproveHomeActivity;
import com.brirevia.teacher.app.ui.askleavev2.AskLeaveHomeActivity;
import com.brirevia.teacher.app.ui.attendance.AttendanceClassListActivity;
import com.brirevia.teacher.app.ui.attendance.AttendanceListActivity;
import com.brirevia.teacher.app.ui.audio.model.AXAudioModel;
import com.brirevia.teacher.app.ui.audio.permission.FloatWindowPermissionCheck;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;
import com.brirevia.teacher.app.ui.canteen.CanteenActivity;
import com.brirevia.teacher.app.ui.card.CardActivity;
import com.brirevia.teacher.app.ui.childcircle.ChildrenCircleActivity;
import com.brirevia.teacher.app.ui.classtable.ClassTableActivity;
import com.brirevia.teacher.app.ui.ememsg.EmeMessageListActivity;
import com.brirevia.teacher.app.ui.grade.GradeActivity;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkListActivity;
import com.brirevia.teacher.app.ui.laf.LostAndFoundActivity;
import com.brirevia.teacher.app.ui.location.RealTimeLocationActivity;
import com.brirevia.teacher.app.ui.main.MainPushContentDetailActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMainActivity;
import com.brirevia.teacher.app.ui.notify.NotifyActivity;
import com.brirevia.teacher.app.ui.school.SchoolActivity;
import com.brirevia.teacher.app.utils.NetworkDetector;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.html.HtmlUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.handongkeji.utils.FileUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;
import com.tencent.mmkv.MMKV;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<FragmentMainLayoutBinding> implements View.OnClickListener {
    /**
     * Module most recently opened through openPage with a nonzero status. The classListData
     * observer reads it to choose between attendance, approval and location, and moduleName
     * exposes its name; being static, it is shared by every instance of the fragment.
     */
    private static HomeTypeBean homeTypeBean;
    /**
     * Single instance handed out by newInstance.
     */
    private static MainFragment instance;
    /**
     * MMKV keys under which the module list and the banner list are stored as Gson JSON by
     * cacheData and read back by getCacheData.
     */
    private final String KEY_MODULE_ICON = "main_module_icon_list";
    private final String KEY_BANNER = "main_banner_list";
    /**
     * Page of pushed content last requested: 1 means the answer replaces the adapter data, higher
     * pages are appended. Refresh resets it to 1, load-more increments it, and a null answer for a
     * later page steps it back.
     */
    private int currentPage = 1;
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener;
    /**
     * Banner height in pixels set by initBanner; initStatusBar's fade uses 80% of it as the scroll
     * distance to full opacity.
     */
    float bannerHeight;
    /**
     * Error message of the module last opened, shown when its class list comes back empty; if null
     * or empty a default no-permission toast is used instead.
     */
    String moduleErrorMsg;
    /**
     * Set by showModuleIcon when exactly one module is returned; the single image's touch and
     * click listeners read it.
     */
    HomeTypeBean singleModuleHomeTypeBean;
    HomePushContentAdapter adapter;

    TypeAdapter typeAdapter;

    /**
     * Returns the same fragment on every call; only the first call creates it and gives it an
     * empty Bundle of arguments.
     */
    public static MainFragment newInstance() {
        if (instance == null) {
            instance = new MainFragment();
            Bundle args = new Bundle();
            instance.setArguments(args);
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Serializes the list to JSON with Gson and stores the string under the key in the default
     * MMKV instance, overwriting any earlier value.
     */
    private void cacheData(String key, List data) {
        String str = new Gson().toJson(data);
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, str);
    }

    /**
     * Builds a fixed local module list: 9 entries, 12 more when isShowAll is true, and a trailing
     * toggle entry, so 10 items collapsed and 22 expanded. Only the first three entries carry a
     * target activity.
     */
    private List<ClassTypeBean> generateData(boolean isShowAll) {
        List<ClassTypeBean> list = new ArrayList<>();
        list.add(new ClassTypeBean(R.drawable.kaoqin, getString(R.string.kaoqin), AttendanceClassListActivity.class));
        list.add(new ClassTypeBean(R.drawable.tongzhi, getString(R.string.tongzhi), NotifyActivity.class));
        list.add(new ClassTypeBean(R.drawable.qingjia, getString(R.string.qingjia), LeaveActivity.class));
        list.add(new ClassTypeBean(R.drawable.shenpi, getString(R.string.shenpi), null));
        list.add(new ClassTypeBean(R.drawable.zuoye, getString(R.string.zuoye), null));
        list.add(new ClassTypeBean(R.drawable.kechengfudao, getString(R.string.kechengfudao), null));
        list.add(new ClassTypeBean(R.drawable.chengjidan, getString(R.string.chengjidan), null));
        list.add(new ClassTypeBean(R.drawable.kechengbiao, getString(R.string.kechengbiao), null));
        list.add(new ClassTypeBean(R.drawable.yikatong, getString(R.string.yikatong), null));
        // Extra entries only appear in the expanded state
        if (isShowAll) {
            list.add(new ClassTypeBean(R.drawable.xiaoyuan, getString(R.string.xiaoyuan), null));
            list.add(new ClassTypeBean(R.drawable.yundong, getString(R.string.yundong), null));
            list.add(new ClassTypeBean(R.drawable.tushu, getString(R.string.tushu), null));
            list.add(new ClassTypeBean(R.drawable.dingwei, getString(R.string.dingwei), null));
            list.add(new ClassTypeBean(R.drawable.kaoqin, getString(R.string.xiaoche), null));
            list.add(new ClassTypeBean(R.drawable.shitang, getString(R.string.shitang), null));
            list.add(new ClassTypeBean(R.drawable.shiwuzhaoling, getString(R.string.shiwuzhaoling), null));
            list.add(new ClassTypeBean(R.drawable.haiziquan, getString(R.string.haiziquan), null));
            list.add(new ClassTypeBean(R.drawable.zuixinhuodong, getString(R.string.zuixinhuodong), null));
            list.add(new ClassTypeBean(R.drawable.dianziweilan, getString(R.string.dianziweilan), null));
            list.add(new ClassTypeBean(R.drawable.xiaoyuanweishi, getString(R.string.xiaoyuanweishi), null));
            list.add(new ClassTypeBean(R.drawable.anquanjiankong, getString(R.string.anquanjiankong), null));
        }
        // Toggle entry: its label reads "collapse" when expanded and "more" when collapsed, and it
        // carries isShowAll so a tap can tell which state it is in.
        list.add(new ClassTypeBean(R.drawable.more, getString(isShowAll ? R.string.shouqi : R.string.more), null, isShowAll));
        return list;
    }

    /**
     * Sizes the banner, wires its image loading and click handling, and registers observers for
     * carousel data and the emergency notice.
     */
    private void initBanner() {

        ViewGroup.LayoutParams lp = binding.banner.getLayoutParams();

        int screenWidth = ScreenUtils.getScreenWidth();
        // Keeps a 375:195 aspect ratio using integer math, multiplying before dividing: a 1080 px
        // wide screen gives 1080 * 195 / 375 = 561 px.
        int screenHeight = screenWidth * 195 / 375;
        bannerHeight = screenHeight;
        lp.width = screenWidth;
        lp.height = screenHeight;

        binding.banner.setLayoutParams(lp);

        // The style is set again to a circle indicator by showCarouseBanner each time images
        // arrive.
        binding.banner.setBannerStyle(6);

        // Banner items are CarouselBean objects; any other item type leaves the ImageView
        // untouched.
        binding.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof CarouselBean) {
                    com.nevermore.oceans.uits.ImageLoader.loadImage(imageView, ((CarouselBean) path).getPic());
                }
            }
        });
        // Maps the tapped position into the view model's carousel list, which showCarouseBanner
        // keeps in step with the banner images. An empty link does nothing; otherwise the link is
        // handed to the system as an ACTION_VIEW intent.
        binding.banner.setOnBannerListener(position -> {
            if (binding.getViewModel().carouseList.get() != null) {
                CarouselBean carouselBean = binding.getViewModel().carouseList.get().get(position);
                if (TextUtils.isEmpty(carouselBean.getLink_address())) {
                    return;
                }
                Uri uri = Uri.parse(carouselBean.getLink_address());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        // Only a response with non-null data replaces the banner; showCarouseBanner also re-caches
        // it.
        binding.getViewModel().baseBeanDataReduceLiveData.observe(this, carouselDataBean -> {
            if (carouselDataBean != null && carouselDataBean.getData() != null) {
                showCarouseBanner(carouselDataBean.getData());
            }
        });


        // Fills the emergency notice card. The content is turned into HTML by HtmlUtils and
        // written to text.html in the external cache directory. A null response or null data hides
        // the whole section, and otherwise the extend's is_show flag decides.
        binding.getViewModel().baseBeanEmeNoticeDataReduceLiveData.observe(this, new Observer<BaseBean<EmeNoticeBaseBean>>() {
                    @Override
                    public void onChanged(BaseBean<EmeNoticeBaseBean> emeNoticeBaseBeanBaseBean) {
                        if (emeNoticeBaseBeanBaseBean != null && emeNoticeBaseBeanBaseBean.getData() != null) {


                            FileUtil.writeFile(new File(getContext().getExternalCacheDir(), "text.html"), HtmlUtils.getNewContent(emeNoticeBaseBeanBaseBean.getData().getContent() , 14, getActivity()));
                            binding.tvEmeNotice.setText(emeNoticeBaseBeanBaseBean.getData().getTitle());
                            binding.tvEmeNoticeDesc.setText(emeNoticeBaseBeanBaseBean.getData().getDesc());
                            binding.tvEmeNoticeTime.setText(emeNoticeBaseBeanBaseBean.getData().getCreate_time());
                            binding.tvEmeNoticeKeyword.setText(emeNoticeBaseBeanBaseBean.getData().getKeyword());

                            // A read value of 0 shows the unread marker; INVISIBLE rather than
                            // GONE keeps the layout from shifting.
                            if(emeNoticeBaseBeanBaseBean.getData().getRead() == 0){
                                binding.tvNoticeUn.setVisibility(View.VISIBLE);
                            }else{
                                binding.tvNoticeUn.setVisibility(View.INVISIBLE);
                            }


                            // The section is visible only when is_show equals 1; any other value
                            // hides both the header and the card.
                            if(((EmeNoticeBaseBean) emeNoticeBaseBeanBaseBean).getExtend().is_show == 1){
                                binding.sosMsgHeader.setVisibility(View.VISIBLE);
                                binding.llSosMsg.setVisibility(View.VISIBLE);
                            }else {
                                binding.sosMsgHeader.setVisibility(View.GONE);
                                binding.llSosMsg.setVisibility(View.GONE);
                            }

                        } else {
                            binding.sosMsgHeader.setVisibility(View.GONE);
                            binding.llSosMsg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Sets up the horizontal module row, its scroll progress thumb, the module observer and the
     * single-module image. Nested scrolling is disabled so the outer NestedScrollView handles
     * vertical scrolling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        binding.recyclerViewClassify.setNestedScrollingEnabled(false);
        binding.recyclerViewClassify.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Horizontal distance the row can scroll: each item is a fifth of the screen wide
                // and (count + 1) / 2 columns assume two rows. Example: 1080 px screen and 14
                // modules gives 216 * 7 - 1080 = 432.
                int widthRange = ((ScreenUtils.getScreenWidth() / 5) * ((typeAdapter.getItemCount() + 1) / 2) - ScreenUtils.getScreenWidth());
                // Converts this scroll step into thumb travel across the track. With a 100 px
                // track, a 40 px thumb and a range of 432, scrolling dx = 432 moves the thumb the
                // full 60 px.
                float fraction = 1.0f * dx * (binding.progressLayout.getWidth() - binding.progressView.getWidth()) / widthRange;
                // Adds to the current translation, so the thumb tracks the accumulated offset;
                // showModuleIcon resets it to 0 when it installs a new list.
                binding.progressView.setTranslationX(binding.progressView.getTranslationX() + fraction);
            }
        });

        // Shows the returned modules and, when an extend is present, passes its ioscount to the
        // hosting activity's launcher badge; the cast requires the fragment to be hosted by
        // MainActivity.
        binding.getViewModel().baseBeanClassTypeDataReduceLiveData.observe(this, homeTypeBeanBaseBean -> {
            if (homeTypeBeanBaseBean != null && homeTypeBeanBaseBean.getData() != null) {
                showModuleIcon(homeTypeBeanBaseBean.getData());
                if (homeTypeBeanBaseBean.getExtend() != null) {
                    ((MainActivity) getActivity()).changeLauncherBadge(homeTypeBeanBaseBean.getExtend().ioscount);
                }
            }
        });


        // Gives the single image a pressed look: down loads one_pic, and up or cancel restores
        // bg_pic. Returning false leaves the event unconsumed so the click listener below still
        // fires.
        binding.singleModuleImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    com.nevermore.oceans.uits.ImageLoader.loadImage(binding.singleModuleImageView, singleModuleHomeTypeBean.one_pic);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    com.nevermore.oceans.uits.ImageLoader.loadImage(binding.singleModuleImageView, singleModuleHomeTypeBean.bg_pic);
                }
                return false;
            }
        });
        binding.singleModuleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(singleModuleHomeTypeBean);
            }
        });

    }

    /**
     * Sizes the status bar background to the system status bar height and fades it in as the page
     * scrolls. It reads bannerHeight, so initBanner must run first, as initView does.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams lp = binding.statusBarBg.getLayoutParams();

        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        lp.height = statusBarHeight;

        binding.statusBarBg.setLayoutParams(lp);
        binding.statusBarBg.setAlpha(0);
        binding.nestedScrollRootView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Opacity grows linearly with scroll: with a 561 px banner, 0.8 * 561 = 448.8, so
                // scrollY 224 gives about 0.5 and 448.8 gives 1.
                float aph = 1f / (bannerHeight * 0.8f) * scrollY + 0;

                binding.statusBarBg.setAlpha(aph);
                // The return-to-top button appears only after scrolling more than the scroll
                // view's own height plus 200 px.
                if (scrollY>v.getHeight()+200){
                    binding.btnReturnTop.setVisibility(View.VISIBLE);
                }else{
                    binding.btnReturnTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // The view model must be bound before initBanner and initRecyclerView, since both read it
        // through binding.getViewModel().
        MainFragmentViewModel viewModel = ViewModelFactory.provide(getActivity(), MainFragmentViewModel.class);

        binding.setViewModel(viewModel);
        binding.setListner(this);
        initBanner();
        initRecyclerView();

        binding.shouYePushListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomePushContentAdapter(R.layout.item_home_push_layout);
        binding.shouYePushListView.setAdapter(adapter);


        // Every answer ends both the refresh and load-more indicators, success or not, so neither
        // spinner stays on.
        viewModel.contentPushData.observe(this, new Observer<BaseBean<List<HomeContentPushBean>>>() {
            @Override
            public void onChanged(BaseBean<List<HomeContentPushBean>> listBaseBean) {

                binding.srlFresh.finishRefresh();
                binding.srlFresh.finishLoadMore();

                if (listBaseBean != null && listBaseBean.getData() != null) {

                    // Page 1 replaces the list (refresh or first load); later pages append.
                    if (currentPage <= 1) {
                        adapter.setNewData(listBaseBean.getData());
                    } else {
                        adapter.addData(listBaseBean.getData());
                    }

                    // An empty page marks the list as finished so load-more stops asking.
                    binding.srlFresh.setNoMoreData(listBaseBean.getData().size() == 0);

                    // The pushed-content section shows only when the extend's is_show equals 1.
                    if(((HomeContentPushBaseBean) listBaseBean).getExtend().is_show == 1){
                        binding.shouYePushHeader.setVisibility(View.VISIBLE);
                        binding.shouYePushListView.setVisibility(View.VISIBLE);
                    }else {
                        binding.shouYePushHeader.setVisibility(View.GONE);
                        binding.shouYePushListView.setVisibility(View.GONE);
                    }

                } else if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
            }
        });

        // Answer to contentInfo from an audio item tap: a non-empty audio list starts the player
        // service with a list built from the audio entries and the content id, then opens the
        // player controller; otherwise a failure toast is shown.
        viewModel.contentInfoData.observe(this, new Observer<BaseBean<HomeContentPushBaseBean>>() {
            @Override
            public void onChanged(BaseBean<HomeContentPushBaseBean> homeContentPushBaseBeanBaseBean) {
                dismissLoading();
                if (homeContentPushBaseBeanBaseBean != null && homeContentPushBaseBeanBaseBean.isSuccess() && homeContentPushBaseBeanBaseBean.getData().getAudio_list() != null && homeContentPushBaseBeanBaseBean.getData().getAudio_list().size() > 0) {
                    AudioPlayerService.start(getActivity(), AXAudioModel.toMusicList(homeContentPushBaseBeanBaseBean.getData().getAudio_list(), String.valueOf(homeContentPushBaseBeanBaseBean.getData().getId())));
                    AudioPlayerControllerActivity.action();
                } else {
                    showToast("播放失败");
                }
            }
        });


        // Content types 0 and 1 open the detail screen with the id as the "itemId" string extra.
        // Type 2 needs the floating-window permission and then requests content info, handled by
        // the contentInfoData observer. Other types are ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData().size() > 0) {
                    HomeContentPushBean item = (HomeContentPushBean) adapter.getData().get(position);
                    if (item.p_type == 0 || item.p_type == 1) {
                        String itemId = item.getId() + "";
                        Intent intent = new Intent(getContext(), MainPushContentDetailActivity.class);
                        intent.putExtra("itemId", itemId);
                        getContext().startActivity(intent);
                    } else if (item.p_type == 2) {
                        if (FloatWindowPermissionCheck.checkPermission(getActivity())) {
                            showLoading();
                            HomeContentPushBean bean = MainFragment.this.adapter.getData().get(position);
                            viewModel.contentInfo(String.valueOf(bean.getId()));
                        }
                    }
                }
            }
        });

        binding.btnReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nestedScrollRootView.fling(0);//防止上次滑动的惯性
                binding.nestedScrollRootView.smoothScrollTo(0, 0);
            }
        });

        // A pull-to-refresh resets paging and reloads all five sources: carousel, modules, notice,
        // online status and the first content page.
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                viewModel.getCarouselList();
                viewModel.getModule();
                viewModel.getEmeNotice();
                viewModel.getOnlineStatus();
                viewModel.contentPush(currentPage);
            }
        });

        // Requests the next page; the contentPushData observer rolls the counter back if that page
        // fails.
        binding.srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage = currentPage + 1;
                viewModel.contentPush(currentPage);
            }
        });


        // Answer to the class list requested by openPage for modules 1, 2 and 11; the static
        // homeTypeBean decides where to go. Approval and location use the first class returned,
        // while attendance opens without it. An unsuccessful response only dismisses the loading
        // dialog.
        viewModel.classListData.observe(this, new Observer<BaseBean<List<AttendanceClassListBean>>>() {
            @Override
            public void onChanged(BaseBean<List<AttendanceClassListBean>> classBean) {
                dismissLoading();
                if (classBean != null && classBean.isSuccess()) {

                    if (classBean.getData() != null && classBean.getData().size() > 0) {

                        AttendanceClassListBean bean = classBean.getData().get(0);
                        switch (homeTypeBean.getApi_name()) {
                            //考勤
                            case 2:

                                AttendanceListActivity.action(getActivity());

                                break;
                            //我的审批
                            case 1:
                                ApproveHomeActivity.action(getActivity(), String.valueOf(bean.getId()), bean.shortName, bean.getIs_h() == 1);
                                break;
                            case 11:
                                RealTimeLocationActivity.action(getActivity(), String.valueOf(bean.getId()), bean.shortName);
                                break;
                        }
                    } else {
                        // A successful but empty list means no class is available: the module's
                        // own error message is shown, or a default no-permission toast if it is
                        // null or empty.
                        Common.showToast((moduleErrorMsg == null || "".equals(moduleErrorMsg)) ? "您没有权限，如需查看请与管理员联系" : moduleErrorMsg);
                    }
                }
            }
        });

        // The more-services section starts hidden and appears only when online status reports
        // is_show equal to 1.
        binding.llMoreServicesHeader.setVisibility(View.GONE);
        binding.llMoreServicesContent.setVisibility(View.GONE);
        viewModel.onlineStatusData.observe(this, emeNoticeExtendBaseBean -> {

            if (emeNoticeExtendBaseBean != null && emeNoticeExtendBaseBean.isSuccess()) {
                binding.llMoreServicesHeader.setVisibility(emeNoticeExtendBaseBean.getData().is_show==1?View.VISIBLE:View.GONE);
                binding.llMoreServicesContent.setVisibility(emeNoticeExtendBaseBean.getData().is_show==1?View.VISIBLE:View.GONE);
            }
        });

        initStatusBar();

        // Cached banner and modules are shown before any request so the page is filled while
        // offline or loading.
        showCache();

        // Only the carousel and first content page are requested here; notice, modules and online
        // status are requested in onResume, which runs after view creation.
        if (NetworkDetector.isNetworkAvailable(getActivity())) {
            binding.getViewModel().getCarouselList();

            binding.getViewModel().contentPush(currentPage);
        }
    }

    /**
     * Ties banner autoplay to visibility in a pager. The getView check skips calls that arrive
     * before the view, and so the binding, exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) {
                binding.banner.startAutoPlay();
            }

        } else {
            if (getView() != null) {
                binding.banner.stopAutoPlay();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the notice, modules and online status on each return to the screen, and only
        // when the binding, the view model and the network are all available.
        if (binding != null && binding.getViewModel() != null && NetworkDetector.isNetworkAvailable(getActivity())) {
            binding.getViewModel().getEmeNotice();
            binding.getViewModel().getModule();
            binding.getViewModel().getOnlineStatus();

            binding.banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.banner.stopAutoPlay();
    }

    /**
     * Opens the module's screen. A status of 0 shows the module's error message and returns before
     * homeTypeBean is updated. Modules 1, 2 and 11 show a loading dialog and finish asynchronously
     * through classListData. Several modules start through their own action helpers, and others
     * build an intent that is launched at the end.
     */
    private void openPage(HomeTypeBean bean) {

        if (bean.getStatus() == 0) {
            Common.showToast(bean.getError_msg());
            return;
        }
        moduleErrorMsg = bean.getError_msg();
        homeTypeBean = bean;
        Intent intent = null;
        switch (bean.getApi_name()) {
            //考勤
            case 2:
                showLoading("");
                binding.getViewModel().getClassList(ClassListType.attendance);
                break;
            //我的审批
            case 1:
                showLoading("");
                binding.getViewModel().getClassList(ClassListType.approve);
                break;
            //班级通知
            case 3:
                intent = new Intent(getActivity(), NotifyActivity.class);
                break;
            //作业
            case 4:
                HomeWorkListActivity.action(getActivity());
                break;
            //园校简介
            case 5:
                intent = new Intent(getActivity(), SchoolActivity.class);
                break;
            //班级风采
            case 6:
                intent = new Intent(getActivity(), GradeActivity.class);
                break;
            //课程表
            case 7:

                intent = new Intent(getActivity(), ClassTableActivity.class);

                break;
            //最新活动
            case 8:
                intent = new Intent(getActivity(), LastActiveActivity.class);
                break;
            //失物招领
            case 9:
                intent = new Intent(getActivity(), LostAndFoundActivity.class);
                break;
            //IC卡
            case 10:

                intent = new Intent(getActivity(), CardActivity.class);

                break;
            //实时定位
            case 11:
                showLoading("");
                // Real-time location asks for the class list without a list type, unlike
                // attendance and approval.
                binding.getViewModel().getClassList();
                break;
            //课程辅导
            case 12:
                CourseGuidanceMainActivity.action(getActivity());
                break;
            //孩子圈
            case 13:
                intent = new Intent(getActivity(), ChildrenCircleActivity.class);
                break;
            //食堂
            case 14:
                intent = new Intent(getActivity(), CanteenActivity.class);
                break;
            case 15:
                AskLeaveHomeActivity.action(getActivity());
                break;
            case 16:
                // Multimedia opens only when the floating-window permission check passes;
                // otherwise nothing happens here.
                if(FloatWindowPermissionCheck.checkPermission (getActivity ())){
                    MultimediaMainActivity.action(getActivity(),bean.getName());
                }
                break;

            // Unknown api_name values, including the 99 used by generateData's toggle entry, show
            // a "coming soon" toast.
            default:
                intent = null;
                Common.showToast("功能开发中，敬请期待");
                break;
        }

        if (intent != null) {
            // has_red_dot is true only when msg is present, its read value is non-empty and its
            // num is not "0"; TypeAdapter uses the same rule for the count badge.
            intent.putExtra("has_red_dot", bean.getMsg() == null || bean.getMsg().getRead() == null ||"".equals(bean.getMsg().getRead()) || (bean.getMsg().getNum().equals("0")) ? false : true);
            startActivity(intent);
        }


    }

    /**
     * Restores cached lists; a missing or empty key yields an empty list, which clears the banner
     * and leaves the module views unchanged.
     */
    private void showCache() {
        List<CarouselBean> carouselData = getCacheData(KEY_BANNER, new TypeToken<List<CarouselBean>>() {
        }.getType());
        showCarouseBanner(carouselData);

        List<HomeTypeBean> homeTypeData = getCacheData(KEY_MODULE_ICON, new TypeToken<List<HomeTypeBean>>() {
        }.getType());
        showModuleIcon(homeTypeData);
    }


    /**
     * With more than one module it installs a horizontal grid and a fresh TypeAdapter; with
     * exactly one it shows a single image instead; with none it leaves the views as they are. In
     * every case the list is cached, so an empty answer also empties the cache.
     */
    private void showModuleIcon(List<HomeTypeBean> homeTypeData) {
        if (homeTypeData.size() > 1) {
            // More than 5 modules use two rows, otherwise one: 8 modules become two rows of 4
            // columns.
            binding.recyclerViewClassify.setLayoutManager(new GridLayoutManager(getActivity(), homeTypeData.size() > 5 ? 2 : 1, GridLayoutManager.HORIZONTAL, false));
            binding.progressView.setTranslationX(0);

            binding.getViewModel().homeTypeList.set(homeTypeData);
            typeAdapter = new TypeAdapter(R.layout.class_type_item_layout);
            typeAdapter.setNewData(homeTypeData);
            typeAdapter.setOnItemClickListener((adapter, view, position) -> {

                HomeTypeBean bean = typeAdapter.getData().get(position);
                openPage(bean);
            });
            binding.recyclerViewClassify.setAdapter(typeAdapter);
            binding.singleModuleImageView.setVisibility(View.GONE);
            binding.recyclerViewClassify.setVisibility(View.VISIBLE);
            // The progress track appears only for more than 10 modules.
            binding.progressLayout.setVisibility(homeTypeData.size() > 10 ? View.VISIBLE : View.GONE);
        } else if (homeTypeData.size() == 1) {
            singleModuleHomeTypeBean = homeTypeData.get(0);
            binding.singleModuleImageView.setVisibility(View.VISIBLE);
            binding.recyclerViewClassify.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.GONE);

            com.nevermore.oceans.uits.ImageLoader.loadImage(binding.singleModuleImageView, singleModuleHomeTypeBean.bg_pic);
        }

        cacheData(KEY_MODULE_ICON, homeTypeData);
    }

    /**
     * Returns a new empty list when the key is missing or holds an empty string; otherwise Gson
     * decodes the JSON using the given Type.
     */
    private <T> List getCacheData(String key, Type type) {
        MMKV kv = MMKV.defaultMMKV();
        String jsonStr = kv.decodeString(key);
        if (jsonStr == null || jsonStr.length() <= 0) {
            return new ArrayList();
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, type);
    }

    /**
     * Stores the list in the view model, which the banner click listener indexes by position,
     * restarts the banner with these images, and caches the list.
     */
    private void showCarouseBanner(List carouseListData) {
        binding.getViewModel().carouseList.set(carouseListData);
        binding.banner.setImages(carouseListData).setBannerAnimation(Transformer.DepthPage).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).isAutoPlay(true).start();

        cacheData(KEY_BANNER, carouseListData);
    }

    /**
     * Bound through the data-binding listener; only the emergency notice card's id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sos_msg:
                startActivity(new Intent(getContext(), EmeMessageListActivity.class));
                break;
        }
    }

    /**
     * Name of the module last opened through openPage, or an empty string if none has been opened.
     */
    public static String moduleName() {
        return homeTypeBean == null ? "" : homeTypeBean.getName();
    }

    /**
     * Lists of 10 or fewer are returned unchanged as the same object. Longer lists keep the first
     * 9, add the rest when isShowAll is true, then add a toggle entry marked with pic "more" and
     * api_name 99. Example: 14 modules give 10 items collapsed and 15 expanded.
     */
    public List<HomeTypeBean> generateData(boolean isShowAll , List<HomeTypeBean> data) {
        List<HomeTypeBean> listData = new ArrayList<>();
        if (data.size() > 10) {
            for (int i = 0; i < 9; i++) {
                listData.add(data.get(i));
            }

            if (isShowAll) {
                for (int i = 9; i < data.size(); i++) {
                    listData.add(data.get(i));
                }
            }

            HomeTypeBean bean = new HomeTypeBean();
            bean.setName(isShowAll ? "收起" : "更多");
            bean.setPic("more");
            bean.setApi_name(99);
            bean.setBtn_status(1);
            bean.setMore(isShowAll);
            listData.add(bean);
            return listData;
        } else {
            return data;
        }
    }

    /**
     * Binds one module cell: its name, an optional count badge and an icon.
     */
    private static class TypeAdapter extends BaseQuickAdapter<HomeTypeBean, BaseViewHolder> {

        public TypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTypeBean item) {
            // Five modules a screen across, as the progress thumb's scroll range counts them.
            helper.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth() / 5;
            helper.setText(R.id.textView, item.getName());
            // The badge text is set only when msg exists; it is visible unless read is null or
            // empty or num is "0".
            if (item.getMsg() != null) {
                helper.setText(R.id.tv_count, item.getMsg().getNum());
                helper.setVisible(R.id.tv_count, !(item.getMsg().getRead() == null ||"".equals(item.getMsg().getRead()) || (item.getMsg().getNum().equals("0"))) ? true : false);
            }
            ImageView imageView = helper.getView(R.id.imageView);

            // The "more" pic set by generateData selects the bundled drawable rather than a remote
            // image.
            if (item.getPic().equals("more")) {
                com.nevermore.oceans.uits.ImageLoader.loadImage(imageView, R.drawable.more);
            } else {
                com.nevermore.oceans.uits.ImageLoader.loadImage(imageView, item.getPic());
            }
        }
    }

}
