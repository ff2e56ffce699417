/*
 * Holds one saved template entry. Its tmp_param is a string-to-string map rather than a list, so
 * each parameter is looked up by key, while tmp_data stays raw text.
 */
package com.brirevia.teacher.app.bean;

import java.util.Map;

public class NoticeTemplateInfoBean {

    /**
     * create_time : 1529197523
     * id : 4
     * tmp_id : 2
     * type : 0
     * user_id : 21
     * tmp_data : {"fromData":"2018-06-17","evaluation":"测试"}
     * tmp_param : {"fromData":"2018-06-17","classes":"百10班","evaluation":"测试"}
     */

    private int create_time;
    private int id;
    private int tmp_id;
    private int type;
    private int user_id;
    private String tmp_data;
    /**
     * With the sample, tmp_param.get("classes") yields that sample's class value, while a key
     * missing from the JSON yields null, so callers must check each lookup.
     */
    private Map<String, String> tmp_param;


    /**
     * create_time is an int here, while NoticeTemplateBean keeps the same key as a long. An int
     * holds values up to 2147483647, and the sample 1529197523 fits.
     */
    public int getCreate_time() {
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

    public void setCreate_time(int create_time) {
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

    public Map<String, String> getTmp_param() {
        return tmp_param;
    }

    public void setTmp_param(Map<String, String> tmp_param) {
        this.tmp_param = tmp_param;
    }
}
