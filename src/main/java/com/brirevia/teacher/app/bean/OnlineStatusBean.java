package com.brirevia.teacher.app.bean;

/**
 * Whether the home screen shows its more-services block (getOnlineStatus).
 */
public class OnlineStatusBean {
    /**
     * 1 shows the block.
     */
    public int is_show;
}
