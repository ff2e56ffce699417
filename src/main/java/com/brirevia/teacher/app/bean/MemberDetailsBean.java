/*
 * Describes one member in detail, together with two nested lists: child holds ChildBean entries
 * and msgList holds MsgListBean entries. The outer class and ChildBean keep private fields behind
 * getters and setters that pass values through unchanged. MsgListBean instead has public fields
 * that also have accessors. Two of its fields, avatar and my_send, have neither a getter nor a
 * setter, so they can only be reached as fields.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class MemberDetailsBean {

    private int id;
    private String remark;
    private String mobile;
    /**
     * sex is an int and its setter does no range check, so any int is stored as given.
     */
    private int sex;
    private String avatar;
    private String number;
    private String nickname;
    private String name;
    private String username;
    private int user_type;
    /**
     * msgList and child are returned by reference from their getters and stay null if never set.
     * Callers must check for null before iterating, and edits through a returned list change this
     * bean.
     */
    private List<MsgListBean> msgList;
    private List<ChildBean> child;

    public String getAvatar() {
        return avatar;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Static nested class, so instances can be created without an outer MemberDetailsBean. Each
     * one holds a single child entry.
     */
    public static class ChildBean {

        private String birth;
        /**
         * age is stored as given beside birth, and nothing here derives one from the other, so the
         * two can disagree if set separately.
         */
        private int age;
        private String teachername;
        private int sex;
        private String cname;
        private String username;
        private int id;
        private String nickname;
        /**
         * number and s_number are separate String fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private String number;
        private String s_number;

        public int getAge() {
            return age;
        }

        public String getBirth() {
            return birth;
        }

        public String getCname() {
            return cname;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNumber() {
            return number;
        }

        public String getS_number() {
            return s_number;
        }

        public int getSex() {
            return sex;
        }

        public String getTeachername() {
            return teachername;
        }

        public String getUsername() {
            return username;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setS_number(String s_number) {
            this.s_number = s_number;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Static nested holder for one message entry. Its fields are public, so writing a field
     * directly and calling its setter have the same effect.
     */
    public static class MsgListBean {

        /**
         * id, accept_id, send_id and is_read are int and read as 0 when unset, while the String
         * fields read as null.
         */
        public int id;
        public int accept_id;
        public String avatar; //发送者的头像
        public String accept_name;
        public String msg;
        /**
         * creaye_time is a long, so it can hold values beyond the int range; getCreaye_time and
         * setCreaye_time read and write it unchanged.
         */
        public long creaye_time;
        public int send_id;
        public String send_name; //发送者的昵称
        public int is_read;
        public int my_send; //等于1表示我自己发送出去的


        public int getAccept_id() {
            return accept_id;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public long getCreaye_time() {
            return creaye_time;
        }

        public int getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getMsg() {
            return msg;
        }

        public int getSend_id() {
            return send_id;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setAccept_id(int accept_id) {
            this.accept_id = accept_id;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public void setCreaye_time(long creaye_time) {
            this.creaye_time = creaye_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSend_id(int send_id) {
            this.send_id = send_id;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }
    }
}
