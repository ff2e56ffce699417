/*
 * Holds one notice template: an HTML template string in tmp_html, a raw tmp_data string, and
 * tmp_param as a list of TmpInfo title and data pairs, all with pass-through accessors. In the
 * sample, tmp_data is a JSON object kept as text, while tmp_param is a JSON array mapped into
 * objects.
 */
package com.brirevia.teacher.app.bean;

import java.util.ArrayList;

/**
 * 通知模版
 */
public class NoticeTemplateBean {
    /**
     * create_time : 1529573593
     * tmp_html : <div class="panel col-6 visible <#if data.type==0>wholeSchoolId</#if> <#if data.type==1>inClass</#if>"
     * <#if data.type==0> onclick="toMore0(this)"<#else>
     * onclick="toMore1(this)"</#if>>
     * <div class="panel-bd"><div class="nav">${data.title}</div><div class="nav">${timeFormat(data.create_time,'MM-dd')}</div>
     * </div>
     * <div class="panel show3"><p>${data.content}</p></div>
     * <#if (data.tmp_param)?? && (data.tmp_param)?size&gt;0>
     * <div class="panel-footer hide">
     * <div class="text-ellipsis"><span><#list data.tmp_param as p>${p.title}${p.data}</#list></span></div>
     * </div>
     * </#if></div>
     * id : 25
     * tmp_id : 1
     * type : 1
     * user_id : 21
     * tmp_data : {"title":"a","time":"2018-06-21 11:47","name":"卧室","content":"a"}
     * tmp_param : [{"title":"时间：","data":"2018-06-21 11:47"},{"title":"地点：","data":"卧室"},{"title":"课程：","data":"a"}]
     */
    private long create_time;
    /**
     * tmp_html is public and also has accessors, and both paths reach the same field.
     */
    public String tmp_html;
    private int id;
    private int tmp_id;
    private int type;
    private int user_id;
    private String tmp_data;
    /**
     * old_tmp_param is public, has no accessors and is not set anywhere in this class.
     */
    public String old_tmp_param;


    /**
     * TmpInfo is an inner class, not a static one, so each instance is tied to an enclosing
     * NoticeTemplateBean. Creating one in code needs an outer instance, as in bean.new TmpInfo().
     */
    public class TmpInfo {
        public String title;
        public String data;
    }

    /**
     * tmp_param is returned by reference and is null until set, so callers must check it before
     * iterating.
     */
    private ArrayList<TmpInfo> tmp_param;

    /**
     * create_time is a long here. The sample 1529573593 would also fit an int, but the long leaves
     * room for larger values.
     */
    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getTmp_id() {
        return tmp_id;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTmp_data() {
        return tmp_data;
    }

    public String getTmp_html() {
        return tmp_html;
    }

    public ArrayList<TmpInfo> getTmp_param() {
        return tmp_param;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTmp_id(int tmp_id) {
        this.tmp_id = tmp_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setTmp_data(String tmp_data) {
        this.tmp_data = tmp_data;
    }

    public void setTmp_html(String tmp_html) {
        this.tmp_html = tmp_html;
    }

    public void setTmp_param(ArrayList<TmpInfo> tmp_param) {
        this.tmp_param = tmp_param;
    }
}
