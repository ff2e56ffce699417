package com.brirevia.teacher.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AdImgBean;
import com.brirevia.teacher.app.databinding.ActivityGuideBinding;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> implements View.OnClickListener {

    boolean isFirst = true;

    public static void action(Context context, ArrayList<AdImgBean> adImgBeans, int timeOut) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("adImgBeans", adImgBeans);
        intent.putExtra("timeOut", timeOut);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(getActivity()).transparentStatusBar().init();
    }

    IndicatorAdapter adapter;

    ArrayList<AdImgBean> adImgBeans;

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        adImgBeans = (ArrayList<AdImgBean>) getIntent().getSerializableExtra("adImgBeans");
        binding.setListener(this);
        adapter = new IndicatorAdapter();
        binding.indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.indicatorRecyclerView.setAdapter(adapter);
        adapter.setNewData(adImgBeans);

        initViewPaper();

        binding.skipTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myCount != null) {
                    myCount.cancel();
                }
                enterMain();
            }
        });

        if (adImgBeans != null && adImgBeans.size() < 2) {
            binding.skipTimeText.setVisibility(View.VISIBLE);
            binding.indicatorRecyclerView.setVisibility(View.GONE);
        } else {
            binding.skipTimeText.setVisibility(View.GONE);
            binding.indicatorRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void enterMain() {
        if (isFirst) {
            isFirst = false;
            startActivity(AccountHelper.isLogin() ? new Intent(this, MainActivity.class) : new Intent(this, LoginActivity.class));
            finish();
        }
    }

    ArrayList<ImageView> pageView;

    private void initViewPaper() {
        pageView = new ArrayList<>();
        for (int i = 0; i < adImgBeans.size(); i++) {
            AdImgBean bean = adImgBeans.get(i);
            ImageView view = new ImageView(this);
            ImageLoader.loadImage(view, bean.img);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri uri = Uri.parse(bean.link_address);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
            pageView.add(view);
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pageView.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageView.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageView.get(position));
                return pageView.get(position);
            }
        };

        binding.viewPage.setAdapter(pagerAdapter);
        binding.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (pageView.size() > 1) {
                    if (pageView.size() - 1 == i) {
                        binding.btEnter.setVisibility(View.VISIBLE);
                    } else {
                        binding.btEnter.setVisibility(View.GONE);
                    }
                } else {
                    binding.btEnter.setVisibility(View.GONE);
                }
                adapter.setIndex(i);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_enter:
                enterMain();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myCount != null) {
            myCount.cancel();
        }
    }

    MyCount myCount;

    @Override
    protected void onResume() {
        super.onResume();
        if (adImgBeans != null && adImgBeans.size() < 2) {
            int timeOut = getIntent().getIntExtra("timeOut", 3);
            myCount = new MyCount(timeOut * 1000, 1000);
            myCount.start();
        }
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                binding.skipTimeText.setText("跳过 1s");
                enterMain();
            } catch (Exception e) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                binding.skipTimeText.setVisibility(View.VISIBLE);
                binding.skipTimeText.setText(String.format("跳过 %ds", millisUntilFinished / 1000 + 1));
            } catch (Exception e) {
            }
        }
    }

    public class IndicatorAdapter extends AppQuickAdapter<AdImgBean> {
        public IndicatorAdapter() {
            super(R.layout.item_indicator);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdImgBean item) {
            helper.setImageResource(R.id.iv_indicator, helper.getAdapterPosition() == index ? R.drawable.orange_dot : R.drawable.gray_dot);
        }

        private int index;

        public void setIndex(int i) {
            index = i;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        enterMain();
    }
}
