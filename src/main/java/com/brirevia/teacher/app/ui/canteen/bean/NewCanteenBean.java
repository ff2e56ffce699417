/*
 * Plain holder for one row of the canteen list: a week label plus three text fields, zao, zhong
 * and wan, each read by NewCanteenAdapter into its own TextView; unset fields stay null.
 */
package com.brirevia.teacher.app.ui.canteen.bean;

public class NewCanteenBean {
    private String week;
    private String zao;
    private String zhong;
    private String wan;

    public String getWan() {
        return wan;
    }

    public String getWeek() {
        return week;
    }

    public String getZao() {
        return zao;
    }

    public String getZhong() {
        return zhong;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setZao(String zao) {
        this.zao = zao;
    }

    public void setZhong(String zhong) {
        this.zhong = zhong;
    }
}
