/*
 * Holds one laid-out page: its text lines in order, a title and the page index.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.model;

import java.util.ArrayList;
import java.util.List;

public class PageInfoModel {
    /**
     * 文字行集合
     */
    public List<TextModel> lisText = new ArrayList<>();
    /**
     * 标题
     */
    public String title;
    /**
     * 当前页的索引
     */
    public int pages;

}
