package com.brirevia.teacher.app.bean;

/**
 * Has no fields, so deserializing into it keeps no data.
 */
public class CardBusinessBean {
}
