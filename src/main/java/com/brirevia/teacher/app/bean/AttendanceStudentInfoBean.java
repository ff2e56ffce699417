/*
 * Describes one clock record per element and also serves as the response wrapper, since it extends
 * BaseBean holding a list of itself. Besides data fields such as clock date, time, type, temper
 * and status codes, it has a local empty flag for padding rows and paging numbers in ExtendBean.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

import java.util.List;

public class AttendanceStudentInfoBean extends BaseBean<List<AttendanceStudentInfoBean>> {

    private int id;
    private String imgUrl;
    private String clockTime;
    private String clockDate;
    /**
     * temper is a String, so any numeric use needs parsing.
     */
    private String temper;
    private int attend_status;
    private int is_unusual;
    private ExtendBean extend;
    private int read;
    /**
     * clockType, attend_status and is_unusual are plain int codes that default to 0.
     */
    private int clockType;
    /**
     * Starts as an empty string rather than null, so it can be shown without a null check unless
     * something sets it to null.
     */
    public  String clockName = "";
    /**
     * 填充数据 ,此类只作为显示数据来用
     */
    private boolean empty = false ;

    public int getAttend_status() {
        return attend_status;
    }

    public String getClockDate() {
        return clockDate;
    }

    public String getClockTime() {
        return clockTime;
    }

    public int getClockType() {
        return clockType;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIs_unusual() {
        return is_unusual;
    }

    public int getRead() {
        return read;
    }

    public String getTemper() {
        return temper;
    }


    /**
     * Bean getter for the empty flag, not a check on the data; it is false unless setEmpty(true)
     * was called to mark a padding row.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setAttend_status(int attend_status) {
        this.attend_status = attend_status;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_unusual(int is_unusual) {
        this.is_unusual = is_unusual;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setTemper(String temper) {
        this.temper = temper;
    }

    /**
     * Paging numbers; with the sample values, 2 entries at 20 per page fit on page 1, matching
     * last_page 1, though no code here checks that.
     */
    public static class ExtendBean {
        /**
         * current_page : 1
         * per_page : 20
         * total : 2
         * last_page : 1
         */

        private int current_page;
        private int per_page;
        private int total;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
