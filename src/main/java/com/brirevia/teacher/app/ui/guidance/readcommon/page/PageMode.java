package com.brirevia.teacher.app.ui.guidance.readcommon.page;

/**
 * Each Chinese comment sits after a comma, so it labels the constant that follows it.
 */
public enum PageMode {
    //仿真
    SIMULATION, //覆盖
    COVER, //滑动
    SLIDE, //无
    NONE, //滚动
    SCROLL
}
