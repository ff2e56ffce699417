/*
 * Groups homework entries under one time string, with each DataBean describing a single entry:
 * ids, names, avatar, title, content, read counts and a set of int flags. Most DataBean fields are
 * private with getters and setters, but read and the block from none_type on are public and used
 * directly, except push_status, which keeps accessors. HomeWorkSectionBean holds a DataBean so an
 * entry can sit in a sectioned list. No method here computes anything; getters return stored
 * values or list references unchanged.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class HomeWorkBean {

    /**
     * One String for the whole group; each DataBean also carries its own date and create_time.
     */
    private String time;
    /**
     * Returned by reference and null until set, so callers should check for null and know that
     * their edits change this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested, so entries are created without an enclosing HomeWorkBean.
     */
    public static class DataBean {

        private String avatar;
        private int c_id;
        private String cname;
        private String content;
        private int copy_person;
        /**
         * A long, unlike the String date beside it, so values past the int range still fit.
         */
        private long create_time;
        private String curl_name;
        private String date;
        private int deal_id;
        private int hr_id;
        private int id;
        /**
         * The is_ fields are ints rather than booleans; each reads 0 when never set.
         */
        private int is_confirm;
        private int is_deal;
        private int is_finish;
        private int is_submit;
        private String name;
        private String nickname;
        /**
         * Public yet also reachable through getRead and setRead; both paths touch the same field.
         */
        public String read;
        private int sb_id;
        private String title;
        private int u_id;
        /**
         * From here down the fields are public with no accessors, so code assigns them directly;
         * ints default to 0 and Strings to null.
         */
        public int none_type;
        public String class_name;
        public String grade_name;
        public int is_headmaster;
        /**
         * The one private field in this block; it is reached through getPush_status and
         * setPush_status.
         */
        private int push_status;
        public int is_delete;
        /**
         * un_read and none_read are Strings, so any arithmetic on them needs parsing first.
         */
        public String un_read;
        public String none_read;
        public String headmaster_name;
        public int is_release;
        public int is_show_count;
        public int issue_headmaster;

        public String getAvatar() {
            return avatar;
        }

        public int getC_id() {
            return c_id;
        }

        public String getCname() {
            return cname;
        }

        public String getContent() {
            return content;
        }

        public int getCopy_person() {
            return copy_person;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getCurl_name() {
            return curl_name;
        }

        public String getDate() {
            return date;
        }

        public int getDeal_id() {
            return deal_id;
        }

        public int getHr_id() {
            return hr_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public int getIs_deal() {
            return is_deal;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public int getIs_submit() {
            return is_submit;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPush_status() {
            return push_status;
        }

        public String getRead() {
            return read;
        }

        public int getSb_id() {
            return sb_id;
        }

        public String getTitle() {
            return title;
        }

        public int getU_id() {
            return u_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCopy_person(int copy_person) {
            this.copy_person = copy_person;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setCurl_name(String curl_name) {
            this.curl_name = curl_name;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDeal_id(int deal_id) {
            this.deal_id = deal_id;
        }

        public void setHr_id(int hr_id) {
            this.hr_id = hr_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }

        public void setIs_deal(int is_deal) {
            this.is_deal = is_deal;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public void setIs_submit(int is_submit) {
            this.is_submit = is_submit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public void setSb_id(int sb_id) {
            this.sb_id = sb_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }
    }
}
