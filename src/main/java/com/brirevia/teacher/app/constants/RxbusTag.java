/*
 * Defines string constants that name events, so code that posts an event and code that listens for
 * it can refer to one shared value instead of repeating literals.
 */
package com.brirevia.teacher.app.constants;

public class RxbusTag {
    public static final String TAG_LOGIN = "tag_login";
    public static final String TAG_LOGOUT = "tag_logout";
    public static final String TAG_NEW_MSG = "tag_new_msg";
    /**
     * From here the values repeat the constant name in upper case, unlike the first three tags;
     * the exact string is what matches, so editing a value changes the key itself.
     */
    public static final String TAG_PHOTO_BACK = "TAG_PHOTO_BACK";
    public static final String TAG_SUBJECT_DATA = "TAG_SUBJECT_DATA";
    public static final String TAG_SCHOOL_DATA = "TAG_SCHOOL_DATA";
    /**
     * 作业查看回复数据传值
     */
    public static final String TAG_HOMEWORK_UNREAD_MEMEBER_DATA = "TAG_HOMEWORK_UNREAD_MEMEBER_DATA";

    public static final String TAG_GET_CLASS_UNREAD = "TAG_GET_CLASS_UNREAD";

    /**
     * Its value, notifyId, differs from the constant name, so searching the code for one spelling
     * will not find the other.
     */
    public static final String TAG_NOTIFY_ID = "notifyId";
    public static final String TAG_ATTEND_REFRESH = "TAG_ATTEND_REFRESH";//考勤刷新

    public static final String TAG_UPDATE_MESSAGE_LIST = "TAG_UPDATE_MESSAGE_LIST";

    public static final String TAG_GET_MAIN_TAB_CHAT_UNREAD = "TAG_GET_MAIN_TAB_CHAT_UNREAD";//聊天未读消息

    public static final String TAG_VIDEO_SCREEN_FULLSCREEN = "TAG_VIDEO_SCREEN_FULLSCREEN";//全屏
    public static final String TAG_VIDEO_SCREEN_NORMAL = "TAG_VIDEO_SCREEN_NORMAL";//退出全屏

    public static final String TAG_MM_CHANGE_COLLECT = "TAG_MM_CHANGE_COLLECT";
    public static final String TAG_MM_CHANGE_PLAY_MODE = "TAG_MM_CHANGE_PLAY_MODE";

    public static final String TAG_COMMENT_LIST_REFRESH = "TAG_COMMENT_LIST_REFRESH";//刷新评论列表

    public static final String TAG_REPLY_GUIDANCE_SUCCESS = "TAG_REPLY_GUIDANCE_SUCCESS";//回复家校沟通成功刷新列表

    public static final String TAG_DELETE_GUIDANCE_SUCCESS = "TAG_DELETE_GUIDANCE_SUCCESS";//删除家校沟通成功刷新列表

    /**
     * The value onUserPriceChange does not follow the constant name either; callers that use the
     * literal instead of this constant must match it exactly.
     */
    public static final String TAG_USER_PRICE_CHANGE = "onUserPriceChange";

    public static final String TAG_VIDEO_LIST_REFRESH = "TAG_VIDEO_LIST_REFRESH";//刷新视频列表
}
