/*
 * Carries attendance statistics: five counts kept as Strings, each paired with a List of detail
 * strings (l_num with l_info, late_num with late_info, and so on), the day values a_day and s_day,
 * and a public class_info block. It extends BaseBean typed with itself.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

import java.util.List;

public class AttendanceStatisticsBean extends BaseBean<AttendanceStatisticsBean> {

    private String a_day;
    /**
     * Counts are Strings here, unlike the int counters of AttendanceDetailListBean.NumBean, so
     * parse them before arithmetic; nothing ties a count to the size of its list.
     */
    private String l_num;
    private String late_num;
    private String el_num;
    private String abnormal_num;
    private String cut_num;
    private String s_day;
    private ExtendBean extend;
    /**
     * Each list is null when not set, and its getter returns the stored list itself.
     */
    private List<String> l_info;
    private List<String> late_info;
    private List<String> el_info;
    private List<String> abnormal_info;
    private List<String> cut_info;
    /**
     * Public and without accessors, unlike the private fields.
     */
    public ClassInfo class_info ;

    public String getA_day() {
        return a_day;
    }

    public List<String> getAbnormal_info() {
        return abnormal_info;
    }

    public String getAbnormal_num() {
        return abnormal_num;
    }

    public List<String> getCut_info() {
        return cut_info;
    }

    public String getCut_num() {
        return cut_num;
    }

    public List<String> getEl_info() {
        return el_info;
    }

    public String getEl_num() {
        return el_num;
    }

    public List<String> getL_info() {
        return l_info;
    }

    public String getL_num() {
        return l_num;
    }

    public List<String> getLate_info() {
        return late_info;
    }

    public String getLate_num() {
        return late_num;
    }

    public String getS_day() {
        return s_day;
    }

    public void setA_day(String a_day) {
        this.a_day = a_day;
    }

    public void setAbnormal_info(List<String> abnormal_info) {
        this.abnormal_info = abnormal_info;
    }

    public void setAbnormal_num(String abnormal_num) {
        this.abnormal_num = abnormal_num;
    }

    public void setCut_info(List<String> cut_info) {
        this.cut_info = cut_info;
    }

    public void setCut_num(String cut_num) {
        this.cut_num = cut_num;
    }

    public void setEl_info(List<String> el_info) {
        this.el_info = el_info;
    }

    public void setEl_num(String el_num) {
        this.el_num = el_num;
    }

    public void setL_info(List<String> l_info) {
        this.l_info = l_info;
    }

    public void setL_num(String l_num) {
        this.l_num = l_num;
    }

    public void setLate_info(List<String> late_info) {
        this.late_info = late_info;
    }

    public void setLate_num(String late_num) {
        this.late_num = late_num;
    }

    public void setS_day(String s_day) {
        this.s_day = s_day;
    }

    /**
     * 班级信息
     */
    public static class ClassInfo{
        /**
         * Plain public fields; student_count is an int and stays 0 when not filled.
         */
        public int student_count ;
        public String class_name ;
        public String avatar ;
        public String teacher_name ;
    }

    /**
     * Has no fields, so it holds nothing from extend.
     */
    public static class ExtendBean {
    }
}
