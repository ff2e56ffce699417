/*
 * Runs the multimedia hub screen. It fetches the list of navigation columns, builds one page
 * fragment per column according to its type, shows them in a ViewPager with a tab indicator, and
 * forwards the search text to the page in view. It also restores the last audio playlist while the
 * player is idle, hides the floating audio player while the soft keyboard is open, and releases
 * video players when the page changes and when the activity is destroyed. initListener depends on
 * viewModel, searchEdit and searchImage, which are set in initView.
 */
package com.brirevia.teacher.app.ui.multimedia.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMultimediaMainBinding;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlayerFloatView;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMBookDetailActivity;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMBookListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.main.model.MMNavModel;
import com.brirevia.teacher.app.ui.multimedia.main.viewmodel.MultimediaViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.view.MMVideoListPageFragment;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MultimediaMainActivity extends BaseActivity<ActivityMultimediaMainBinding> {

    EditText searchEdit;
    ImageView searchImage;
    MultimediaViewModel viewModel;
    CommonViewPagerAdapter viewPagerAdapter;
    /**
     * The head response replaces this list entirely, and tab positions and the right-button lookup
     * index into it.
     */
    List<MMNavModel> titleList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Starts this screen with the given title stored under the "title" extra.
     */
    public static void action(Context context, String title) {
        Intent intent = new Intent(context, MultimediaMainActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_multimedia_main;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the audio helper is tied to
        // this activity only while it exists.
        MMAudioPlayerUtil.get().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard listener is added on every resume and removed in onPause, so it is active
        // only while the screen is visible.
        addOnGlobalLayoutListener();
        // The last playlist is requested only while nothing is loaded; the response handler checks
        // again because playback may start before the reply arrives.
        if (AudioPlayer.get().isIdle()) {
            viewModel.getInitializePlayList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MMAudioPlayerUtil.get().unregister(this);
        // Stops any Jzvd video so that none keeps playing after the screen is gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeOnGlobalLayoutListener();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MultimediaViewModel.class);
        // The search bar is inflated without a parent and then placed in the centre of the top
        // bar, which is why searchEdit and searchImage are looked up inside titleView.
        View titleView = getLayoutInflater().inflate(R.layout.layout_mm_search_title,null);
        binding.topBar.setCenterLayout(titleView);
        searchEdit = titleView.findViewById(R.id.searchEdit);
        searchImage = titleView.findViewById(R.id.searchImage);

        // 打开我的多媒体页面
        binding.topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // muId stays "" while no column covers the current page. For example, before the
                // head response arrives, titleList is empty, so item 0 is not less than size 0 and
                // "" is passed.
                String muId = "";
                if (binding.viewPager.getCurrentItem() < titleList.size()) {
                    MMNavModel model = titleList.get(binding.viewPager.getCurrentItem());
                    muId = model.id;
                }
                MultimediaMineActivity.action(getActivity(), muId);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewModel.getMultimediaHeadLiveData.observe(this, response -> {
            dismissLoading();
            // Loading is dismissed in every case, but an empty or null response returns early and
            // leaves the existing pages as they are.
            if (response == null || response.getData() == null || response.getData().size() <= 0) {
                return;
            }
            titleList = response.getData();
            fragmentList.clear();
            for (MMNavModel mm : titleList) {
                // Column type picks the page: 1 is audio, 2 is video and 3 is book; any other type
                // adds no page.
                switch (mm.type) {
                    case 1: //音频
                        fragmentList.add(MMAudioListPageFragment.newInstance());
                        break;
                    case 2: //视频
                        fragmentList.add(MMVideoListPageFragment.newInstance());
                        break;
                    case 3: //课本
                        // The book column's id goes into a static field on MMBookDetailActivity;
                        // if several type-3 columns arrive, the last one wins.
                        MMBookDetailActivity.BOOK_NAV_ID = mm.id;
                        fragmentList.add(MMBookListPageFragment.newInstance());
                        break;
                }
            }
            // A new adapter is made for every response, so the pages are rebuilt from scratch
            // rather than patched.
            viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setAdapter(viewPagerAdapter);
            viewPagerAdapter.setData(fragmentList);
            // The indicator is built after the adapter is set, because it reads titleList and ends
            // with loadCurrentPagerData, which does nothing while viewPagerAdapter is null.
            initMagicIndicator();
        });

        viewModel.getInitializePlayListLiveData.observe(this, response -> {
            // Failed responses are ignored, and the playlist is installed only if the player is
            // still idle when the reply arrives.
            if (response == null || !response.isSuccess()) return;
            if (!AudioPlayer.get().isIdle()) return;
            AudioPlayerService.setupLastPlayList(getActivity(), response.getData());
        });

        // loading search page data
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            searchEdit.clearFocus();
            hideSoftKeyBoard();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadCurrentPagerData();
                return true;
            }
            return false;
        });
        // Tapping the search icon triggers the same search as pressing the keyboard's search key,
        // using the current text.
        searchImage.setOnClickListener(v -> {
            loadCurrentPagerData();
            hideSoftKeyBoard();
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        viewModel.getMultimediaHead();
    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titleList, so it matches the number of columns and not the
                // number of fragments built.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab shows the title of the column at the same index as its page.
                String title = titleList.get(index).title;
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(title);
                commonPagerTitleView.setMinScale(0.8f);
                // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX
                // stops it being scaled a second time.
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.ts_x_19sp));
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab only moves the pager; the page-change listener below then
                        // loads that page's data.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next (14dp) rather than
                // spanning the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // The indicator gets no pager events on its own, so scroll state, offset and selection are
        // forwarded to it here.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);

                // loading current page data
                loadCurrentPagerData();
            }
        });
        // ViewPager does not call onPageSelected for the page shown first, so that page is loaded
        // directly.
        loadCurrentPagerData();
    }

    private void loadCurrentPagerData() {
        // The search text is read each time, so switching pages reuses whatever text is currently
        // in the box.
        String search = searchEdit.getText().toString();
        if (viewPagerAdapter == null) {
            return;
        }
        // loading current page data
        Fragment fragment = viewPagerAdapter.getItem(binding.viewPager.getCurrentItem());
        // Only audio and video pages receive the search text; a book page falls through and only
        // releases videos.
        if (fragment instanceof MMAudioListPageFragment) {
            ((MMAudioListPageFragment) fragment).loadData(search);
        } else if (fragment instanceof MMVideoListPageFragment) {
            ((MMVideoListPageFragment) fragment).loadData(search);
        }
        // Every load releases Jzvd players, so a video from the page just left stops playing.
        Jzvd.releaseAllVideos();
    }

    /**
     * Holds the keyboard listener instance so that removeOnGlobalLayoutListener can remove the
     * same object that was added.
     */
    ViewTreeObserver.OnGlobalLayoutListener victim;

    // Hides the floating audio player while the soft keyboard is open
    private void addOnGlobalLayoutListener() {
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(victim = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            // This is the gap between the bottom of the root view and the bottom of the visible
            // frame. With density 3 the threshold is 300 px: a keyboard about 800 px tall gives a
            // gap above 300, so the float view hides, while a 144 px navigation bar stays below it
            // and the float view shows.
            int heightDiff = root.getBottom() - r.bottom;
            boolean visible = heightDiff > 100 * dm.density;
            if (!visible)
                MMAudioPlayerFloatView.get().quickShow();
            else
                MMAudioPlayerFloatView.get().quickHide();
        });
    }

    /**
     * Called from onPause so that the listener added in onResume stops toggling the float view
     * once the screen is in the background.
     */
    private void removeOnGlobalLayoutListener() {
        binding.getRoot().getViewTreeObserver()
                .removeOnGlobalLayoutListener(victim);
    }
}
