/*
 * Direction of a page turn: backward, forward or none.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.page;

/**
 * @desc 判断翻页类型
 */
public enum TurnPageType {

    PRE,NEXT,NONE
}
