package com.brirevia.teacher.app.bean;

/**
 * One transaction of the campus card: its kind, its amount and its time.
 */
public class CardBusinessBean {
    private String type_name;
    private String money;
    private String time;

    public String getType_name() {
        return type_name;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
