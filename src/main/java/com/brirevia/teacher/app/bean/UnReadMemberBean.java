package com.brirevia.teacher.app.bean;

/**
 * The data of getAllParent (DataService). No screen reads its fields, so it declares none.
 */
public class UnReadMemberBean {
}
