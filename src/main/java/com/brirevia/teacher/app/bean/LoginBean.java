/*
 * Holds the login result, read through getters only. id is an int while school_id is a String, so
 * the two differ in type.
 */
package com.brirevia.teacher.app.bean;

/**
 * The data of a login (login, apiLogin).
 */
public class LoginBean {
    private int id;
    private String token;
    private String school_id;
    private String username;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getUsername() {
        return username;
    }
}
