/*
 * Describes one laid-out text line: its content, styling, measured height and length, and flags
 * for title, chapter and a split line's first part.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.model;

public class TextModel {
    /**
     * 排列的内容
     */
    public String text;
    // 是否为标题
    public boolean isTitle;
    // 是否为加粗
    public boolean fakeBoldText;
    // 字体大小
    public float textSize;
    public int height;
    // 文字长度
    public int textLength;

    public boolean isChapter;


    // 被分割认为第一行
    public boolean partFirstLine;
}
