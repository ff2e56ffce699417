/*
 * Plain data holder for one account record: each value is a private field with a matching getter
 * and setter, and there is no logic, validation or defaulting beyond Java's own. Accessor names
 * keep the fields' underscores, e.g. getAuth_login_sign or getRegister_ip, so any code that looks
 * them up by name must use that spelling. CardInfoViewModel receives one instance wrapped in
 * BaseBean from its getCardInfo request and exposes it through live data.
 */
package com.brirevia.teacher.app.ui.card.bean;

public class CardInfoBean {

    /**
     * Primitive int, so a record that never had it set reads 0 rather than null.
     */
    private int id;
    private String username;
    private String password;
    /**
     * Times are not stored uniformly: register_time and validity_time are strings while login_time
     * is an int. Callers must not assume one shared format or type.
     */
    private String register_time;
    private String validity_time;
    /**
     * Declared as Object, like mobile, balance, wx_openid and position_num, so any value type can
     * be stored. Readers must check the runtime type and handle null before casting.
     */
    private Object auth_login_sign;
    private int status;
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values and
     * checks no range.
     */
    private int is_lock;
    private String token;
    private String nickname;
    private int sex;
    /**
     * class_id and school_id are strings while id and grade_id are ints, so comparing them needs
     * an explicit conversion.
     */
    private String class_id;
    private String school_id;
    private String number;
    /**
     * Read as an int, so any value larger than Integer.MAX_VALUE cannot be held here.
     */
    private int login_time;
    private int login_num;
    private Object mobile;
    private String equip_num;
    private int push_status;
    private String avatar;
    private String school;
    private int is_school;
    /**
     * No numeric type is enforced for the balance. Arithmetic on it needs a type check and cast
     * first, and null is possible.
     */
    private Object balance;
    private int user_type;
    private int user_client;
    private Object wx_openid;
    private int grade_id;
    private String addr;
    private String birth;
    private String s_number;
    private Object position_num;
    /**
     * position_status is an int flag while the related position_num is an Object, so the two can
     * be set independently and nothing keeps them consistent.
     */
    private int position_status;
    private String register_ip;

    public String getAddr() {
        return addr;
    }

    /**
     * Returns the stored reference as is, so callers see the same object that was set, not a copy.
     */
    public Object getAuth_login_sign() {
        return auth_login_sign;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getBalance() {
        return balance;
    }

    public String getBirth() {
        return birth;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getEquip_num() {
        return equip_num;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_school() {
        return is_school;
    }

    public int getLogin_num() {
        return login_num;
    }

    public int getLogin_time() {
        return login_time;
    }

    public Object getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getPassword() {
        return password;
    }

    public Object getPosition_num() {
        return position_num;
    }

    public int getPosition_status() {
        return position_status;
    }

    public int getPush_status() {
        return push_status;
    }

    public String getRegister_ip() {
        return register_ip;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getS_number() {
        return s_number;
    }

    public String getSchool() {
        return school;
    }

    public String getSchool_id() {
        return school_id;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getUser_client() {
        return user_client;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public String getValidity_time() {
        return validity_time;
    }

    public Object getWx_openid() {
        return wx_openid;
    }

    /**
     * The setters, like this one, store the argument unchanged; reference types accept null
     * without complaint.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAuth_login_sign(Object auth_login_sign) {
        this.auth_login_sign = auth_login_sign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setEquip_num(String equip_num) {
        this.equip_num = equip_num;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_school(int is_school) {
        this.is_school = is_school;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    /**
     * Accepts any object, so a caller may store a string, a number or null here with no checking.
     */
    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPosition_num(Object position_num) {
        this.position_num = position_num;
    }

    public void setPosition_status(int position_status) {
        this.position_status = position_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public void setRegister_ip(String register_ip) {
        this.register_ip = register_ip;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidity_time(String validity_time) {
        this.validity_time = validity_time;
    }

    public void setWx_openid(Object wx_openid) {
        this.wx_openid = wx_openid;
    }
}
