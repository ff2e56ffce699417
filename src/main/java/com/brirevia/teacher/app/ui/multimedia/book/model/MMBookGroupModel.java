package com.brirevia.teacher.app.ui.multimedia.book.model;

/**
 * One book in a navigation group's list; the_end of 1 marks it finished, any other value ongoing.
 */
public class MMBookGroupModel {

    /// 小说id
    public String id;
    //书图书封面
    public String cover_image;
    //章节数
    public String chapter;
    //作者
    public String author;
    //小说名称
    public String title;
    //小说内容
    public String content;
    //小说页数
    public String novel_count;
    //评论数量
    public String discuss_num;
    //点赞数量
    public String praise_num;
    //关键词
    public String keyword;
    //是否完结 1为完结
    public int the_end;

}
