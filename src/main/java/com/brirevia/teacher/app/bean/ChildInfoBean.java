/*
 * Carries one child's record under the keys shown in the sample comment: a numeric id plus string
 * fields for school, numbers, nickname, username, equipment and position. Every field is a plain
 * property with a getter and setter and no checks.
 */
package com.brirevia.teacher.app.bean;

public class ChildInfoBean {

    /**
     * id : 2
     * school_id : 3
     * number : 01
     * nickname : 张三
     * s_number : AX12776
     * class_id : 1,2
     * position_num : 65454546
     */

    private int id;
    private String school_id;
    /**
     * Kept as a String, so a leading zero survives, as in the sample value 01.
     */
    private String number;
    private String nickname;
    /**
     * username and equip_num do not appear in the sample and stay null unless the source supplies
     * them or a setter is called.
     */
    private String username;
    private String equip_num;
    private String s_number;
    /**
     * Kept as a String because, as the sample shows, it can hold several values at once, e.g.
     * "1,2"; callers split it themselves.
     */
    private String class_id;
    private String position_num;


    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getEquip_num() {
        return equip_num;
    }

    public void setEquip_num(String equip_num) {
        this.equip_num = equip_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPosition_num() {
        return position_num;
    }

    public void setPosition_num(String position_num) {
        this.position_num = position_num;
    }

    public String getS_number() {
        return s_number;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
