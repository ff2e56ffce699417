package com.brirevia.teacher.app.ui.location.bean;

/**
 * One setting of a student watch (order/getlist): its order code and value. Field names start with
 * a capital, as the device service sends them.
 */
public class DeviceOrderListBean {
    private String OrderCode;
    private String OrderValue;

    public String getOrderCode() {
        return OrderCode;
    }

    public String getOrderValue() {
        return OrderValue;
    }
}
