/*
 * Builds the reader's bottom menu in code and turns its controls into saved reading settings. The
 * constructor stacks the catalogue list, the brightness panel, the settings panel and the tool
 * bar, from top to bottom. It then hides the three panels so only the bar shows. Every control
 * reads the saved settings afresh, changes one field and passes the result to change. That method
 * notifies the listener, saves, and repaints the highlights through showSettings. The host must
 * call setData before initMenuList, and setActivity before the current chapter can be found.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.guidance.readcommon.adapter.ReadMenuAdapter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageLoader;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageMode;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.set.ReadSettingInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's bottom menu: a tool bar with 目录, 亮度 and 设置, each opening its panel above the
 * bar. A changed setting goes to the listener first, which compares it with the saved one, and is
 * saved after.
 */
public class ReadOperationView extends LinearLayout {

    /**
     * Told about changed settings and chosen chapters.
     */
    public interface Listener {
        /**
         * Receives a whole settings object, not a delta: every field except the one the user
         * touched holds the saved value.
         */
        void onDetailOperationViewChange(ReadSettingInfo info);

        /**
         * needHideMenu is true for a catalogue tap, which is the only caller in this view.
         */
        void onSelectChapter(IBookCharpter charpter, boolean needHideMenu);
    }

    /**
     * Font size bounds in sp; A- and A+ move the size in steps of 2 and are clamped to these.
     */
    private static final int MIN_FRONT_SIZE = 12;
    private static final int MAX_FRONT_SIZE = 30;
    /**
     * Orange marks the chosen option, either as text colour or as a swatch ring; dark grey marks
     * the others.
     */
    private static final int COLOR_SELECTED = 0xFFF5821F;
    private static final int COLOR_NORMAL = 0xFF333333;

    private Activity activity;
    private Listener listener;
    private IBookInfo book;

    private final ReadMenuAdapter menuAdapter = new ReadMenuAdapter();
    private final RecyclerView menuRecyclerView;
    private final LinearLayout lightLayout;
    private final LinearLayout settingLayout;
    private final LinearLayout toolBar;
    private final SeekBar lightSeekBar;
    private final TextView lightSystemText;
    private final TextView frontSizeText;
    /**
     * Filled once in the constructor in row order, because showSettings highlights by list index:
     * index i of lineSpaceViews is lineSpaceScaleIndex i, and bgViews index i is background colour
     * i.
     */
    private final List<TextView> lineSpaceViews = new ArrayList<>();
    private final List<View> bgViews = new ArrayList<>();
    private final List<TextView> pageModeViews = new ArrayList<>();
    /**
     * Order of the 翻页 buttons, matched to modeNames by index; highlighting compares ordinals, so
     * the enum's own order may differ.
     */
    private static final PageMode[] PAGE_MODES = {PageMode.COVER, PageMode.SLIDE, PageMode.NONE};

    public ReadOperationView(Context context) {
        this(context, null);
    }

    public ReadOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One shared background colour for the catalogue, both panels and the bar.
        int bg = getResources().getColor(R.color._f0f0);

        // 目录
        menuRecyclerView = new RecyclerView(context);
        menuRecyclerView.setBackgroundColor(bg);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            IBookCharpter charpter = menuAdapter.getItem(position);
            menuAdapter.setSelectedCharpterId(charpter.getCharpterId());
            menuAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectChapter(charpter, true);
            }
        });
        // The catalogue height is half the screen height in pixels, read at construction; a
        // 1920-pixel-tall screen gives 960.
        addView(menuRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2));

        // 亮度
        lightLayout = panel(bg);
        lightLayout.setOrientation(HORIZONTAL);
        lightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lightSeekBar = new SeekBar(context);
        lightSeekBar.setMax(255);
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showSettings calls setProgress after every change, and that call reports
                // fromUser false. It is ignored here, so it does not start another save.
                if (fromUser) {
                    ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
                    // Progress 0 would mean follow the system, so a slider dragged to its left end
                    // is stored as 1, the dimmest manual value.
                    info.lightValue = Math.max(1, progress);
                    change(info);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        lightLayout.addView(lightSeekBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        lightSystemText = option("跟随系统");
        lightSystemText.setOnClickListener(v -> {
            ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
            // 0 selects the system brightness; showSettings then puts the slider at 0 and
            // highlights this text.
            info.lightValue = 0;
            change(info);
        });
        lightLayout.addView(lightSystemText);
        addView(lightLayout);

        // 设置
        settingLayout = panel(bg);
        settingLayout.setOrientation(VERTICAL);
        LinearLayout sizeRow = row("字号");
        TextView smaller = option("A-");
        smaller.setOnClickListener(v -> changeFrontSize(-2));
        frontSizeText = option("");
        TextView bigger = option("A+");
        bigger.setOnClickListener(v -> changeFrontSize(2));
        sizeRow.addView(smaller);
        sizeRow.addView(frontSizeText);
        sizeRow.addView(bigger);
        settingLayout.addView(sizeRow);

        LinearLayout lineRow = row("行距");
        String[] lineNames = {"紧凑", "适中", "宽松"};
        for (int i = 0; i < lineNames.length; i++) {
            final int index = i;
            TextView view = option(lineNames[i]);
            // Each lambda captures its own copy of index, so 紧凑, 适中 and 宽松 store 0, 1 and 2, the
            // values lineSpaceScaleIndex uses.
            view.setOnClickListener(v -> {
                ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
                info.lineSpaceScaleIndex = index;
                change(info);
            });
            lineSpaceViews.add(view);
            lineRow.addView(view);
        }
        settingLayout.addView(lineRow);

        LinearLayout bgRow = row("背景");
        // One swatch per background colour, and the stored lightType is the swatch's index into
        // the same array. The swatches get their colour only in showSettings, which runs before a
        // panel is shown.
        for (int i = 0; i < PageLoader.BG_COLORS.length; i++) {
            final int index = i;
            View view = new View(context);
            view.setOnClickListener(v -> {
                ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
                info.lightType = index;
                change(info);
            });
            LayoutParams lp = new LayoutParams(dp(36), dp(36));
            lp.rightMargin = dp(14);
            bgViews.add(view);
            bgRow.addView(view, lp);
        }
        settingLayout.addView(bgRow);

        LinearLayout modeRow = row("翻页");
        String[] modeNames = {"覆盖", "滑动", "无"};
        for (int i = 0; i < PAGE_MODES.length; i++) {
            final PageMode mode = PAGE_MODES[i];
            TextView view = option(modeNames[i]);
            view.setOnClickListener(v -> {
                ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
                // Stores the ordinal, which is how ReadSettingInfo keeps pageAnimType.
                info.pageAnimType = mode.ordinal();
                change(info);
            });
            pageModeViews.add(view);
            modeRow.addView(view);
        }
        settingLayout.addView(modeRow);
        addView(settingLayout);

        // 工具栏
        toolBar = new LinearLayout(context);
        toolBar.setOrientation(HORIZONTAL);
        toolBar.setBackgroundColor(bg);
        // The clickable bar and panels consume taps on their empty areas, so those taps do not
        // reach the page behind the menu.
        toolBar.setClickable(true);
        toolBar.addView(toolButton("目录", menuRecyclerView));
        toolBar.addView(toolButton("亮度", lightLayout));
        toolBar.addView(toolButton("设置", settingLayout));
        addView(toolBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        // Starts with only the tool bar visible; the panels open through toolButton.
        hideAllMenuContent();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(IBookInfo book) {
        this.book = book;
        // initMenuList later reads the same chapter list to find the row to scroll to.
        menuAdapter.setNewData(book.getCharpterList());
    }

    /**
     * Marks the chapter being read in the catalogue and scrolls to it.
     */
    public void initMenuList() {
        if (book == null) {
            return;
        }
        // Stays null when there is no activity, no PageView with that id, no loader or no current
        // chapter.
        String charpterId = null;
        PageView pageView = activity != null ? (PageView) activity.findViewById(R.id.pv_di_content) : null;
        if (pageView != null && pageView.getPageLoader() != null && pageView.getPageLoader().getThisCharpter() != null) {
            charpterId = pageView.getPageLoader().getThisCharpter().getCharpterId();
        }
        menuAdapter.setSelectedCharpterId(charpterId);
        menuAdapter.notifyDataSetChanged();
        List<IBookCharpter> list = book.getCharpterList();
        for (int i = 0; i < list.size(); i++) {
            // Compares against the current chapter id; with a null id no row matches and the list
            // is not scrolled.
            if (list.get(i).getCharpterId().equals(charpterId)) {
                menuRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    public View getToolBar() {
        return toolBar;
    }

    /**
     * True while any of the three panels is open; the tool bar alone does not count.
     */
    public boolean isShowMenuContent() {
        return menuRecyclerView.getVisibility() == VISIBLE
                || lightLayout.getVisibility() == VISIBLE
                || settingLayout.getVisibility() == VISIBLE;
    }

    public void hideAllMenuContent() {
        menuRecyclerView.setVisibility(GONE);
        lightLayout.setVisibility(GONE);
        settingLayout.setVisibility(GONE);
    }

    /**
     * The listener sees the new settings while the old ones are still saved.
     */
    private void change(ReadSettingInfo info) {
        if (listener != null) {
            listener.onDetailOperationViewChange(info);
        }
        UtilityReadInfo.setReadSettingInfo(info);
        // Repaints the highlights from the new values; its setProgress call is filtered out by the
        // fromUser check.
        showSettings(info);
    }

    private void changeFrontSize(int step) {
        ReadSettingInfo info = UtilityReadInfo.getNewReadSettingInfo();
        // Clamped to 12..30: at 30, A+ gives min(30, 32) = 30, which equals the current size, so
        // nothing is sent or saved.
        int size = Math.max(MIN_FRONT_SIZE, Math.min(MAX_FRONT_SIZE, info.frontSize + step));
        if (size != info.frontSize) {
            info.frontSize = size;
            change(info);
        }
    }

    private void showSettings(ReadSettingInfo info) {
        // A value of 0 or below shows the slider at its left end.
        lightSeekBar.setProgress(Math.max(info.lightValue, 0));
        lightSystemText.setTextColor(info.lightValue <= 0 ? COLOR_SELECTED : COLOR_NORMAL);
        frontSizeText.setText(String.valueOf(info.frontSize));
        for (int i = 0; i < lineSpaceViews.size(); i++) {
            lineSpaceViews.get(i).setTextColor(i == info.lineSpaceScaleIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
        for (int i = 0; i < bgViews.size(); i++) {
            // Each swatch gets a fresh oval on every call, since the rings differ: 2 dp orange on
            // the chosen swatch, light grey on the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(PageLoader.BG_COLORS[i]);
            drawable.setStroke(dp(2), i == info.lightType ? COLOR_SELECTED : Color.LTGRAY);
            bgViews.get(i).setBackground(drawable);
        }
        for (int i = 0; i < pageModeViews.size(); i++) {
            // Ordinals are compared, so a stored pageAnimType whose mode is not in PAGE_MODES
            // highlights nothing.
            pageModeViews.get(i).setTextColor(PAGE_MODES[i].ordinal() == info.pageAnimType ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * A tool bar button that opens its panel, or closes it when it is open.
     */
    private TextView toolButton(String text, final View panel) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(COLOR_NORMAL);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        button.setOnClickListener(v -> {
            // Read before hideAllMenuContent, which would otherwise make every panel look closed.
            // As a result, an open panel's button closes it, and any other button switches panels.
            boolean show = panel.getVisibility() != VISIBLE;
            hideAllMenuContent();
            if (show) {
                // The panel is refreshed from the saved settings before it appears, so it reflects
                // values changed since it was last open.
                showSettings(UtilityReadInfo.getNewReadSettingInfo());
                panel.setVisibility(VISIBLE);
            }
        });
        return button;
    }

    private LinearLayout panel(int bg) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(bg);
        layout.setClickable(true);
        layout.setPadding(dp(16), dp(12), dp(16), dp(12));
        return layout;
    }

    private LinearLayout row(String name) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(6), 0, dp(6));
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setTextColor(0xFF666666);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A fixed 56 dp label column keeps the options of all four rows aligned.
        row.addView(label, new LayoutParams(dp(56), ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView option(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(COLOR_NORMAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        return view;
    }

    private int dp(int value) {
        // Rounded to whole pixels; at density 3, dp(36) gives 108 and dp(14) gives 42.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
