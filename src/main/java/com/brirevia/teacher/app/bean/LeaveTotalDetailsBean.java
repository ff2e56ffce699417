/*
 * Four public String fields with no accessors; each stays null until assigned.
 */
package com.brirevia.teacher.app.bean;

/**
 * 统计详情
 */
public class LeaveTotalDetailsBean {
    public String atte_type;
    public String nickname;
    public String user_id;

    public String clockDate;
}
