/*
 * Holds one row of a group chat list. Server fields for the class group (id, group_id, class name
 * and picture, grade, disturb, red_point) sit beside display state filled in on the client: a
 * Hyphenate EMConversation, a count, a styled last message and its time text. Nothing in the class
 * ties these parts together. Whoever builds the list sets each one through the plain setters, and
 * any field left unset keeps its Java default or the initial value given here.
 */
package com.brirevia.teacher.app.bean;

import android.text.Spannable;

import com.hyphenate.chat.EMConversation;

public class ChatGroupBean {
    private int id;
    private String group_id;
    private String class_name;
    private String class_pic;
    private String grade_name;
    private int disturb;
    /**
     * Starts at 2, so a bean built without a call to setChat_type reports 2.
     */
    private int chat_type = 2;//默认为群组聊天
    /**
     * A reference to the SDK conversation object; it stays null until setConversation is called.
     */
    private EMConversation conversation;
    private int count = 0;//未读消息
    /**
     * Kept as a Spannable rather than a String, so the preview text can carry styling spans.
     */
    private Spannable lastMessage;
    private String lastTime;

    /**
     * The setter is named setCanDelete, without the "is" prefix that the getter keeps.
     */
    private boolean isCanDelete = false;//是否可以删除
    private int red_point;

    public int getRed_point() {
        return red_point;
    }

    public void setRed_point(int red_point) {
        this.red_point = red_point;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public Spannable getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Spannable lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getDisturb() {
        return disturb;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_pic() {
        return class_pic;
    }

    public void setClass_pic(String class_pic) {
        this.class_pic = class_pic;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
