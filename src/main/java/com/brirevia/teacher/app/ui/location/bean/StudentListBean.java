/*
 * Mutable holder for one student record covering account, profile, school and device-binding
 * fields, each read and written through a plain getter and setter with no checks or conversion.
 * Unset int fields read as 0 and unset String or Object fields read as null. In the shown code
 * SelectChildDialog reads only id, nickname, avatar and position_num to draw and filter its grid,
 * and the other fields are just carried along.
 */
package com.brirevia.teacher.app.ui.location.bean;

public class StudentListBean {

    /**
     * Compared with the selected id in SelectChildDialog.ChildAdapter, whose default is 0, so a
     * student whose id is 0 is highlighted before any selection is set.
     */
    private int id;
    private String username;
    private String password;
    /**
     * Typed Object, like mobile and auth_login_sign, so any value type can be stored and callers
     * must check the runtime type before treating it as text.
     */
    private Object wx_openid;
    private int sex;
    /**
     * Shown as the label under each avatar in the child-selection grid; TextView shows a null
     * value as an empty label.
     */
    private String nickname;
    private String birth;
    private String addr;
    private Object mobile;
    private String register_time;
    /**
     * Passed to the image loader for each grid cell together with a default head drawable.
     */
    private String avatar;
    private String register_ip;
    private int status;
    private int user_client;
    /**
     * Held as an int while register_time and validity_time are Strings, so the time fields do not
     * share one representation.
     */
    private int login_time;
    private int login_num;
    private String token;
    private String number;
    private String s_number;
    /**
     * A String while grade_id is an int, so comparing it with a numeric class id needs a
     * conversion.
     */
    private String class_id;
    private int position_status;
    /**
     * SelectChildDialog refuses a tap on a student when this is null or empty, showing a toast
     * instead of reporting the selection.
     */
    private String position_num;
    private int is_lock;
    private String equip_num;
    private String validity_time;
    private Object auth_login_sign;
    private int is_school;
    private int push_status;
    private int user_type;
    private String school_id;
    private int grade_id;

    /**
     * Used as the key for the highlighted grid cell; setStudentListBeans passes the id to match
     * against.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters store the argument as given, so null, negative and duplicate values pass through
     * unchanged.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(Object wx_openid) {
        this.wx_openid = wx_openid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegister_ip() {
        return register_ip;
    }

    public void setRegister_ip(String register_ip) {
        this.register_ip = register_ip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_client() {
        return user_client;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    public int getLogin_time() {
        return login_time;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    public int getLogin_num() {
        return login_num;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getS_number() {
        return s_number;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getPosition_status() {
        return position_status;
    }

    public void setPosition_status(int position_status) {
        this.position_status = position_status;
    }

    /**
     * Returning null or an empty string here makes the student unselectable in SelectChildDialog.
     */
    public String getPosition_num() {
        return position_num;
    }

    public void setPosition_num(String position_num) {
        this.position_num = position_num;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getEquip_num() {
        return equip_num;
    }

    public void setEquip_num(String equip_num) {
        this.equip_num = equip_num;
    }

    public String getValidity_time() {
        return validity_time;
    }

    public void setValidity_time(String validity_time) {
        this.validity_time = validity_time;
    }

    public Object getAuth_login_sign() {
        return auth_login_sign;
    }

    public void setAuth_login_sign(Object auth_login_sign) {
        this.auth_login_sign = auth_login_sign;
    }

    public int getIs_school() {
        return is_school;
    }

    public void setIs_school(int is_school) {
        this.is_school = is_school;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
