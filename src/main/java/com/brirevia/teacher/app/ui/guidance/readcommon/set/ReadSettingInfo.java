package com.brirevia.teacher.app.ui.guidance.readcommon.set;

import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageMode;

/**
 * The reader's settings, stored as JSON by UtilityReadInfo. The defaults below apply to fields
 * missing from the stored JSON.
 */
public class ReadSettingInfo {
    /**
     * 亮度, 1 to 255; 0 or less follows the system brightness.
     */
    public int lightValue;
    /**
     * 背景, an index into the page loader's background colours.
     */
    public int lightType;
    /**
     * 字号, in sp.
     */
    public int frontSize = 18;
    /**
     * 行距, 0 compact, 1 normal, 2 wide.
     */
    public int lineSpaceScaleIndex = 1;
    /**
     * 翻页方式, the ordinal of a PageMode.
     */
    public int pageAnimType = PageMode.COVER.ordinal();
}
