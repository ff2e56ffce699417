/*
 * Builds the profile tab in code as a fixed title over a scrolling column: a header with the
 * avatar and three text lines, then grouped rows that each open another screen. One static
 * instance is shared. newInstance creates it once, onCreate makes a re-created fragment the shared
 * one, and onDestroy clears it only while it is still this one. The summary flows from getMine
 * through mineLiveData to showMine. showMine is called by the observer set in onViewCreated, and
 * only for a successful answer that carries data.
 */
package com.brirevia.teacher.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.MineBean;
import com.brirevia.teacher.app.ui.card.CardVipActivity;
import com.brirevia.teacher.app.ui.collection.view.CollectionListActivity;
import com.brirevia.teacher.app.ui.main.MyInforActivity;
import com.brirevia.teacher.app.ui.main.setting.FeedBackActivity;
import com.brirevia.teacher.app.ui.main.setting.NoDisturbActivity;
import com.brirevia.teacher.app.ui.main.setting.SettingActivity;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.HashMap;

/**
 * The profile tab (我的): the teacher's summary from the personal centre (avatar, name, school,
 * phone), and the entries to my profile, my collections, the card membership, feedback,
 * do-not-disturb and settings. The summary is read again whenever the tab comes back.
 * <p>
 * The tab has no layout of its own, so its views are built in code.
 */
public class MineFragment extends Fragment {

    /**
     * Held statically, so it outlives any one screen; onCreate and onDestroy keep it pointing at
     * the live fragment.
     */
    private static MineFragment instance;

    /**
     * Owned by the fragment rather than its view, so it survives view re-creation; getMine fills
     * it and the observer reads it.
     */
    private final DataReduceLiveData<BaseBean<MineBean>> mineLiveData = new DataReduceLiveData<>();
    private RoundImageView avatarView;
    private TextView nameText;
    private TextView schoolText;
    private TextView mobileText;

    /**
     * One shared tab for every caller, like the home tab.
     */
    public static MineFragment newInstance() {
        if (instance == null) {
            instance = new MineFragment();
            instance.setArguments(new Bundle());
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab the system re-creates becomes the shared one, so the main screen's calls reach it.
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.common_bg));

        TextView title = text(context, 18, R.color.color_333333);
        title.setText("我的");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setBackgroundColor(Color.WHITE);
        // The title sits outside the ScrollView, so it stays in place while the rows scroll.
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        // Height 0 with weight 1 gives the ScrollView all the height left under the title.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.WHITE);
        header.setPadding(dp(16), dp(20), dp(16), dp(20));
        // The default head image shows until showMine loads the avatar.
        avatarView = new RoundImageView(context, null);
        avatarView.setImageResource(R.drawable.image_head);
        header.addView(avatarView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        LinearLayout headerText = new LinearLayout(context);
        headerText.setOrientation(LinearLayout.VERTICAL);
        headerText.setPadding(dp(14), 0, 0, 0);
        nameText = text(context, 18, R.color.color_333333);
        nameText.setTypeface(Typeface.DEFAULT_BOLD);
        schoolText = text(context, 13, R.color.color_666666);
        mobileText = text(context, 13, R.color.color_999999);
        headerText.addView(nameText);
        headerText.addView(schoolText);
        headerText.addView(mobileText);
        header.addView(headerText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Tapping the header opens the same profile screen as the first row.
        header.setOnClickListener(v -> open(MyInforActivity.class));
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A true flag starts a new group. The groups are: profile, collections and membership;
        // then feedback and do-not-disturb; then settings.
        addEntry(content, "个人资料", true, v -> open(MyInforActivity.class));
        addEntry(content, "我的收藏", false, v -> CollectionListActivity.action(getActivity()));
        addEntry(content, "会员中心", false, v -> open(CardVipActivity.class));
        addEntry(content, "意见反馈", true, v -> open(FeedBackActivity.class));
        addEntry(content, "免打扰", false, v -> open(NoDisturbActivity.class));
        addEntry(content, "设置", true, v -> open(SettingActivity.class));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the fragment, which outlives its views. Without removing the old
        // observer first, each new view would add another, and showMine would run once for each of
        // them.
        mineLiveData.removeObservers(this);
        mineLiveData.observe(this, bean -> {
            // A failed or empty answer leaves the header as it was: the default image and blank
            // text on first load, or the last good summary after that.
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                showMine(bean.getData());
            }
        });
    }

    /**
     * Loads the summary. MainActivity also calls this on every tab tap, whether or not the tab is
     * shown yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a view there are no text views for the answer to fill, so no request is made.
        if (getView() != null) {
            getMine();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onCreate, a newer fragment may already be the shared one, and it must not be
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }

    private void getMine() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .params();
        Api.getDataService().getMine(params).subscribe(mineLiveData);
    }

    private void showMine(MineBean mine) {
        ImageLoader.loadImage(avatarView, mine.getAvatar(), R.drawable.image_head);
        nameText.setText(mine.getNickname());
        // School and campus are joined with a space only when both are present. For example,
        // school A and campus B give "A B", campus B alone gives "B", and neither gives an empty
        // line.
        StringBuilder school = new StringBuilder();
        if (!TextUtils.isEmpty(mine.getSchool_name())) {
            school.append(mine.getSchool_name());
        }
        if (!TextUtils.isEmpty(mine.getCampus_name())) {
            school.append(school.length() > 0 ? " " : "").append(mine.getCampus_name());
        }
        schoolText.setText(school);
        // Without a number the line is cleared rather than showing the label alone.
        mobileText.setText(TextUtils.isEmpty(mine.getMobile()) ? "" : "手机号：" + mine.getMobile());
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    /**
     * One row with a "›" at its end; gapBefore starts a new group.
     */
    private void addEntry(LinearLayout content, String name, boolean gapBefore, View.OnClickListener listener) {
        Context context = content.getContext();
        // The row text takes the remaining width through weight 1 in the line below, and the arrow
        // takes only what it needs.
        TextView row = text(context, 15, R.color.color_333333);
        row.setText(name);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dp(16), 0, dp(16), 0);
        TextView arrow = text(context, 18, R.color.color_999999);
        arrow.setText("›");
        arrow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setBackgroundColor(Color.WHITE);
        line.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        line.setPadding(0, 0, dp(16), 0);
        line.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // Rows inside a group get a margin one divider tall, so the common background shows
        // through as a thin line; rows that start a group get 10 dp instead.
        params.topMargin = gapBefore ? dp(10) : getResources().getDimensionPixelSize(R.dimen.height_divider);
        content.addView(line, params);
    }

    private TextView text(Context context, int sp, int colorRes) {
        TextView view = new TextView(context);
        // Sizes are given in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(colorRes));
        return view;
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates, e.g. 10 dp at density 1.75 is 17.5, so 17 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
