/*
 * Holds one page of a watch's alarms: the page's items and its paging counters. It has no setters
 * and no constructor, so its fields are filled only by a reflection-based parser. ItemsBean is one
 * alarm; AlarmMessageListAdapter shows its type name, address and time.
 */
package com.brirevia.teacher.app.ui.location.bean;

import java.util.List;

/**
 * A page of a watch's alarms (teralarm/getlist).
 */
public class DevicesAlarmInfoBean {
    /**
     * Nothing sets this field by default, so it stays null when the response has no item list.
     */
    private List<ItemsBean> Items;
    /**
     * The total across all pages, while Items holds only this page of at most PageSize entries.
     */
    private int TotalCount;
    private int PageIndex;
    private int PageSize;

    public List<ItemsBean> getItems() {
        return Items;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public static class ItemsBean {
        private int AlarmId;
        private String IMEI;
        private String TerId;
        private int AlarmType;
        private String AlarmTypeName;
        private String AlarmTime;
        private String Address;
        /**
         * Baidu coordinates of the alarm, the same kind as BLat/BLng in DevicesLocationBean.
         */
        private double BLat;
        private double BLng;

        public int getAlarmId() {
            return AlarmId;
        }

        public String getIMEI() {
            return IMEI;
        }

        public String getTerId() {
            return TerId;
        }

        public int getAlarmType() {
            return AlarmType;
        }

        public String getAlarmTypeName() {
            return AlarmTypeName;
        }

        public String getAlarmTime() {
            return AlarmTime;
        }

        public String getAddress() {
            return Address;
        }

        public double getBLat() {
            return BLat;
        }

        public double getBLng() {
            return BLng;
        }
    }
}
