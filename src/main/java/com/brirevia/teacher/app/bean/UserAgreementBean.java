package com.brirevia.teacher.app.bean;

/**
 * The user agreement (getUserAgreement); value is its text.
 */
public class UserAgreementBean {
    private String value;

    public String getValue() {
        return value;
    }
}
