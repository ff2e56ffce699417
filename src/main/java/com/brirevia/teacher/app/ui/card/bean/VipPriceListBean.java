package com.brirevia.teacher.app.ui.card.bean;

/**
 * A VIP package and its price (getVipInfo).
 */
public class VipPriceListBean {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
