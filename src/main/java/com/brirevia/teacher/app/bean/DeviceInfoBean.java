/*
 * Holds one device entry: id, avatar, number, nickname, username, equip_num and a selected flag,
 * with plain getters and setters and no checks.
 */
package com.brirevia.teacher.app.bean;

public class DeviceInfoBean {


    /**
     * id : 38
     * avatar :
     * nickname : 测试班牌
     */

    private int id;
    private String avatar;
    /**
     * number, username and equip_num are not in the sample either, and they stay null unless set.
     */
    private String number;
    private String nickname;
    private String username;
    private String equip_num;
    /**
     * Not among the sample keys; it starts false and changes only through setSelected, so a list
     * can track picks on the beans themselves.
     */
    private boolean selected = false;

    public String getAvatar() {
        return avatar;
    }

    public String getEquip_num() {
        return equip_num;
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

    public String getUsername() {
        return username;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEquip_num(String equip_num) {
        this.equip_num = equip_num;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
