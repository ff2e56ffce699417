/*
 * Serializable reading position for one book: chapter id, page within that chapter, last read time
 * and a progress percentage kept as text.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.model;

import java.io.Serializable;

public class ReadRecord implements Serializable {
    /**
     * 书籍ID
     */
    public String bookId;
    /**
     * 章节ID
     */
    public String charpterId;
    /**
     * 页码
     */
    public int page;
    /**
     * 最后一次阅读时间
     */
    public long lastReadTime;
    /**
     * 阅读进度百分比
     */
    public String progress;


}
