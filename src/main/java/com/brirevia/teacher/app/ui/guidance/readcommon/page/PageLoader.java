/*
 * Turns each chapter of an IBookInfo into pages sized to its PageView and paints one page at a
 * time into the bitmaps that view owns. The view calls prepareDisplay with its size, next and prev
 * to move, and drawPage to paint. The screen calls dataInitSuccess or openChapter to pick a
 * chapter, and the reset methods when settings change. Fetched chapters are kept in a map by id; a
 * chapter not in it is requested from the book, and its neighbours are requested ahead once it is
 * shown. The open chapter id, its page list and the page index are shared by all these paths, and
 * load callbacks check the id before touching them.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.brirevia.teacher.app.ui.guidance.readcommon.model.PageInfoModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.TextModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.set.ReadSettingInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityData;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lays the text of the book's chapters into pages that fit the PageView and draws them. Chapters
 * are fetched through the book model as they are opened; the neighbours of the open chapter are
 * fetched ahead, so turning past a chapter's end usually needs no wait.
 */
public class PageLoader {
    /**
     * 背景色, indexed by ReadSettingInfo.lightType: 米黄, 护眼, 浅蓝, 夜间.
     */
    public static final int[] BG_COLORS = {0xFFF5F1E8, 0xFFCCE8CF, 0xFFDCE6F0, 0xFF1E1E1E};
    /**
     * Text colours per light type, at the same indices as BG_COLORS; the tip line uses them with
     * lower alpha.
     */
    private static final int[] TEXT_COLORS = {0xFF333333, 0xFF2F3B30, 0xFF2E3440, 0xFF8C8C8C};
    /**
     * Gap below a line, as a share of the text size, indexed by lineSpaceScaleIndex.
     */
    private static final float[] LINE_SPACE_SCALES = {0.4f, 0.7f, 1.0f};
    /**
     * Two ideographic (full-width) spaces put before each paragraph.
     */
    private static final String INDENT = "\u3000\u3000";

    private final PageView pageView;
    private final IBookInfo book;
    private final DisplayMetrics metrics;
    private Activity activity;
    private ReadSettingInfo settingInfo;

    /**
     * Every chapter fetched so far, by id, whether it was asked for as the open chapter or as a
     * neighbour.
     */
    private final Map<String, IBookCharpter> loadedCharpters = new HashMap<>();
    /**
     * Set as soon as a chapter is asked for, before it arrives, so late callbacks can tell whether
     * they are still wanted.
     */
    private String thisCharpterId;
    private IBookCharpter thisCharpter;
    /**
     * Pages of the open chapter; null while it loads.
     */
    private List<PageInfoModel> pages;
    /**
     * Page in the open chapter, from 0. -1 asks for the last page once the chapter is laid out.
     */
    private int thisPage;
    /**
     * Drawn in the middle of the page whenever there are no pages to show.
     */
    private String statusText = "正在加载...";
    /**
     * Battery level for the footer; 100 until the screen reports one.
     */
    private int battery = 100;
    /**
     * Set by closeBook, so callbacks that arrive afterwards change nothing.
     */
    private boolean closed;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewWidth;
    private int viewHeight;
    /**
     * Side margins are 18 dp; the 30 dp top and bottom bands hold the chapter name and the footer.
     */
    private final int marginWidth;
    private final int marginHeight;

    PageLoader(PageView pageView, IBookInfo book) {
        this.pageView = pageView;
        this.book = book;
        this.metrics = pageView.getResources().getDisplayMetrics();
        this.settingInfo = UtilityReadInfo.getNewReadSettingInfo();
        marginWidth = dp(18);
        marginHeight = dp(30);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        tipPaint.setTextSize(12 * metrics.scaledDensity);
        // Paints must be ready before any layout, since line breaking measures with them.
        applyPaints();
        pageView.setPageMode(pageModeOf(settingInfo));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the book where the saved read record, else the book's own, left it, or at its first chapter.
     */
    public void dataInitSuccess() {
        // The locally saved record wins over the one the book carries.
        ReadRecord record = UtilityReadInfo.getReadRecord(book.getBookId());
        if (record == null) {
            record = book.getReadRecord();
        }
        // The record is used only if its chapter exists in the book; a negative saved page becomes
        // 0.
        if (record != null && record.charpterId != null && book.existCharpterId(record.charpterId)) {
            loadCharpter(record.charpterId, Math.max(record.page, 0));
        } else if (book.getCharpterList().size() > 0) {
            loadCharpter(book.getCharpterList().get(0).getCharpterId(), 0);
        }
        // PageView.refresh draws nothing until onSizeChanged has made its bitmap.
        pageView.refresh();
    }

    /**
     * Shows the first page of the chapter with this id.
     */
    public void openChapter(String charpterId) {
        loadCharpter(charpterId, 0);
        pageView.refresh();
    }

    /**
     * The open chapter, or null while it loads.
     */
    public IBookCharpter getThisCharpter() {
        return thisCharpter;
    }

    public int getThisPage() {
        // Hides the pending -1 "last page" request, so callers get a valid index.
        return Math.max(thisPage, 0);
    }

    /**
     * How far into the book the shown page is, e.g. "35.5%".
     */
    public String getPercentage() {
        List<IBookCharpter> list = book.getCharpterList();
        int index = 0;
        // A chapter id not found in the list counts as index 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCharpterId().equals(thisCharpterId)) {
                index = i;
                break;
            }
        }
        // Every chapter is assumed to have as many pages as the open one. E.g. chapter index 3 of
        // 10, 20 pages, page 4: position 3*20+4+1 = 65 out of 10*20 = 200.
        int pageCount = pages == null || pages.isEmpty() ? 1 : pages.size();
        return UtilityData.getPercent(index * pageCount + getThisPage() + 1, list.size() * pageCount) + "%";
    }

    public void updateBattery(int level) {
        battery = level;
        pageView.refresh();
    }

    /**
     * Only redraws, because drawPage reads the clock each time.
     */
    public void updateTime() {
        pageView.refresh();
    }

    public void resetBgColor(ReadSettingInfo info) {
        // Colours change no measurements, so no new layout is needed.
        settingInfo.lightType = info.lightType;
        applyPaints();
        pageView.refresh();
    }

    /**
     * Lays the chapter out again for a new font size or line spacing, staying at about the same
     * place in it.
     */
    public void resetFrontSize(ReadSettingInfo info) {
        settingInfo.frontSize = info.frontSize;
        settingInfo.lineSpaceScaleIndex = info.lineSpaceScaleIndex;
        applyPaints();
        // Layout needs both the view size and a loaded chapter; otherwise prepareDisplay or
        // showCharpter lays the chapter out later with the new paints.
        if (pages != null && thisCharpter != null && viewWidth > 0) {
            int oldCount = pages.size();
            pages = layoutCharpter(thisCharpter);
            // Keeps the same share of the chapter: page 10 of 40 becoming a 30-page layout gives
            // round(10*30/40) = round(7.5) = 8. oldCount is at least 1 because layoutCharpter
            // never returns an empty list.
            thisPage = Math.min(pages.size() - 1, Math.round(getThisPage() * pages.size() / (float) oldCount));
        }
        pageView.refresh();
    }

    public void resetPageMode(ReadSettingInfo info) {
        settingInfo.pageAnimType = info.pageAnimType;
        // No refresh is done; the new mode shows on the next turn.
        pageView.setPageMode(pageModeOf(settingInfo));
    }

    /**
     * Saves where the reader stopped, locally and on the server.
     */
    public void closeBook() {
        // The flag is set first, so a chapter arriving after closing is not shown.
        closed = true;
        if (thisCharpterId != null) {
            // Nothing is saved if no chapter was ever asked for; a pending -1 page is saved as 0.
            UtilityReadInfo.saveReadRecord(book.getBookId(), thisCharpterId, getThisPage(), getPercentage(), System.currentTimeMillis());
        }
    }

    /**
     * Called by the view when its size is known or changes.
     */
    void prepareDisplay(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (thisCharpter != null) {
            // A new size changes every line break, so the chapter is laid out again.
            pages = layoutCharpter(thisCharpter);
            // A -1 from prev becomes the last page; any other index is cut to the new page count.
            thisPage = thisPage < 0 ? pages.size() - 1 : Math.min(thisPage, pages.size() - 1);
        }
    }

    /**
     * Moves to the next page, into the next chapter at a chapter's end. False at the end of the
     * book or while the chapter loads.
     */
    boolean next() {
        // No pages means the chapter is still loading or the view has no size yet.
        if (pages == null) {
            return false;
        }
        if (thisPage < pages.size() - 1) {
            thisPage++;
            return true;
        }
        IBookCharpter nextCharpter = book.getNextCharpter(thisCharpterId);
        if (nextCharpter == null) {
            showToast("已经是最后一页了");
            return false;
        }
        // Returns true even when the next chapter must still be fetched; the view then draws the
        // loading text until it arrives.
        loadCharpter(nextCharpter.getCharpterId(), 0);
        return true;
    }

    /**
     * Moves to the previous page, into the last page of the previous chapter at a chapter's start.
     */
    boolean prev() {
        if (pages == null) {
            return false;
        }
        if (thisPage > 0) {
            thisPage--;
            return true;
        }
        IBookCharpter preCharpter = book.getPreCharpter(thisCharpterId);
        if (preCharpter == null) {
            showToast("已经是第一页了");
            return false;
        }
        // -1 asks for that chapter's last page once it is laid out.
        loadCharpter(preCharpter.getCharpterId(), -1);
        return true;
    }

    /**
     * Draws the shown page, with the chapter name above it and the time, battery and page number
     * below it.
     */
    void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BG_COLORS[lightIndex()]);
        // Puts the tip text roughly in the middle of the top band: a 90 px band and 36 px text
        // give a baseline at 45 + 18 = 63.
        float tipBaseline = marginHeight / 2f + tipPaint.getTextSize() / 2f;
        // Also covers the wait for a chapter and a failed load, where statusText tells which.
        if (pages == null || pages.isEmpty()) {
            float width = textPaint.measureText(statusText);
            canvas.drawText(statusText, (bitmap.getWidth() - width) / 2, bitmap.getHeight() / 2f, textPaint);
            return;
        }
        PageInfoModel page = pages.get(getThisPage());
        if (page.title != null) {
            canvas.drawText(page.title, marginWidth, tipBaseline, tipPaint);
        }
        float top = marginHeight;
        for (TextModel line : page.lisText) {
            Paint paint = line.isTitle ? titlePaint : textPaint;
            // The baseline sits one text size below the line's top; line.height then adds the line
            // gap and any title or paragraph gap.
            canvas.drawText(line.text, marginWidth, top + line.textSize, paint);
            top += line.height;
        }
        float bottomBaseline = bitmap.getHeight() - marginHeight / 2f + tipPaint.getTextSize() / 2f;
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        canvas.drawText(String.format(Locale.CHINA, "%s  电量%d%%", time, battery), marginWidth, bottomBaseline, tipPaint);
        // page.pages counts from 0, so the shown number starts at 1.
        String pageText = String.format(Locale.CHINA, "%d/%d", page.pages + 1, pages.size());
        canvas.drawText(pageText, bitmap.getWidth() - marginWidth - tipPaint.measureText(pageText), bottomBaseline, tipPaint);
    }

    /**
     * Makes the chapter with this id the open one, at page (-1 for its last page). A chapter not
     * yet fetched is requested and shown when it arrives.
     */
    private void loadCharpter(final String charpterId, final int page) {
        // Id and page are set before any fetch, so prev's -1 survives until layout and callbacks
        // can check they are still current.
        thisCharpterId = charpterId;
        thisPage = page;
        IBookCharpter charpter = loadedCharpters.get(charpterId);
        if (charpter != null) {
            showCharpter(charpter);
            return;
        }
        // Cleared so next, prev and drawPage treat the chapter as loading.
        thisCharpter = null;
        pages = null;
        statusText = "正在加载...";
        book.requestCurrentCharpter(charpterId, new IBookInfo.LoadCharpterCallback() {
            @Override
            public void onSuccess(List<? extends IBookCharpter> charpterList) {
                // Every returned chapter is cached, even when the answer is no longer wanted.
                keep(charpterList);
                IBookCharpter loaded = loadedCharpters.get(charpterId);
                // Dropped after closeBook, when the reader has moved to another chapter, or when
                // this chapter is already shown.
                if (closed || !charpterId.equals(thisCharpterId) || thisCharpter != null) {
                    return;
                }
                if (loaded != null) {
                    showCharpter(loaded);
                } else {
                    // The answer lacked the requested chapter, so it counts as a failure.
                    statusText = "加载失败";
                }
                pageView.refresh();
            }

            @Override
            public void onFail(String startCharpterId) {
                if (!closed && charpterId.equals(thisCharpterId) && thisCharpter == null) {
                    statusText = "加载失败";
                    pageView.refresh();
                }
            }
        });
    }

    private void showCharpter(IBookCharpter charpter) {
        thisCharpter = charpter;
        // Without a view size the pages stay null and thisPage keeps its value, -1 included, until
        // prepareDisplay lays them out.
        if (viewWidth > 0) {
            pages = layoutCharpter(charpter);
            thisPage = thisPage < 0 ? pages.size() - 1 : Math.min(thisPage, pages.size() - 1);
        }
        IBookCharpter pre = book.getPreCharpter(charpter.getCharpterId());
        IBookCharpter next = book.getNextCharpter(charpter.getCharpterId());
        // Neighbours are fetched only when one that exists is not cached; a failed prefetch is
        // ignored, and next or prev later asks for the chapter itself.
        boolean preMissing = pre != null && !loadedCharpters.containsKey(pre.getCharpterId());
        boolean nextMissing = next != null && !loadedCharpters.containsKey(next.getCharpterId());
        if (preMissing || nextMissing) {
            book.requestPreAndNextCharpter(charpter.getCharpterId(), new IBookInfo.LoadCharpterCallback() {
                @Override
                public void onSuccess(List<? extends IBookCharpter> charpterList) {
                    keep(charpterList);
                }

                @Override
                public void onFail(String startCharpterId) {
                }
            });
        }
    }

    private void keep(List<? extends IBookCharpter> charpterList) {
        for (IBookCharpter charpter : charpterList) {
            loadedCharpters.put(charpter.getCharpterId(), charpter);
        }
    }

    /**
     * Breaks the chapter name and its paragraphs into lines that fit the page width, and the
     * lines into pages that fit its height. Paragraphs are indented by two spaces.
     */
    private List<PageInfoModel> layoutCharpter(IBookCharpter charpter) {
        List<PageInfoModel> result = new ArrayList<>();
        String title = charpter.getChapterName().trim();
        // Text area: the view less both side margins and both top and bottom bands.
        float width = viewWidth - 2 * marginWidth;
        float height = viewHeight - 2 * marginHeight;
        float textSize = textPaint.getTextSize();
        // Gap under each line; e.g. a 48 px text size at scale index 1 gives 48 * 0.7 = 33.6 px.
        float lineSpace = textSize * LINE_SPACE_SCALES[lineSpaceIndex()];

        PageInfoModel page = newPage(result, title);
        float used = 0;
        // Title lines always start the first page and are not checked against the page height.
        for (String line : breakLines(title, titlePaint, width)) {
            TextModel model = newLine(line, titlePaint.getTextSize(), titlePaint.getTextSize() + lineSpace);
            model.isTitle = true;
            model.fakeBoldText = true;
            page.lisText.add(model);
            used += model.height;
        }
        if (!page.lisText.isEmpty()) {
            // One extra text size of space under the title's last line, before the first
            // paragraph.
            page.lisText.get(page.lisText.size() - 1).height += textSize;
            used += textSize;
        }

        String content = charpter.getContent() == null ? "" : charpter.getContent();
        // Carriage returns are dropped, so both \n and \r\n line ends split paragraphs; blank
        // paragraphs are skipped.
        for (String paragraph : content.replace("\r", "").split("\n")) {
            paragraph = paragraph.trim();
            if (paragraph.isEmpty()) {
                continue;
            }
            boolean first = true;
            TextModel last = null;
            for (String line : breakLines(INDENT + paragraph, textPaint, width)) {
                // A new page starts when one more text size would pass the area height; the line
                // gap is not counted, and a page is never left empty.
                if (used + textSize > height && !page.lisText.isEmpty()) {
                    result.add(page);
                    page = newPage(result, title);
                    used = 0;
                }
                // Line height is text size plus gap, e.g. 48 + 33.6 = 81.6, rounded to 82.
                last = newLine(line, textSize, textSize + lineSpace);
                last.partFirstLine = first;
                page.lisText.add(last);
                used += last.height;
                first = false;
            }
            if (last != null) {
                // One extra gap after a paragraph's last line separates paragraphs.
                last.height += lineSpace;
                used += lineSpace;
            }
        }
        // The last page is added if it holds lines, or if it would be the only one, so the result
        // is never empty.
        if (!page.lisText.isEmpty() || result.isEmpty()) {
            result.add(page);
        }
        return result;
    }

    private static PageInfoModel newPage(List<PageInfoModel> pages, String title) {
        PageInfoModel page = new PageInfoModel();
        page.title = title;
        // The new page's index is the count of pages already finished.
        page.pages = pages.size();
        return page;
    }

    private static TextModel newLine(String text, float textSize, float height) {
        TextModel model = new TextModel();
        model.text = text;
        model.textSize = textSize;
        model.height = Math.round(height);
        model.textLength = text.length();
        return model;
    }

    private static List<String> breakLines(String text, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        while (text.length() > 0) {
            // breakText returns how many characters fit the width; at least one is taken, so a
            // character wider than the line still moves the loop on.
            int count = Math.max(1, paint.breakText(text, true, width, null));
            lines.add(text.substring(0, count));
            text = text.substring(count);
        }
        return lines;
    }

    private void applyPaints() {
        int textColor = TEXT_COLORS[lightIndex()];
        // The font size setting is in sp; the title paint uses 1.25 times it.
        float textSize = settingInfo.frontSize * metrics.scaledDensity;
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(textSize * 1.25f);
        // Tip text uses the text colour at alpha 160 of 255, so it looks lighter.
        tipPaint.setColor(Color.argb(160, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
    }

    private int lightIndex() {
        // Out-of-range light types fall to the nearest end of the colour tables.
        return Math.max(0, Math.min(settingInfo.lightType, BG_COLORS.length - 1));
    }

    private int lineSpaceIndex() {
        return Math.max(0, Math.min(settingInfo.lineSpaceScaleIndex, LINE_SPACE_SCALES.length - 1));
    }

    private static PageMode pageModeOf(ReadSettingInfo info) {
        PageMode[] modes = PageMode.values();
        // The setting is used as a PageMode ordinal; anything out of range gives COVER.
        return info.pageAnimType >= 0 && info.pageAnimType < modes.length ? modes[info.pageAnimType] : PageMode.COVER;
    }

    private void showToast(String text) {
        // Without an activity from setActivity the message is dropped.
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    private int dp(int value) {
        return Math.round(value * metrics.density);
    }
}
